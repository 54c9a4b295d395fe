package ua.com.wl.dlp.data.db.entities.embedded.shop

/**
 * Every field may be null; an instance with no contacts is allowed.
 */
data class Contacts(
    val phone: String? = null,
    val homePageUrl: String? = null,
    val facebookPageUrl: String? = null,
    val instagramPageUrl: String? = null
)
