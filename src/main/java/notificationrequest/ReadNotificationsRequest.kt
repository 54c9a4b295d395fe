package notificationrequest

import com.google.gson.annotations.SerializedName

/** The notifications to mark as read. */
class ReadNotificationsRequest(
    @SerializedName("ids") val ids: List<Int>
)
