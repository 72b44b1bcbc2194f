/*
 * Base fragment that inflates its view binding in onCreateView, hands control to subclasses
 * through onStarted, owns a loading dialog, and gates an interstitial ad behind a shared click
 * counter. onStarted runs after the binding exists but before dialogLoading is assigned, so
 * subclasses must not use the dialog there.
 */
package com.lanrerio.wallpaperzarnizar.presentation.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.benkkstudio.beeadmob.BeeAdmob
import com.lanrerio.wallpaperzarnizar.config.AdsUtils
import com.lanrerio.wallpaperzarnizar.utils.DialogLoading
import com.lanrerio.wallpaperzarnizar.utils.clickCount
import com.lanrerio.wallpaperzarnizar.utils.getBinding

abstract class BaseFragment<V : ViewBinding> : Fragment() {

    private var _binding: V? = null
    private var _view: View? = null

    lateinit var dialogLoading: DialogLoading

    /**
     * Throws until onCreateView has assigned the binding.
     */
    val binding: V
        get() = _binding
            ?: throw RuntimeException("Should only use binding after onCreateView and before onDestroyView")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = getBinding(this, inflater, container)
        onStarted(savedInstanceState)
        _view = binding.root
        dialogLoading = DialogLoading(requireContext())
        return binding.root
    }

    /**
     * Hook that runs inside onCreateView with the binding ready. It does nothing by default.
     */
    open fun onStarted(savedInstanceState: Bundle?) {}

    fun showLoading() {
        try {
            if (!dialogLoading.isShowing) {
                dialogLoading.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissLoading() {
        if (dialogLoading.isShowing) {
            dialogLoading.dismiss()
        }
    }

    // Every interstitialInterval-th call shows an interstitial after a short loading delay; otherwise runs the callback directly.
    fun showInterstitialRandom(callback: () -> Unit) {
        // clickCount is a top-level variable, so calls from every fragment add to the same count.
        // With an interval of 3, calls 1 and 2 run the callback at once. Call 3 shows loading,
        // waits 3000 ms, then shows the ad, and the reset and callback run in its completion
        // lambda.
        clickCount++

        if (clickCount == AdsUtils.interstitialInterval) {
            showLoading()
            // The non-null assertion requires the calling thread to have a Looper, as the main
            // thread does.
            Handler(Looper.myLooper()!!).postDelayed({
                // A fragment left during the delay shows no ad; the count starts again.
                if (!isAdded) {
                    clickCount = 0
                    return@postDelayed
                }
                dismissLoading()
                BeeAdmob.showInterstitial(requireActivity()) {
                    clickCount = 0
                    callback.invoke()
                }
            }, 3000)
        } else {
            callback.invoke()
        }
    }
}
