package ua.com.wl.dlp.domain.interactors

/** Whose offers a list shows: one shop's, or those of the whole chain. */
enum class OffersSource {
    SHOP,
    CHAIN,
}
