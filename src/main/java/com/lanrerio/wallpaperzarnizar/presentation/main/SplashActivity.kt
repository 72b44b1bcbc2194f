/*
 * Startup screen that first asks Google Play whether an update is available. If there is one, it
 * starts an immediate update flow, and the result comes back in onActivityResult. If there is
 * none, or the check fails, it goes straight to initProcess. initProcess may fetch the ad
 * configuration through the view model, sets up the open-app ad manager when a native ad id is
 * present, then opens HomeActivity and closes the splash.
 */
package com.lanrerio.wallpaperzarnizar.presentation.main

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.lanrerio.wallpaperzarnizar.App
import com.lanrerio.wallpaperzarnizar.R
import com.lanrerio.wallpaperzarnizar.config.AdmobOpenAdsManager
import com.lanrerio.wallpaperzarnizar.config.AdsUtils
import com.lanrerio.wallpaperzarnizar.presentation.viewmodel.AdsJsonViewModel
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity : AppCompatActivity() {

    private val adsJsonViewModel: AdsJsonViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        checkUpdate()
    }

    private fun checkUpdate() {
        val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // With IMMEDIATE, the update screen covers the app. Its outcome arrives with
                // MY_REQUEST_CODE.
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    this@SplashActivity,
                    MY_REQUEST_CODE)
            } else {
                initProcess()
            }
        }.addOnFailureListener {
            initProcess()
        }
    }

    private fun initProcess() {
        // When the ad config URL is blank, the fetch is skipped. Otherwise navigation waits until
        // getAdsJson calls back, so the ad ids read below come after the fetch.
        if (!AdsUtils.ADS_JSON_URL.isBlank()) {
            adsJsonViewModel.getAdsJson{
                // The open-app ad manager is created only when a native ad id is set.
                if (AdsUtils.nativeId.isNotEmpty()) {
                    AdmobOpenAdsManager(
                        App.instance(), arrayListOf<AppCompatActivity>(
                            PreviewParallaxActivity(),
                            SplashActivity()
                        )
                    )
                }
                startActivity<HomeActivity>()
                // finish drops the splash from the back stack, so back from HomeActivity does not
                // come back here.
                finish()
            }
        } else {
            if (AdsUtils.nativeId.isNotEmpty()) {
                AdmobOpenAdsManager(
                    App.instance(), arrayListOf<AppCompatActivity>(
                        PreviewParallaxActivity(),
                        SplashActivity()
                    )
                )
            }
            startActivity<HomeActivity>()
            finish()
        }
    }

    /**
     * This value must match the request code passed to startUpdateFlowForResult above.
     */
    internal val MY_REQUEST_CODE = 123

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == MY_REQUEST_CODE) {
            // Any result other than RESULT_OK gets a toast, including a cancelled update
            // (RESULT_CANCELED). Startup still goes on to initProcess, so a failed update does not
            // stop the app.
            if (resultCode != RESULT_OK) {
                val toast = Toast.makeText(this, "Failed to update application", Toast.LENGTH_SHORT)
                toast.show()
            }
            initProcess()
        }
    }

}
