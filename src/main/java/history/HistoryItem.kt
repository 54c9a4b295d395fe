package history

import notifications.NotificationEntity
import ua.com.wl.dlp.data.api.responses.embedded.history.notifications.PushTypeEnum

/**
 * A notification of the history list as its screen and bindings read it: the stored
 * [NotificationEntity] with its texts, localisation keys and arguments, its push type (the
 * entity's type, by name) and the object it opens (the push payload's target).
 */
class HistoryItem(val entity: NotificationEntity) {

    /** The push type and the ids of what a tap opens; every id is the payload's target object. */
    class Details(val pushType: PushTypeEnum?, targetId: Int?) {
        val shopId: Int? = targetId
        val offerId: Int? = targetId
        val promotionId: Int? = targetId
        val couponId: Int? = targetId
        val newsItemId: Int? = targetId
        val rateId: Int? = targetId
        val tableReservationId: Int? = targetId
        val preOrderId: Int? = targetId
        val charityId: Int? = targetId
        val currentRank: Int? = targetId
        val showPushType: PushTypeEnum? = pushType
    }

    val id: Int get() = entity.id
    val title: String? get() = entity.title
    val titleKey: String? get() = entity.titleLocKey
    val titleArgs: List<String>? get() = entity.titleLocArgs
    val message: String? get() = entity.body
    val messageKey: String? get() = entity.bodyLocKey
    val messageArgs: List<String>? get() = entity.bodyLocArgs
    val actionKey: String? get() = entity.clickAction
    val pushKey: String? get() = entity.clickAction
    val notificationKey: String? get() = entity.clickAction
    val isWatched: Boolean get() = entity.isRead == true

    val details = Details(
        entity.type?.let { type -> PushTypeEnum.values().firstOrNull { it.name == type } },
        entity.objectId ?: entity.data?.targetObjectId
    )

    val notification: Details get() = details

    fun date(): String? = entity.createdAt

    override fun equals(other: Any?): Boolean = other is HistoryItem && other.entity == entity

    override fun hashCode(): Int = entity.hashCode()
}
