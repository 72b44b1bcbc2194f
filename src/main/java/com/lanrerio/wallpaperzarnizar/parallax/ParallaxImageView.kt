/*
 * Every input (margins, multipliers, a tilt reading, a new drawable or size) ends in updateMatrix,
 * which rebuilds the whole matrix, so inputs may come in any order. The host must call onResume
 * and onPause itself.
 */
package com.lanrerio.wallpaperzarnizar.parallax

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.max

/**
 * Shows its image scaled to cover the view and its margins, shifted with the device tilt by up to
 * the margins; the multipliers scale the tilt. Tilt is followed between onResume and onPause.
 */
class ParallaxImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    private var marginX = 0
    private var marginY = 0
    private var multiplierX = 1f
    private var multiplierY = 1f
    private var tiltX = 0f
    private var tiltY = 0f
    private val tiltSensor = TiltSensor(context) { x, y ->
        tiltX = x
        tiltY = y
        updateMatrix()
    }

    init {
        // Without MATRIX the image matrix set in updateMatrix would be ignored.
        scaleType = ScaleType.MATRIX
    }

    fun setMargins(x: Int, y: Int) {
        marginX = x
        marginY = y
        updateMatrix()
    }

    fun setMultipliers(x: Float, y: Float) {
        multiplierX = x
        multiplierY = y
        updateMatrix()
    }

    fun onResume() = tiltSensor.start()

    fun onPause() = tiltSensor.stop()

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateMatrix()
    }

    private fun updateMatrix() {
        val image = drawable ?: return
        // Skipped until the view is laid out and the drawable has a size, so nothing divides by
        // zero; a later size change or drawable retries.
        if (width == 0 || height == 0 || image.intrinsicWidth <= 0 || image.intrinsicHeight <= 0) return
        // For example, a 1080x1920 view with margins 40 and 80 and a 1000x1000 image gives
        // max(1.16, 2.08) = 2.08, a 2080x2080 image.
        val scale = max((width + 2f * marginX) / image.intrinsicWidth, (height + 2f * marginY) / image.intrinsicHeight)
        // Centred, that gives -500; clamping the tilt keeps the shift within the margin, which the
        // scale always covers.
        val left = (width - image.intrinsicWidth * scale) / 2 + (tiltX * multiplierX).coerceIn(-1f, 1f) * marginX
        val top = (height - image.intrinsicHeight * scale) / 2 + (tiltY * multiplierY).coerceIn(-1f, 1f) * marginY
        imageMatrix = Matrix().apply {
            setScale(scale, scale)
            postTranslate(left, top)
        }
    }
}
