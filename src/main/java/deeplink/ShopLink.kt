package deeplink

/** What a link that opened the app says about a shop. */
sealed class ShopLink {
    /** The link names the shop [id]. */
    class Found(val id: Int) : ShopLink()

    /** The link names no shop. */
    object NotFound : ShopLink()
}

/** Reads a shop link the way [parseDeepLink] does. */
fun from(link: String?): ShopLink =
    (parseDeepLink(link) as? DeepLink.Shop)?.let { ShopLink.Found(it.shopId) } ?: ShopLink.NotFound
