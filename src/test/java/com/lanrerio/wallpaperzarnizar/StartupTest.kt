package com.lanrerio.wallpaperzarnizar

import android.app.Activity
import com.lanrerio.wallpaperzarnizar.config.ALBUM
import com.lanrerio.wallpaperzarnizar.config.AdsUtils
import com.lanrerio.wallpaperzarnizar.presentation.main.HomeActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Before
    fun server() {
        StubServer.url
    }

    @Test
    fun splashStartsHomeWithOneTabPerAlbum() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        assertEquals(HomeActivity::class.java.name, next!!.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals("native-stand-in", AdsUtils.nativeId)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertEquals(ALBUM.size, home.binding.contentMain.tabLayout.tabCount)
    }

    private var next: android.content.Intent? = null
}
