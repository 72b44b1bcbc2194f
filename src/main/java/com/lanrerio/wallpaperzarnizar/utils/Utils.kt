package com.lanrerio.wallpaperzarnizar.utils

import android.app.Activity
import android.net.Uri
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.lang.reflect.ParameterizedType

/** Taps on photos since the last interstitial. */
var clickCount = 0

/** The last crop's output, kept until the live wallpaper picker answers. */
var uCropImageResult: Uri? = null

/** Inflates the ViewBinding that the activity's class names as its type argument. */
fun <V : ViewBinding> getBinding(activity: Activity): V =
    bindingClass<V>(activity.javaClass).getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, activity.layoutInflater) as V

/** Inflates the ViewBinding that the fragment's class names as its type argument, not attached. */
fun <V : ViewBinding> getBinding(fragment: Fragment, inflater: LayoutInflater, container: ViewGroup?): V =
    bindingClass<V>(fragment.javaClass)
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        .invoke(null, inflater, container, false) as V

@Suppress("UNCHECKED_CAST")
private fun <V> bindingClass(type: Class<*>): Class<V> {
    var current: Class<*> = type
    while (true) {
        val superType = current.genericSuperclass
        if (superType is ParameterizedType) {
            superType.actualTypeArguments.filterIsInstance<Class<*>>()
                .firstOrNull { ViewBinding::class.java.isAssignableFrom(it) }
                ?.let { return it as Class<V> }
        }
        current = current.superclass ?: throw IllegalArgumentException("$type names no ViewBinding")
    }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

/** The screen's width in pixels. */
fun getWidth(displayMetrics: DisplayMetrics, activity: Activity): Int {
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

/** The screen's height in pixels. */
fun getHeight(displayMetrics: DisplayMetrics, activity: Activity): Int {
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

fun ImageView.loadImageFromUrl(url: String) {
    Glide.with(this).load(url).into(this)
}

/** Loads a file that is written again under the same path, so nothing is taken from a cache. */
fun ImageView.loadImageFromPath(path: String) {
    Glide.with(this).load(File(path))
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .into(this)
}

object Utils {
    /** Copies the file into dir under name off the main thread, then calls back there with the copy's path. */
    fun copyTempPhoto(file: File?, dir: File, name: String, callback: (String) -> Unit) {
        Single.fromCallable { file!!.copyTo(File(dir, name), overwrite = true).absolutePath }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback, Throwable::printStackTrace)
    }
}
