/*
 * Drives the photo list, the parallax preview, the crop-and-set flow and the live wallpaper engine
 * under Robolectric with native graphics, against the board server. WallpaperManagerShadow takes
 * the place of WallpaperManager's shadow and counts clear calls. roll builds rotation-vector
 * events. These go either through the preview's shadow SensorManager or straight to the engine's
 * tiltSensor. Ad calls are checked as BeeAdmob log lines, and the global clickCount that the tap
 * tests share is reset before each test.
 */
package com.lanrerio.wallpaperzarnizar

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.lanrerio.wallpaperzarnizar.config.AdsUtils
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper
import com.lanrerio.wallpaperzarnizar.domain.Photo
import com.lanrerio.wallpaperzarnizar.parallax.LiveWallpaperService
import com.lanrerio.wallpaperzarnizar.presentation.main.HomeActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.PreviewParallaxActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.TransActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.adapter.PhotoListPagerAdapter
import com.lanrerio.wallpaperzarnizar.utils.DialogLoading
import com.lanrerio.wallpaperzarnizar.utils.clickCount
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yalantis.ucrop.model.AspectRatio
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [WallpaperManagerShadow::class])
class WallpaperTest {

    /**
     * One sensor object serves each test: it is added to the preview's SensorManager and set on
     * every event roll builds, so listeners registered for it receive those events.
     */
    private val rotationSensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR)

    @Before
    fun server() {
        StubServer.url
        // clickCount is a top-level var that outlives each test, so every test starts it at 0.
        clickCount = 0
    }

    /** A rotation event turning the device by the angle about its y axis (roll). */
    private fun roll(angle: Double) = SensorEventBuilder.newBuilder().setSensor(rotationSensor)
        .setValues(floatArrayOf(0f, sin(angle / 2).toFloat(), 0f)).setTimestamp(1).build()

    private fun photo() = Photo("p1", "nature1", "2026", StubServer.url + "wallpaperzarnizar/nature1/1.png", "t")

    private fun preview() = Robolectric.buildActivity(
        PreviewParallaxActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PreviewParallaxActivity::class.java).putExtra("photo", photo())
    )

    private fun firstPhotoOfHome(): Pair<ActivityController<HomeActivity>, View> {
        // visible() attaches the window, so the list can lay out its rows before waitFor sees a
        // child.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        val list = PhotoListPagerAdapter.getListFragment()[0].requireView().findViewById<RecyclerView>(R.id.rvPhoto)
        waitFor { list.childCount > 0 }
        return home to list.getChildAt(0)
    }

    @Test
    fun tappingAPhotoOpensItsPreview() {
        val (controller, item) = firstPhotoOfHome()
        val home = controller.get()
        item.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(PreviewParallaxActivity::class.java.name, started.component!!.className)
        assertEquals("nature1", started.getParcelableExtra<Photo>("photo")!!.album)
    }

    @Test
    fun everyIntervalthTapShowsLoadingThenInterstitial() {
        val (controller, item) = firstPhotoOfHome()
        val home = controller.get()
        // Set one below the interval so that this tap reaches it; with an interval of 3, say, the
        // count goes from 2 to 3.
        clickCount = AdsUtils.interstitialInterval - 1
        item.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DialogLoading && ShadowDialog.getLatestDialog().isShowing)
        // The start is held back behind the loading dialog, so none is queued yet.
        // peekNextStartedActivity below waits for it without taking it off the queue.
        assertEquals(null, shadowOf(home).nextStartedActivity)
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(0, clickCount)
        assertTrue(ShadowLog.getLogsForTag("BeeAdmob").any { it.msg.startsWith("interstitial") })
    }

    @Test
    fun homeRecreatedDuringTheDelayShowsNoInterstitialAndCountsAgain() {
        val (controller, item) = firstPhotoOfHome()
        clickCount = AdsUtils.interstitialInterval - 1
        item.performClick()
        // Recreating during the delay must drop the interstitial. Three seconds of looper time are
        // expected to cover the delay, and the count must still go back to 0.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, clickCount)
        assertTrue(ShadowLog.getLogsForTag("BeeAdmob").none { it.msg.startsWith("interstitial") })
    }

    @Test
    fun previewLoadsThePhotoAndFollowsTiltOnlyWhileResumed() {
        val controller = preview().create()
        val sensors = controller.get().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The sensor is added to this activity's SensorManager before the remaining lifecycle
        // steps, which is why the controller is driven step by step instead of through setup().
        shadowOf(sensors).addSensor(rotationSensor)
        controller.start().postCreate(null).resume().visible()
        val binding = controller.get().binding
        // waitFor runs the looper until the progress bar is gone and the image has a drawable.
        waitFor { binding.progressBar.visibility == View.GONE && binding.parallaxImage.drawable != null }
        assertTrue(ShadowLog.getLogsForTag("BeeAdmob").any { it.msg.startsWith("banner for PreviewParallaxActivity") })
        fun shiftX() = FloatArray(9).also { binding.parallaxImage.imageMatrix.getValues(it) }[Matrix.MTRANS_X]
        val level = shiftX()
        shadowOf(sensors).sendSensorEventToListeners(roll(0.0))
        // A level event comes first, then a quarter turn about y. roll(π/2) sends a y component of
        // sin(π/4), about 0.707, and the image must move 280 px, within half a pixel.
        shadowOf(sensors).sendSensorEventToListeners(roll(Math.PI / 2))
        assertEquals(280f, shiftX() - level, 0.5f)
        controller.pause()
        // After pause, a level event leaves the shift at 280, so tilt is followed only while the
        // activity is resumed.
        shadowOf(sensors).sendSensorEventToListeners(roll(0.0))
        assertEquals(280f, shiftX() - level, 0.5f)
    }

    @Test
    fun buttonCropsAndSetsTheLiveWallpaper() {
        WallpaperManagerShadow.cleared = 0
        val activity = preview().setup().get()
        activity.binding.button.performClick()
        // The click does not queue the crop screen at once, so waitFor runs the looper until a
        // start for result appears.
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(UCropActivity::class.java.name, crop.component!!.className)
        // The default selection is index 2 of the options, which the list below shows is ORIGINAL.
        assertEquals(2, crop.getIntExtra(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, -1))
        val ratios = crop.getParcelableArrayListExtra<AspectRatio>(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS)!!
        assertEquals(listOf("1:1", "1:2", "ORIGINAL", "3:4", "9:16"), ratios.map { it.aspectRatioTitle })
        // Leaving ORIGINAL out, each option's X and Y as integers must match its title, so 9:16
        // means 9 by 16.
        assertEquals(listOf("1:1", "1:2", "3:4", "9:16"), ratios.filter { it.aspectRatioTitle != "ORIGINAL" }
            .map { "${it.aspectRatioX.toInt()}:${it.aspectRatioY.toInt()}" })
        val copy = File(activity.filesDir, "custom_wallpaper")
        // Before cropping, custom_wallpaper in filesDir must hold exactly the bytes the board
        // server serves for the photo's URL.
        assertArrayEquals(File("stubs/data/wallpaperzarnizar/nature1/1.png").readBytes(), copy.readBytes())
        Robolectric.buildActivity(UCropActivity::class.java, crop).setup()

        // The crop result points at a file of three known bytes, so the later byte check shows
        // that this file replaced custom_wallpaper.
        val cropped = File(activity.filesDir, "photo_temp.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)))
        waitFor { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // An OK crop must clear the current wallpaper once, then open the system's live-wallpaper
        // chooser for LiveWallpaperService.
        assertEquals(1, WallpaperManagerShadow.cleared)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(
            ComponentName(activity, LiveWallpaperService::class.java),
            picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )
        assertArrayEquals(byteArrayOf(1, 2, 3), copy.readBytes())

        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, null)
        // The chooser's OK leads to TransActivity for result, and TransActivity's OK leads to the
        // success text; textsIn finds that text anywhere in the window.
        val trans = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(TransActivity::class.java.name, trans.component!!.className)
        shadowOf(activity).receiveResult(trans, Activity.RESULT_OK, null)
        waitFor { textsIn(activity.window.decorView).contains(activity.getString(R.string.set_wallpaper_success)) }
    }

    @Test
    fun failedCropShowsItsErrorOrTheFallback() {
        val activity = preview().setup().get()
        activity.startCrop(Uri.fromFile(File(activity.filesDir, "custom_wallpaper")))
        val crop = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(crop, UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, Throwable("bad crop")))
        assertEquals("bad crop", ShadowToast.getTextOfLatestToast())
        // Without result data there is no error to read, and the fixed fallback message must show.
        shadowOf(activity).receiveResult(crop, UCrop.RESULT_ERROR, null)
        assertEquals("Something wrong when cropped an image.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun transActivityRunsTheInterstitialThenReturnsOk() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransActivity::class.java).putExtra(TransActivity.DATA, "x")
        val activity = Robolectric.buildActivity(TransActivity::class.java, intent).setup().get()
        // The progress view shows while the interstitial runs. The BeeAdmob stub closes it at
        // once, after which the activity must finish with RESULT_OK and hide the progress.
        assertEquals(View.VISIBLE, activity.binding.fakeProgress.visibility)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(View.GONE, activity.binding.fakeProgress.visibility)
    }

    @Test
    fun engineDrawsTheStoredImageAndMovesItWithTilt() {
        val context = RuntimeEnvironment.getApplication()
        val image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        // The image is red on its left half and blue from column 50, so the first blue column of a
        // frame shows how far the image has moved.
        Canvas(image).apply { drawColor(Color.RED); clipRect(50, 0, 100, 100); drawColor(Color.BLUE) }
        File(context.filesDir, "custom_wallpaper").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val service = Robolectric.setupService(LiveWallpaperService::class.java)
        val engine = service.onCreateEngine() as LiveWallpaperService.ParallaxEngine
        engine.onVisibilityChanged(true)
        val frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        fun edge(): Int {
            // Draws while draw returns true, so the frame that is read is the one drawn last.
            while (engine.renderer.draw(Canvas(frame))) Unit
            return (0 until 100).first { frame.getPixel(it, 50) == Color.BLUE }
        }
        assertEquals(50.0, edge().toDouble(), 1.0)
        engine.tiltSensor.onSensorChanged(roll(0.0))
        // A level event comes first, then a quarter turn the other way (y component about −0.707),
        // sent straight to the engine's tiltSensor. The edge then moves 5 px left, to about 45.
        engine.tiltSensor.onSensorChanged(roll(-Math.PI / 2))
        // The default range gives room of 5 % of the width on each side, all of it at full tilt.
        assertEquals(45.0, edge().toDouble(), 1.0)
        assertEquals(Color.RED, frame.getPixel(10, 50))
        // The saved range is what the engine uses: none leaves no room to move.
        GlobalContext.get().get<PreferencesHelper>().saveInt(PreferencesHelper.PARALLAX_RANGE, 0)
        // The engine was not rebuilt and the tilt did not change, yet with the range at 0 the edge
        // is back at 50.
        assertEquals(50.0, edge().toDouble(), 1.0)
    }

    /**
     * Collects the text of every TextView under the view, depth first; buttons are included
     * because they are TextViews.
     */
    private fun textsIn(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
        else -> emptyList()
    }
}
