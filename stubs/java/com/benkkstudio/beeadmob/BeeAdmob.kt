/*
 * Stand-in for the BeeAdmob ads SDK (an ad service, not rebuilt): no ad is shown. Each request is
 * logged under the tag BeeAdmob; an interstitial behaves as an ad that closes at once, and banner
 * and native containers stay as they are.
 */
package com.benkkstudio.beeadmob

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.benkkstudio.beeadmob.natives.NativeView

object BeeAdmob {
    private const val TAG = "BeeAdmob"

    fun showInterstitial(activity: Activity, onClosed: () -> Unit) {
        Log.i(TAG, "interstitial for ${activity.javaClass.simpleName}")
        onClosed()
    }

    fun showBanner(activity: Activity, container: ViewGroup) {
        Log.i(TAG, "banner for ${activity.javaClass.simpleName}")
    }

    fun showNative(nativeView: NativeView) {
        Log.i(TAG, "native ad for view ${nativeView.id}")
    }

    fun showOpenAd(activity: Activity, adUnitId: String) {
        Log.i(TAG, "app-open ad $adUnitId for ${activity.javaClass.simpleName}")
    }
}
