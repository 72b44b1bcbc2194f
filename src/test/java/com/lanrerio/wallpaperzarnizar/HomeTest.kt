/*
 * Robolectric tests of HomeActivity's menu, pager, disclaimer and rate dialog, each starting from
 * a fresh home opened after the stub server. Links that home opens go through a chooser, so chosen
 * reads the wrapped intent back.
 */
package com.lanrerio.wallpaperzarnizar

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import com.lanrerio.wallpaperzarnizar.databinding.DialogSetWallpaperBinding
import com.lanrerio.wallpaperzarnizar.presentation.main.HomeActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.PrivacyPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var home: HomeActivity

    @Before
    fun openHome() {
        StubServer.url
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    private fun chosen(): Intent {
        // Runs queued main-thread work so the click's start has been recorded.
        shadowOf(Looper.getMainLooper()).idle()
        // open wraps each intent in a chooser, and the real intent is the chooser's EXTRA_INTENT.
        return shadowOf(home).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Test
    fun privacyPageFromTheMenuLoadsThePolicyAndStepsBackThroughHistory() {
        shadowOf(home).clickMenuItem(R.id.action_privacy)
        // The menu item starts the policy activity directly, without a chooser.
        val intent = shadowOf(home).nextStartedActivity
        val privacy = Robolectric.buildActivity(PrivacyPolicyActivity::class.java, intent).setup().get()
        // Home-as-up must be on for onSupportNavigateUp below.
        assertTrue(privacy.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        val web = shadowOf(privacy.binding.webView)
        assertEquals("https://studio.example/privacy-policy.html", web.lastLoadedUrl)
        // Below 100 the progress bar shows; at 100 it hides.
        web.webChromeClient.onProgressChanged(privacy.binding.webView, 40)
        assertEquals(View.VISIBLE, privacy.binding.progressBar.visibility)
        web.webChromeClient.onProgressChanged(privacy.binding.webView, 100)
        assertEquals(View.GONE, privacy.binding.progressBar.visibility)
        web.setCanGoBack(true)
        // With history, up steps back in the page instead of finishing.
        privacy.onSupportNavigateUp()
        assertEquals(1, web.goBackInvocations)
        assertFalse(privacy.isFinishing)
        web.setCanGoBack(false)
        // Without history, back finishes the activity.
        privacy.onBackPressed()
        assertTrue(privacy.isFinishing)
    }

    @Test
    fun aSecondHomeLeavesEachPagerItsOwnPages() {
        // Two homes exist at once, and each clears the pager adapter's shared fragment list in
        // onCreate.
        val homes = List(2) { Robolectric.buildActivity(HomeActivity::class.java).setup().visible().get() }
        val pages = homes.map { home ->
            home.binding.contentMain.pager.setCurrentItem(1, false)
            // f1 is the tag that ViewPager2's FragmentStateAdapter gives the page with id 1.
            waitFor { home.supportFragmentManager.findFragmentByTag("f1")?.view != null }
            home.supportFragmentManager.findFragmentByTag("f1")
        }
        // Distinct fragments show that the second home didn't take over the first one's pages.
        assertTrue(pages[0] !== pages[1])
    }

    @Test
    fun disclaimerShowsWhenHomeOpens() {
        // This is the disclaimer from onCreate, since the state was fresh.
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(home.getString(R.string.disclaimer), dialog.findViewById<android.widget.TextView>(R.id.labelDisclaimer).text.toString())
    }

    @Test
    fun backOnTheTabsAsksForARating() {
        // Dismissed so that the rate dialog becomes the latest one.
        latestDialog().dismiss()
        home.onBackPressed()
        val rate = latestDialog() as AlertDialog
        assertTrue(rate.isShowing)
        assertFalse(home.isFinishing)
        // The ad library's log shows that a native ad was requested for the dialog's ad view.
        assertTrue(ShadowLog.getLogsForTag("BeeAdmob").any { it.msg.startsWith("native ad for view ${R.id.nativeView}") })
        rate.findViewById<Button>(R.id.feedback)!!.performClick()
        // The feedback mail goes to the developer address string.
        assertEquals("mailto:support@studio.example", chosen().dataString)
        rate.findViewById<Button>(R.id.moreapp)!!.performClick()
        assertEquals(home.getString(R.string.developer_page), chosen().dataString)
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.lanrerio.wallpaperzarnizar", chosen().dataString)
        // A second back opens a new rate dialog, whose exit button finishes home.
        home.onBackPressed()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.isFinishing)
        // Only checks that this layout inflates; nothing is asserted on it.
        DialogSetWallpaperBinding.inflate(home.layoutInflater)
    }
}
