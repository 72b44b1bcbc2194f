/*
 * Shows one photo in a parallax view and turns it into a cropped image for the app's live
 * wallpaper service. The photo arrives as an intent extra, and Glide loads it into the view. The
 * button downloads the file, copies it into filesDir and opens the UCrop screen. Each later step
 * returns through onActivityResult: a successful crop runs showLiveWpp, the live wallpaper picker
 * runs showAfterSet, and TransActivity shows a success snackbar. The crop output is kept in the
 * shared uCropImageResult, so showAfterSet only finds a path if a crop has finished before it.
 */
package com.lanrerio.wallpaperzarnizar.presentation.main

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.Toast
import androidx.core.net.toFile
import androidx.core.net.toUri
import com.benkkstudio.beeadmob.BeeAdmob
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar
import com.lanrerio.wallpaperzarnizar.R
import com.lanrerio.wallpaperzarnizar.databinding.ActivityPreviewParallaxBinding
import com.lanrerio.wallpaperzarnizar.domain.Photo
import com.lanrerio.wallpaperzarnizar.parallax.LiveWallpaperService
import com.lanrerio.wallpaperzarnizar.presentation.base.BaseActivity
import com.lanrerio.wallpaperzarnizar.utils.Utils
import com.lanrerio.wallpaperzarnizar.utils.gone
import com.lanrerio.wallpaperzarnizar.utils.getHeight
import com.lanrerio.wallpaperzarnizar.utils.getWidth
import com.lanrerio.wallpaperzarnizar.utils.uCropImageResult
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.model.AspectRatio
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException

class PreviewParallaxActivity :
    BaseActivity<ActivityPreviewParallaxBinding>() {

    private val disposables = CompositeDisposable()

    private lateinit var photo: Photo

    private val LIVE_WALLPAPER_REQUEST_CODE = 1251

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent must carry a Parcelable "photo" extra, or the !! throws a
        // NullPointerException before anything is shown.
        photo = intent.getParcelableExtra("photo")!!

        binding.parallaxImage.setMargins(280, 100)

        binding.parallaxImage.setMultipliers(1.4f, 1.4f)
        Glide.with(this).asBitmap()
            .load(photo.path).apply(RequestOptions().centerCrop()
            )
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The progress bar is hidden only here, once the bitmap is ready.
                    binding.progressBar.gone()
                    binding.parallaxImage.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })

        BeeAdmob.showBanner(this,binding.adslay)
        binding.button.setOnClickListener {
            Glide.with(this).downloadOnly().load(photo.path).into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    Utils.copyTempPhoto(resource, filesDir, "custom_wallpaper") {
                        startCrop(Uri.parse("file://$it"))
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }

            })
        }
    }


    /**
     * Index 2 makes the screen-sized "ORIGINAL" ratio the preselected one. For example, a
     * 1080x2340 screen offers a 1080:2340 crop frame. The other entries are width:height as their
     * labels read.
     */
    private fun advancedConfig(uCrop: UCrop): UCrop {
        val options = UCrop.Options()

        val displayMetrics = DisplayMetrics()
        val screenWidth = getWidth(displayMetrics, this)
        // The crop frame is built from screen pixels, so a 1080x2340 screen gives an "ORIGINAL"
        // ratio of 1080:2340.
        val screenHeight = getHeight(DisplayMetrics(), this)

        options.setAspectRatioOptions(
            2,
            AspectRatio("1:1", 1f, 1f),
            AspectRatio("1:2", 1f, 2f),
            AspectRatio("ORIGINAL", screenWidth.toFloat(), screenHeight.toFloat()),
            AspectRatio("3:4", 3f, 4f),
            AspectRatio("9:16", 9f, 16f)
        )
        return uCrop.withOptions(options)
    }

    fun startCrop(uri: Uri){
        // The destination is a fixed name in filesDir, so each crop replaces the file from the
        // crop before it.
        var destinationUri = File(filesDir, "photo_temp.jpg").toUri()
        var uCrop = UCrop.of(uri, destinationUri)
        uCrop = advancedConfig(uCrop)
        // UCrop reports back through onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(this@PreviewParallaxActivity)
    }

    private fun handleCropError(result: Intent) {
        val cropError = UCrop.getError(result)
        val message: CharSequence? =
            if (cropError != null) cropError.message else "Something wrong when cropped an image."
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Besides a failed crop, only RESULT_OK results are handled, so a cancelled crop or wallpaper
     * picker does nothing here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This error check sits outside the RESULT_OK when-block, because an error result never
        // carries RESULT_OK.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data ?: Intent())
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                TransActivity.REQUEST_CODE -> {
                    Snackbar.make(
                        binding.parentLayout,
                        getString(R.string.set_wallpaper_success),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
                LIVE_WALLPAPER_REQUEST_CODE -> {
                    showAfterSet()
                }
                UCrop.REQUEST_CROP -> {
                    showLiveWpp(data)
                }
            }
        }
        // The super call comes last, after this activity's own handling, so the base class still
        // sees every result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showAfterSet() {
        // A null value here means no crop output has been stored, for example after a picker
        // result with no finished crop.
        if (uCropImageResult == null) {
            Snackbar.make(
                binding.parentLayout,
                getString(R.string.set_wallpaper_error),
                Snackbar.LENGTH_SHORT
            ).show()
        } else {
            uCropImageResult?.let {
                // toFile only accepts "file" scheme Uris and throws otherwise. The crop
                // destination is built from a File, so its output has that scheme.
                val path = it.toFile().absolutePath
                TransActivity.start(this@PreviewParallaxActivity, path)
            }
        }
    }

    private fun openLiveWallpaperSetter() {
        try {
            // The specific picker is tried first, with LiveWallpaperService preselected. If no
            // activity handles it, the generic chooser is tried. If that is also missing, the user
            // gets a toast. Both pickers use the same request code, so either one leads to
            // showAfterSet.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(this, LiveWallpaperService::class.java)
            )
            startActivityForResult(intent, LIVE_WALLPAPER_REQUEST_CODE)
        } catch (ex: ActivityNotFoundException) {
            try {
                val intent = Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                startActivityForResult(intent, LIVE_WALLPAPER_REQUEST_CODE)
            } catch (ex: ActivityNotFoundException) {
                Toast.makeText(this, R.string.toast_failed_launch_wallpaper_chooser, Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    private fun showLiveWpp(data: Intent?) {
        if (data != null) {

            val wallpaperManager = WallpaperManager
                .getInstance(applicationContext)
            try {
                // This clears the current wallpaper before the live one is offered. An IOException
                // is only logged, and the flow goes on.
                wallpaperManager.clear()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // cropped image
            uCropImageResult = UCrop.getOutput(data)

            // The picker opens only from the copy's callback, so it never starts before this copy
            // step has reported back.
            Utils.copyTempPhoto(
                uCropImageResult?.toFile(),
                filesDir, "custom_wallpaper"
            ) {
                openLiveWallpaperSetter()
            }
        }
    }
    override fun onPause() {
        super.onPause()
        // The view is paused together with the activity, and onResume below resumes it.
        binding.parallaxImage.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.parallaxImage.onResume()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

}
