package push

import androidx.room.ColumnInfo
import ua.com.wl.dlp.data.db.entities.embedded.history.notifications.PushType

/** The push payload of a notification (columns data_*). */
data class PushData(
    @JvmField val type: PushType?,
    @JvmField val badge: String?,
    @JvmField val sound: String?,
    @JvmField @ColumnInfo(name = "click_action") val clickAction: String?,
    @JvmField @ColumnInfo(name = "target_object_id") val targetObjectId: Int?,
)
