/*
 * Each engine ties a tilt sensor to its own renderer: every reading sets the bias and draws at
 * once. drawFrame then reposts itself on the main looper every FRAME_MILLIS while the renderer
 * reports the image still easing toward the bias. Showing the engine reloads the image and
 * restarts the sensor, and hiding or destroying it stops both.
 */
package com.lanrerio.wallpaperzarnizar.parallax

import android.os.Handler
import android.os.Looper
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper
import org.koin.android.ext.android.inject
import java.io.File

/** The live wallpaper: filesDir/custom_wallpaper, moving with the tilt of the device. */
class LiveWallpaperService : WallpaperService() {

    private val preferences: PreferencesHelper by inject()

    override fun onCreateEngine(): Engine = ParallaxEngine()

    inner class ParallaxEngine : Engine() {
        internal val renderer = LiveWallpaperRenderer(preferences)
        internal val tiltSensor = TiltSensor(this@LiveWallpaperService) { x, y ->
            renderer.setBias(x, y)
            drawFrame()
        }
        private val handler = Handler(Looper.getMainLooper())
        private val drawRunnable = Runnable { drawFrame() }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // The file is decoded again on every show, so a newly saved file appears next
                // time; if decoding gives null, the renderer draws plain black.
                renderer.setImage(File(filesDir, "custom_wallpaper"))
                tiltSensor.start()
                drawFrame()
            } else {
                tiltSensor.stop()
                handler.removeCallbacks(drawRunnable)
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            drawFrame()
        }

        override fun onDestroy() {
            tiltSensor.stop()
            handler.removeCallbacks(drawRunnable)
            super.onDestroy()
        }

        /** Draws while visible, again each frame until the image has caught up with the tilt. */
        private fun drawFrame() {
            // Clearing first keeps at most one frame queued, whoever called.
            handler.removeCallbacks(drawRunnable)
            if (!isVisible) return
            // The canvas can be null while the surface isn't ready; then nothing is drawn or
            // queued until the next tilt or surface change.
            val canvas = surfaceHolder.lockCanvas() ?: return
            val moving = try {
                renderer.draw(canvas)
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas)
            }
            // With the speed setting at 0 the ease is 0.05, so a full gap of 1 takes about 135
            // frames, roughly 2.2 seconds, to fall under 0.001.
            if (moving) handler.postDelayed(drawRunnable, FRAME_MILLIS)
        }
    }

    companion object {
        const val FRAME_MILLIS = 16L
    }
}
