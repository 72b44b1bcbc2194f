/*
 * Each call makes a fresh LiveData that starts as loading and is set once, on the main thread, to
 * success or error. Storage is read first on the io scheduler, and the API is asked only when
 * storage returns nothing. Clearing the ViewModel disposes pending loads, leaving their LiveData
 * at loading.
 */
package com.lanrerio.wallpaperzarnizar.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrerio.wallpaperzarnizar.config.USERNAME
import com.lanrerio.wallpaperzarnizar.data.remote.Resource
import com.lanrerio.wallpaperzarnizar.domain.Photo
import com.lanrerio.wallpaperzarnizar.domain.repository.PhotoRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class PhotoViewModel(private val photoRepository: PhotoRepository) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** The board's photos: the stored ones when there are any, else those the API gives. */
    fun getPhotoNew(board: String): LiveData<Resource<List<Photo>>> {
        val result = MutableLiveData<Resource<List<Photo>>>(Resource.loading())
        disposables.add(
            photoRepository.getStoredPhoto(board)
                .flatMap { if (it.isEmpty()) photoRepository.getPhoto(USERNAME, board) else Single.just(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result.value = Resource.success(it) }, { result.value = Resource.error(it.message) })
        )
        return result
    }

    override fun onCleared() {
        disposables.clear()
    }
}
