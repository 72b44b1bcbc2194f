/*
 * Shows a parallax preview of the saved temporary photo under a fake progress indicator. Three
 * seconds later it shows an interstitial ad, and when the ad callback fires it returns RESULT_OK
 * to the activity that launched it through start. A main-thread handler holds that delayed step.
 */
package com.lanrerio.wallpaperzarnizar.presentation.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.benkkstudio.beeadmob.BeeAdmob
import com.lanrerio.wallpaperzarnizar.databinding.ActivityPreviewParallaxBinding
import com.lanrerio.wallpaperzarnizar.presentation.base.BaseActivity
import com.lanrerio.wallpaperzarnizar.utils.gone
import com.lanrerio.wallpaperzarnizar.utils.loadImageFromPath
import com.lanrerio.wallpaperzarnizar.utils.visible
import java.io.File

class TransActivity : BaseActivity<ActivityPreviewParallaxBinding>() {

    companion object {
        const val DATA = "DATA"
        /**
         * Callers check for this code in onActivityResult, since start always launches this screen
         * for a result with it.
         */
        const val REQUEST_CODE = 201455

        fun start(context: Activity, image: String) {
            val intent = Intent(context, TransActivity::class.java)
            intent.putExtra(DATA, image)
            context.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {

        // Zero animations before super.onCreate suppress the enter transition, and the finish
        // override does the same for the exit.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        binding.progressBar.gone()
        binding.fakeProgress.visible()
        binding.parallaxImage.setMargins(280, 100)
        binding.parallaxImage.setMultipliers(1.4f, 1.4f)
        // Only the presence of the extra is checked; the image always loads from photo_temp.jpg in
        // filesDir, not from the extra's value.
        intent.getStringExtra(DATA)?.let {
            binding.parallaxImage.loadImageFromPath(path = File(filesDir.absolutePath,"photo_temp.jpg").absolutePath)
        }
        // Show the interstitial after a short delay, then return to the caller
        handler.postDelayed({
            BeeAdmob.showInterstitial(this) {
                binding.fakeProgress.gone()
                finishWithResult()
            }
        },3000)
    }

    private fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        // Drops the pending 3000 ms callback, so no ad is shown and no result is set after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
