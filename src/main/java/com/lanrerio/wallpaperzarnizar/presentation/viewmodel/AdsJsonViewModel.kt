/*
 * Fetches the ads JSON on the io scheduler and writes the native unit id into the shared
 * AdsUtils.nativeId. The callback runs on the main thread after success or failure alike, and a
 * failure leaves the id as it was.
 */
package com.lanrerio.wallpaperzarnizar.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.lanrerio.wallpaperzarnizar.config.AdsUtils
import com.lanrerio.wallpaperzarnizar.domain.repository.AdsJsonRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class AdsJsonViewModel(private val adsJsonRepository: AdsJsonRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** Takes the native ad unit from the ads JSON; calls back on the main thread whether that worked or not. */
    fun getAdsJson(callback: () -> Unit) {
        disposables.add(
            adsJsonRepository.getAdsJson(AdsUtils.ADS_JSON_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    AdsUtils.nativeId = it.nativeCreator.id
                    callback()
                }, {
                    callback()
                })
        )
    }

    override fun onCleared() {
        // Clearing drops a pending fetch, so its callback never runs afterwards.
        disposables.clear()
    }
}
