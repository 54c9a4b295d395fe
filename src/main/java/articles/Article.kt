package articles

import com.google.gson.annotations.SerializedName

/** A news article: the card in the feed and the article opened from it. */
class Article(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?
)
