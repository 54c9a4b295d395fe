package news

import com.google.gson.annotations.SerializedName

/** One entry of the news feed. */
class NewsItem(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?
)
