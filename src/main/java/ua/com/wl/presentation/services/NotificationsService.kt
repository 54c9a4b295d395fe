package ua.com.wl.presentation.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.android.AndroidInjection
import io.uployal.juicebar.R
import javax.inject.Inject
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.FirebaseTokenDeliveryWorker
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * Receives the backend's pushes and shows each as a notification. A tap opens [MainActivity] with
 * the push data as string extras (show_push_type, click_action and the ids its route needs),
 * which MainActivity.handleIntent reads. A new push token is handed to the token worker.
 */
class NotificationsService : FirebaseMessagingService() {

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var configurator: Configurator

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onNewToken(token: String) {
        WorkManager.getInstance(applicationContext).enqueue(
            OneTimeWorkRequestBuilder<FirebaseTokenDeliveryWorker>()
                .setInputData(workDataOf(FirebaseTokenDeliveryWorker.KEY_TOKEN to token))
                .build()
        )
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val title = message.notification?.title ?: data[KEY_TITLE] ?: getString(R.string.app_name)
        val body = message.notification?.body ?: data[KEY_BODY]
        val imageUrl = message.notification?.imageUrl?.toString() ?: data[KEY_IMAGE]
        if (imageUrl.isNullOrEmpty()) {
            showNotification(title, body, data, null)
        } else {
            // The image is loaded first; the notification is shown once it is ready.
            Glide.with(applicationContext)
                .asBitmap()
                .load(imageUrl)
                .into(BitmapTarget { bitmap -> showNotification(title, body, data, bitmap) })
        }
    }

    private fun showNotification(title: String, body: String?, data: Map<String, String>, image: Bitmap?) {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_ID,
                    getString(R.string.notifications_channel_name),
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            data.forEach { (key, value) -> putExtra(key, value) }
        }
        val notificationId = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_menu_item_notifications)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent)
        if (image != null) {
            builder.setLargeIcon(image)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(body))
        }
        manager.notify(notificationId, builder.build())
    }

    companion object {
        const val CHANNEL_ID = "notifications"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_IMAGE = "image"
    }
}
