/*
 * Runs as an IntentService that puts itself in the foreground with a notification as soon as it is
 * created, then fetches the next page of photos for each configured album. For each album it first
 * asks the repository how many rows are already stored, then requests the next page of photos for
 * that album. Every Rx subscription goes into one shared CompositeDisposable, which is cleared
 * when the service is destroyed.
 */
package com.lanrerio.wallpaperzarnizar.service

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.lanrerio.wallpaperzarnizar.R
import com.lanrerio.wallpaperzarnizar.config.ALBUM
import com.lanrerio.wallpaperzarnizar.config.JUMLAH_PHOTO_PER_ALBUM
import com.lanrerio.wallpaperzarnizar.config.USERNAME
import com.lanrerio.wallpaperzarnizar.domain.repository.PhotoRepository
import com.lanrerio.wallpaperzarnizar.presentation.main.SplashActivity
import io.reactivex.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import java.util.Locale
import kotlin.math.ceil

class UpdateDataService : IntentService("UpdateDataService") {

    private val photoRepository: PhotoRepository by inject()
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        sendNotification()
    }

    /**
     * The intent's contents are never read, so every start of the service processes every album in
     * ALBUM.
     */
    override fun onHandleIntent(intent: Intent?) {
        ALBUM.forEach {
            val album = it.lowercase(Locale.ROOT)
            // Each album gets its own subscription, and the error callback does nothing, so a
            // failed count for one album does not stop the others.
            photoRepository.getRowCount(album).subscribe({
                // Next page to fetch, derived from the rows already stored for this album
                val page = ceil(it.div(JUMLAH_PHOTO_PER_ALBUM).toDouble()).toInt() + 1
                // With 40 stored rows and a page size of 20, page is 3, so album "a" requests
                // "a3".
                updatePhoto("$album$page")
            }, {

            }).also { disposables.add(it) }
        }

    }

    /**
     * Passes the album-plus-page key to getPhoto along with USERNAME; neither callback uses the
     * result.
     */
    private fun updatePhoto(album: String) {
        photoRepository.getPhoto(USERNAME, album).subscribe({

        }, {

        }).also {
            disposables.add(it)
        }
    }

    /**
     * Throwing here means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        throw UnsupportedOperationException("Not yet implemented")
    }

    /**
     * Called from onCreate, so the service is in the foreground before any intent is handled.
     */
    private fun sendNotification() {
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, SplashActivity::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // The builder and the channel created below use this same id, so on API 26+ the
        // notification is posted to that channel.
        val NOTIFICATION_CHANNEL_ID = getString(R.string.update_notification_channel_id)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val mBuilder = NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
        mBuilder.setSmallIcon(R.drawable.logo)
        mBuilder.setLargeIcon(
            BitmapFactory.decodeResource(
                this@UpdateDataService.resources,
                R.drawable.logo
            )
        )
        mBuilder.setContentTitle(getString(R.string.app_name))
        mBuilder.setContentText(getString(R.string.update_photo))
        mBuilder.setAutoCancel(false)
        mBuilder.setSound(soundUri)
        mBuilder.setContentIntent(pendingIntent)
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.update_notification_channel_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance)
            notificationManager.createNotificationChannel(mChannel)
        }

        // Both branches use notification id 1; from API 29 the overload that takes a foreground
        // service type is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                1,
                mBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            startForeground(1, mBuilder.build())
        }
    }

    override fun onDestroy() {
        // Disposes the subscriptions from both onHandleIntent and updatePhoto before the service
        // is torn down.
        disposables.clear()
        super.onDestroy()
    }
}
