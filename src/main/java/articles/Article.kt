package articles

import com.google.gson.annotations.SerializedName
import html.parseHtml
import org.jsoup.nodes.Element

/** A news article: the card in the feed and the article opened from it. */
class Article(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("date") val date: String? = null,
    @SerializedName("bonuses") val bonuses: String? = null,
    @SerializedName("is_bonuses_available") val isBonusesAvailable: Boolean? = null
) {
    /** The description's HTML, one element per content row. */
    val descriptionHtml: List<Element>
        get() = parseHtml(description) ?: emptyList()
}
