package chains

import bf.ChainInfo
import com.google.gson.annotations.SerializedName
import shops.ContactsResponse

/** A chain with its shops, as the chain list and the chain details send it. */
class ChainItem<T>(
    id: Int,
    name: String?,
    about: String?,
    contacts: ContactsResponse?,
    thumbImageUrl: String?,
    thumbPhotoUrl: String?,
    thumbPhotoUrls: List<String>?,
    isExistAvailableShops: Boolean?,
    @SerializedName("shops") val shops: List<T>,
) : ChainInfo(id, name, about, contacts, thumbImageUrl, thumbPhotoUrl, thumbPhotoUrls, isExistAvailableShops)
