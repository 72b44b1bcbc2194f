/*
 * Checks the start sequence: the splash reads the ads JSON named by the ads.json.url property,
 * then starts HomeActivity and finishes, whether that JSON is served, missing or not configured.
 * The tests share process-wide state: the server, AdsUtils.nativeId and that property. So each
 * test begins with the id cleared and ends with the property pointing back at the server's
 * ads.json. App-open ad requests are seen only as messages under the BeeAdmob log tag.
 */
package com.lanrerio.wallpaperzarnizar

import android.app.Activity
import android.content.Intent
import com.lanrerio.wallpaperzarnizar.config.ALBUM
import com.lanrerio.wallpaperzarnizar.config.AdsUtils
import com.lanrerio.wallpaperzarnizar.presentation.main.HomeActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.PrivacyPolicyActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    @Before
    fun server() {
        StubServer.url
        AdsUtils.nativeId = ""
    }

    @After
    fun restoreAdsUrl() {
        // System properties outlive a test, so the missing and blank URLs set by the tests below
        // would otherwise carry into the next one.
        System.setProperty("ads.json.url", StubServer.url + "ads.json")
    }

    /** Launches the splash and gives the activity it starts, once it has. */
    private fun splashStarts(): Pair<SplashActivity, Intent> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var next: Intent? = null
        // nextStartedActivity takes the intent off Robolectric's queue, so the also keeps it; a
        // second read would give null.
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return splash to next!!
    }

    /**
     * Keeps only the messages that begin with "app-open ad", the form BeeAdmob.showOpenAd logs
     * once per call.
     */
    private fun openAdRequests() = ShadowLog.getLogsForTag("BeeAdmob").filter { it.msg.startsWith("app-open ad") }.map { it.msg }

    @Test
    fun splashStartsHomeWithOneTabPerAlbum() {
        val (splash, next) = splashStarts()
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        assertEquals(ALBUM.size, home.binding.contentMain.tabLayout.tabCount)
        // Play core-common's own R keeps the id that the resource link gives its style.
        assertEquals(com.google.android.play.corecommon.R.style.Theme_PlayCore_Transparent, R.style.Theme_PlayCore_Transparent)
    }

    @Test
    fun adsJsonGivesTheNativeIdAndTheOpenAdsManagerSkipsExcludedActivities() {
        splashStarts()
        assertEquals("native-stand-in", AdsUtils.nativeId)
        Robolectric.buildActivity(PrivacyPolicyActivity::class.java).setup()
        // A single entry: the splash launched just before logged no request, while
        // PrivacyPolicyActivity got one with the id read from the JSON.
        assertEquals(listOf("app-open ad native-stand-in for PrivacyPolicyActivity"), openAdRequests())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // A second splash adds no request, so the count stays at 1.
        assertEquals(1, openAdRequests().size)
    }

    @Test
    fun missingOrBlankAdsJsonDoesNotHoldTheSplash() {
        System.setProperty("ads.json.url", StubServer.url + "missing.json")
        assertEquals(HomeActivity::class.java.name, splashStarts().second.component!!.className)
        System.setProperty("ads.json.url", "")
        assertEquals(HomeActivity::class.java.name, splashStarts().second.component!!.className)
        assertEquals("", AdsUtils.nativeId)
        assertTrue(openAdRequests().isEmpty())
    }

    @Test
    fun updateFlowWithoutOkShowsItsToastAndGoesOn() {
        System.setProperty("ads.json.url", "")
        val (splash, _) = splashStarts()
        // A cancelled result for request code 123 must bring the failure toast and still lead on
        // to HomeActivity.
        shadowOf(splash).callOnActivityResult(123, Activity.RESULT_CANCELED, null)
        assertEquals("Failed to update application", ShadowToast.getTextOfLatestToast())
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
