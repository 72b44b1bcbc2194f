package com.lanrerio.wallpaperzarnizar.parallax

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** A wire cube that turns with the tilt: setRotation(y, x) takes the tilt bias, -1 to 1 each. */
class Cube(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    internal var angleX = BASE_ANGLE
        private set
    internal var angleY = BASE_ANGLE
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = 0xFF1565C0.toInt()
    }

    fun setRotation(y: Float, x: Float) {
        angleX = BASE_ANGLE + y * MAX_TURN
        angleY = BASE_ANGLE + x * MAX_TURN
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width, height) / 4f
        val points = CORNERS.map { (x, y, z) ->
            // Turn about the y axis, then the x axis, and project flat.
            val x1 = x * cos(angleY) + z * sin(angleY)
            val z1 = -x * sin(angleY) + z * cos(angleY)
            val y1 = y * cos(angleX) - z1 * sin(angleX)
            Pair(width / 2f + x1 * size, height / 2f + y1 * size)
        }
        for ((a, b) in EDGES) {
            canvas.drawLine(points[a].first, points[a].second, points[b].first, points[b].second, paint)
        }
    }

    companion object {
        const val BASE_ANGLE = 0.5f
        const val MAX_TURN = 0.8f
        private val CORNERS = listOf(-1f, 1f).flatMap { x -> listOf(-1f, 1f).flatMap { y -> listOf(-1f, 1f).map { z -> Triple(x, y, z) } } }
        // Corner i has the bits x, y, z (4, 2, 1); an edge joins corners that differ in one bit.
        private val EDGES = CORNERS.indices.flatMap { a ->
            CORNERS.indices.filter { b -> b > a && Integer.bitCount(a xor b) == 1 }.map { b -> a to b }
        }
    }
}
