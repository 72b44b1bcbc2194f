package com.lanrerio.wallpaperzarnizar.parallax

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.PI

/**
 * Turns the rotation sensor into a tilt from -1 to 1 on each axis (x: roll, y: pitch), measured from
 * the device's position when listening started; MAX_ANGLE or more gives the full tilt.
 */
class TiltSensor(context: Context, private val onTilt: (x: Float, y: Float) -> Unit) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val rotation = FloatArray(9)
    private val orientation = FloatArray(3)
    private var baseline: FloatArray? = null

    fun start() {
        baseline = null
        sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)?.let {
            sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values)
        SensorManager.getOrientation(rotation, orientation)
        val start = baseline ?: orientation.copyOf().also { baseline = it }
        onTilt(tilt(orientation[2] - start[2]), tilt(orientation[1] - start[1]))
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) = Unit

    private fun tilt(angle: Float) = (angle / MAX_ANGLE).coerceIn(-1f, 1f)

    companion object {
        const val MAX_ANGLE = (PI / 6).toFloat()
    }
}
