package com.lanrerio.wallpaperzarnizar.parallax

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper.Companion.PARALLAX_RANGE
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper.Companion.PARALLAX_SPEED
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.math.abs
import kotlin.math.max

/**
 * Draws the wallpaper image scaled to cover the screen and its parallax room, shifted toward the
 * tilt bias. The range setting sizes the room, the speed setting how fast the image follows.
 */
class LiveWallpaperRenderer(private val preferences: PreferencesHelper) {

    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private var image: Bitmap? = null
    private var biasX = 0f
    private var biasY = 0f
    private var offsetX = 0f
    private var offsetY = 0f

    fun setImage(file: File) {
        image = BitmapFactory.decodeFile(file.absolutePath)
    }

    fun setBias(x: Float, y: Float) {
        biasX = x
        biasY = y
        EventBus.getDefault().post(BiasChangeEvent(x, y))
    }

    /** Draws one frame; true while the image has not reached the bias yet. */
    fun draw(canvas: Canvas): Boolean {
        canvas.drawColor(Color.BLACK)
        val bitmap = image ?: return false
        val range = preferences.getInt(PARALLAX_RANGE) / 100f * MAX_RANGE
        val ease = MIN_EASE + preferences.getInt(PARALLAX_SPEED) / 100f * (1 - MIN_EASE)
        offsetX += (biasX - offsetX) * ease
        offsetY += (biasY - offsetY) * ease
        val width = canvas.width * (1 + 2 * range)
        val height = canvas.height * (1 + 2 * range)
        val scale = max(width / bitmap.width, height / bitmap.height)
        canvas.save()
        canvas.translate(
            (canvas.width - bitmap.width * scale) / 2 + offsetX * range * canvas.width,
            (canvas.height - bitmap.height * scale) / 2 + offsetY * range * canvas.height
        )
        canvas.scale(scale, scale)
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        canvas.restore()
        return abs(biasX - offsetX) > SETTLED || abs(biasY - offsetY) > SETTLED
    }

    data class BiasChangeEvent(val x: Float, val y: Float)

    companion object {
        /** The largest room on each side, as a share of the screen. */
        const val MAX_RANGE = 0.1f
        const val MIN_EASE = 0.05f
        const val SETTLED = 0.001f
    }
}
