package notification

import com.google.gson.annotations.SerializedName
import notifications.NotificationEntity

/** One page of the notification history. */
class NotificationsPage(
    @SerializedName("count") val count: Int,
    @SerializedName("next") val next: Int?,
    @SerializedName("previous") val previous: Int?,
    @SerializedName("items") val items: List<NotificationEntity>
)
