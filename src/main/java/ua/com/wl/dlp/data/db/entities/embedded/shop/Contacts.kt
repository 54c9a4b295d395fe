/*
 * Holds a shop's optional phone number and web and social page links.
 */
package ua.com.wl.dlp.data.db.entities.embedded.shop

data class Contacts(
    @JvmField val phone: String? = null,
    @JvmField val homePageUrl: String? = null,
    @JvmField val facebookPageUrl: String? = null,
    @JvmField val instagramPageUrl: String? = null
)
