package ua.com.wl.dlp.data.db.entities.embedded.offer.variety

/** Stored by name in offers.variant_type. */
enum class OfferVariantType { PRODUCT, TRADE_ITEM, PIECE, WEIGHT }
