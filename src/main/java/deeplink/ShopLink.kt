package deeplink

import android.net.Uri

/** What a link that opened the app says about a shop. */
sealed class ShopLink {
    /** The link names the shop [id], with the [comment] it carries for an order there, if any. */
    class Found(val id: Int, val comment: String? = null) : ShopLink()

    /** The link names no shop. */
    object NotFound : ShopLink()
}

/** Reads a shop link the way [parseDeepLink] does; its `comment` query parameter is the comment. */
fun from(link: String?): ShopLink =
    (parseDeepLink(link) as? DeepLink.Shop)?.let {
        ShopLink.Found(it.shopId, Uri.parse(link).getQueryParameter("comment"))
    } ?: ShopLink.NotFound
