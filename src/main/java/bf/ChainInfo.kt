package bf

import com.google.gson.annotations.SerializedName
import shops.ContactsResponse

/** A chain as a shop (or the chain list) carries it. */
open class ChainInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("about") val about: String?,
    @SerializedName("contacts") val contacts: ContactsResponse?,
    @SerializedName("thumb_image_url") val thumbImageUrl: String?,
    @SerializedName("thumb_photo_url") val thumbPhotoUrl: String?,
    @SerializedName("thumb_photo_urls") val thumbPhotoUrls: List<String>?,
    @SerializedName("is_exist_available_shops") val isExistAvailableShops: Boolean?,
)
