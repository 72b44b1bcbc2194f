/*
 * Builds the album pager and its tabs, starts UpdateDataService in the foreground on every create,
 * and shows the disclaimer only on a fresh start. The settings screen goes onto the fragment back
 * stack, which back empties before it shows the rate dialog. Every link in that dialog opens
 * through open, and its exit button finishes the activity.
 */
package com.lanrerio.wallpaperzarnizar.presentation.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.benkkstudio.beeadmob.BeeAdmob
import com.google.android.material.tabs.TabLayoutMediator
import com.lanrerio.wallpaperzarnizar.R
import com.lanrerio.wallpaperzarnizar.config.ALBUM
import com.lanrerio.wallpaperzarnizar.databinding.AppBarMainBinding
import com.lanrerio.wallpaperzarnizar.databinding.DialogDisclaimerBinding
import com.lanrerio.wallpaperzarnizar.databinding.DialogRateBinding
import com.lanrerio.wallpaperzarnizar.presentation.base.BaseActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.adapter.PhotoListPagerAdapter
import com.lanrerio.wallpaperzarnizar.presentation.main.fragment.LiveWallpaperSettingFragment
import com.lanrerio.wallpaperzarnizar.service.UpdateDataService
import org.jetbrains.anko.startActivity

/** The album tabs, with the settings and the privacy policy in the toolbar menu. */
class HomeActivity : BaseActivity<AppBarMainBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        // The pager adapter keeps its fragments in a list shared by all its instances; this
        // activity's adapter starts it anew.
        PhotoListPagerAdapter.getListFragment().clear()
        binding.contentMain.pager.adapter = PhotoListPagerAdapter(supportFragmentManager, lifecycle)
        // Each tab reads ALBUM at its position, so ALBUM needs an entry for every page.
        TabLayoutMediator(binding.contentMain.tabLayout, binding.contentMain.pager) { tab, position ->
            tab.text = ALBUM[position]
        }.attach()
        // Started on every create, recreation included; as a foreground service it must soon post
        // its notification, which BrowseTest checks.
        ContextCompat.startForegroundService(this, Intent(this, UpdateDataService::class.java))
        // A saved state means recreation, so the disclaimer isn't shown again after rotation.
        if (savedInstanceState == null) showDisclaimer()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Added over the whole content and onto the back stack, so back removes it rather than
            // asking for a rating.
            R.id.action_settings -> supportFragmentManager.beginTransaction()
                .add(android.R.id.content, LiveWallpaperSettingFragment())
                .addToBackStack(null)
                .commit()
            R.id.action_privacy -> startActivity<PrivacyPolicyActivity>()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** Back on the tabs asks for a rating first; back on the settings returns to the tabs. */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) super.onBackPressed() else showRateDialog()
    }

    private fun showDisclaimer() {
        AlertDialog.Builder(this)
            .setView(DialogDisclaimerBinding.inflate(layoutInflater).root)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    private fun showRateDialog() {
        val rate = DialogRateBinding.inflate(layoutInflater)
        rate.feedback.setOnClickListener {
            open(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.developer_email))))
        }
        rate.moreapp.setOnClickListener { open(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.developer_page)))) }
        // The native ad goes into the dialog's own view before the dialog is shown.
        BeeAdmob.showNative(rate.nativeView)
        AlertDialog.Builder(this)
            .setView(rate.root)
            .setPositiveButton(R.string.rate) { _, _ ->
                open(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
            .setNegativeButton(R.string.exit) { _, _ -> finish() }
            .show()
    }

    /** Through the chooser, which also tells the user when no app can take the intent. */
    private fun open(intent: Intent) {
        startActivity(Intent.createChooser(intent, null))
    }
}
