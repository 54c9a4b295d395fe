package shops

import bf.ChainInfo
import cities.ShopInfo
import com.google.gson.annotations.SerializedName
import permissions.ShopPermissions
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService

/** A shop as the server sends it, in lists and in details: its city, its chain (if any) and what the shops table keeps. */
open class ShopResponse(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("about") val about: String?,
    @SerializedName("address") val address: String?,
    @SerializedName("location") val location: ShopLocation?,
    @SerializedName("schedule") val schedule: String?,
    @SerializedName("contacts") val contacts: ContactsResponse?,
    @SerializedName("is_pending") val isPending: Boolean?,
    @SerializedName("permissions") val permissions: ShopPermissions?,
    @SerializedName("thumb_logo_url") val thumbLogoUrl: String?,
    @SerializedName("thumb_photo_url") val thumbPhotoUrl: String?,
    @SerializedName("thumb_photo_urls") val thumbPhotoUrls: List<String>?,
    @SerializedName("services") val services: List<ShopService>?,
    @SerializedName("distance") val distance: Float?,
    @SerializedName("city") val shopInfo: ShopInfo,
    @SerializedName("chain") val chain: ChainInfo?,
) {
    /** The pending flag as the city/chain link stores it. */
    val isBookable: Boolean get() = isPending == true
}

/** Contact links of a shop or a chain. */
class ContactsResponse(
    @SerializedName("phone") val phone: String?,
    @SerializedName("home_page_url") val homePageUrl: String?,
    @SerializedName("facebook_page_url") val facebookPageUrl: String?,
    @SerializedName("instagram_page_url") val instagramPageUrl: String?,
) {
    fun toContacts() = Contacts(phone, homePageUrl, facebookPageUrl, instagramPageUrl)
}
