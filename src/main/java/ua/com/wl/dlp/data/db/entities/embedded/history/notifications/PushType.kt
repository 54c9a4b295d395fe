package ua.com.wl.dlp.data.db.entities.embedded.history.notifications

/** Stored by name in notifications.data_type. */
enum class PushType { TEXT, ARTICLE, PROMOTION, OFFER, CHARITY }
