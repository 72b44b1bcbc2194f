/*
 * Opens the parallax settings from HomeActivity's menu and checks both directions between the
 * screen and the PreferencesHelper held in Koin's global context. A range saved before opening
 * must appear on the range bar, while the speed bar shows the default. A progress set from code
 * must not be saved, but a listener call marked as coming from the user must be. A BiasChangeEvent
 * posted on the default EventBus must turn the preview cube, and the back button must remove the
 * fragment again.
 */
package com.lanrerio.wallpaperzarnizar

import android.widget.SeekBar
import android.widget.TextView
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper.Companion.PARALLAX_RANGE
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper.Companion.PARALLAX_SPEED
import com.lanrerio.wallpaperzarnizar.parallax.Cube
import com.lanrerio.wallpaperzarnizar.parallax.LiveWallpaperRenderer
import com.lanrerio.wallpaperzarnizar.presentation.main.HomeActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.fragment.LiveWallpaperSettingFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun menuOpensSettingsThatShowAndSaveTheParallaxValues() {
        // Reading url starts the board server once and sets the api.base.url and ads.json.url
        // properties, so it has to come before the activity is built.
        StubServer.url
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val preferences = GlobalContext.get().get<PreferencesHelper>()
        preferences.saveInt(PARALLAX_RANGE, 30)
        shadowOf(home).clickMenuItem(R.id.action_settings)
        // Fragment transactions run on the main looper, so waitFor idles it until the settings
        // fragment is attached.
        waitFor { home.supportFragmentManager.fragments.any { it is LiveWallpaperSettingFragment } }
        val view = home.supportFragmentManager.fragments.first { it is LiveWallpaperSettingFragment }.requireView()
        assertTrue(view.findViewById<TextView>(R.id.introduction).text.startsWith("Parallax\nRange"))
        val range = view.findViewById<SeekBar>(R.id.seekBarRange)
        val speed = view.findViewById<SeekBar>(R.id.seekBarDelay)
        assertEquals(30, range.progress)
        assertEquals(PreferencesHelper.DEFAULT_VALUE, speed.progress)

        // Setting progress from code reports a change that was not made by the user, and the
        // stored range is expected to stay at 30.
        range.progress = 90
        assertEquals(30, preferences.getInt(PARALLAX_RANGE))
        shadowOf(speed).onSeekBarChangeListener.onProgressChanged(speed, 80, true)
        assertEquals(80, preferences.getInt(PARALLAX_SPEED))

        val cube = view.findViewById<Cube>(R.id.cube)
        val turned = cube.angleX
        EventBus.getDefault().post(LiveWallpaperRenderer.BiasChangeEvent(0.5f, -0.5f))
        assertNotEquals(turned, cube.angleX)

        view.findViewById<android.view.View>(R.id.btnBack).performClick()
        waitFor { home.supportFragmentManager.fragments.none { it is LiveWallpaperSettingFragment } }
    }
}
