package ua.com.wl.presentation.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.android.AndroidInjection
import io.uployal.juicebar.R
import javax.inject.Inject
import notifications.NotificationDataDto
import preferences.AppPreferences
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.FirebaseTokenDeliveryWorker
import ua.com.wl.presentation.receivers.ConsumerReceiver
import ua.com.wl.presentation.screens.main.MainActivity

/**
 * Receives the backend's pushes and shows each as a notification. A tap opens [MainActivity] (a
 * running one gets it as a new intent) with show_push_type and click_action as texts and the ids
 * (read through [NotificationDataDto]) as numbers, as MainActivity.handleIntent and the screens'
 * arguments read them. A push about the bonus balance or the rank tells [ConsumerReceiver]. A new
 * push token is kept and handed to the token worker.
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
        AppPreferences(this).pushToken = token
        FirebaseTokenDeliveryWorker.enqueue(applicationContext, token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        consumerAction(data["show_push_type"])?.let { sendBroadcast(Intent(it).setPackage(packageName)) }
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
        val push = gson.fromJson(gson.toJsonTree(data), NotificationDataDto::class.java)
        val intent = Intent(this, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("show_push_type", data["show_push_type"])
            putExtra("click_action", push.clickAction)
            listOf(
                "shop_id" to push.shopId, "offer_id" to push.offerId, "rate_id" to push.orderId,
                "coupon_id" to push.couponId, "news_item_id" to push.articleId,
                "table_reservation_id" to push.bookingId, "pre_order_id" to push.preOrderId,
                "promotion_id" to push.promotionId, "charity_id" to push.charityId, "rank_id" to push.rankId
            ).forEach { (key, id) -> if (id != null) putExtra(key, id) }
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
            // The settings' notification sound switch (on unless turned off).
            .setSilent(!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("notification_sound", true))
        if (image != null) {
            builder.setLargeIcon(image)
                .setStyle(NotificationCompat.BigPictureStyle().bigPicture(image).setSummaryText(body))
        }
        manager.notify(notificationId, builder.build())
    }

    /** The consumer broadcast a push of [type] calls for: its balance or its profile changed. */
    private fun consumerAction(type: String?) = when (type) {
        "bonuses_reward", "cash_back", "shop_reward", "show_qr_code" -> ConsumerReceiver.ACTION_BONUSES_BALANCE
        "rank_reached" -> ConsumerReceiver.ACTION_CONSUMER_PROFILE
        else -> null
    }

    companion object {
        const val CHANNEL_ID = "notifications"
        private const val KEY_TITLE = "title"
        private const val KEY_BODY = "body"
        private const val KEY_IMAGE = "image"
    }
}
