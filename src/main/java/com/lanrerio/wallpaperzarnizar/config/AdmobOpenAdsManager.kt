/*
 * Activity lifecycle hook for app-open ads. Constructing an instance registers it on the
 * Application, so each additional instance adds one more callback, and only the start callback
 * does anything.
 */
package com.lanrerio.wallpaperzarnizar.config

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.benkkstudio.beeadmob.BeeAdmob

/**
 * Asks for an app-open ad whenever an activity starts, except the excluded ones (compared by class).
 */
class AdmobOpenAdsManager(
    application: Application,
    private val excludedActivities: List<AppCompatActivity>
) : Application.ActivityLifecycleCallbacks {

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityStarted(activity: Activity) {
        // Only the runtime class is compared, so one instance in the list excludes every activity
        // of that type; an empty list excludes none. The callback fires on each start, including a
        // return from another activity.
        if (excludedActivities.none { it.javaClass == activity.javaClass }) {
            BeeAdmob.showOpenAd(activity, AdsUtils.nativeId)
        }
    }

    /**
     * The other lifecycle callbacks are required by the interface and are left empty.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
