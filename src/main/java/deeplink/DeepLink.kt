package deeplink

import android.net.Uri

/** What a link that opened the app points at. */
sealed class DeepLink {
    /** A shop: the app selects it. */
    class Shop(val shopId: Int) : DeepLink()
}

/**
 * Reads a shop link: a `shop_id` query parameter, or an id after a `shop`/`shops` path segment
 * (`https://host/shop/12`). Any other link, or none, gives null.
 */
fun parseDeepLink(link: String?): DeepLink? {
    if (link.isNullOrBlank()) return null
    val uri = Uri.parse(link)
    val segments = uri.pathSegments
    val afterShop = segments.indexOfFirst { it == "shop" || it == "shops" }
        .takeIf { it >= 0 }?.let { segments.getOrNull(it + 1) }
    val id = (uri.getQueryParameter("shop_id") ?: afterShop)?.toIntOrNull()
    return id?.let { DeepLink.Shop(it) }
}
