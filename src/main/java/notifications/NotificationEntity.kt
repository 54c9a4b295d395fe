package notifications

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import push.PushData

/** A received notification, stored in the notifications table in server order. */
@Entity(tableName = "notifications")
data class NotificationEntity(
    @JvmField @PrimaryKey val id: Int,
    @JvmField val type: String?,
    @JvmField @ColumnInfo(name = "object_id") val objectId: Int?,
    @JvmField @ColumnInfo(name = "object_content_type_id") val objectContentTypeId: Int?,
    @JvmField val title: String?,
    @JvmField @ColumnInfo(name = "title_loc_key") val titleLocKey: String?,
    @JvmField @ColumnInfo(name = "title_loc_args") val titleLocArgs: List<String>?,
    @JvmField val body: String?,
    @JvmField @ColumnInfo(name = "body_loc_key") val bodyLocKey: String?,
    @JvmField @ColumnInfo(name = "body_loc_args") val bodyLocArgs: List<String>?,
    @JvmField val sound: String?,
    @JvmField @ColumnInfo(name = "image_url") val imageUrl: String?,
    @JvmField @ColumnInfo(name = "click_action") val clickAction: String?,
    @JvmField @ColumnInfo(name = "is_read") val isRead: Boolean?,
    @JvmField @ColumnInfo(name = "created_at") val createdAt: String?,
    @JvmField @ColumnInfo(name = "read_at") val readAt: String?,
    @JvmField @ColumnInfo(name = "index_in_response") val indexInResponse: Int,
    @JvmField @Embedded(prefix = "data_") val data: PushData?,
)
