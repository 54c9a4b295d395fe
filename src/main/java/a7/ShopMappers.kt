package a7

import shops.Shop
import shops.ShopResponse

/** A shop's position in the whole list: its index on the page after the full pages before it. */
fun toPosition(page: Int, pageSize: Int, httpIndex: Int): Int = (page - 1) * pageSize + httpIndex

/**
 * The shop as the table stores it. The current flag and the consumer's booking and pre-order
 * inputs are kept from the stored row; [index] is its place in the server's list.
 */
fun ShopResponse.toShop(cached: Shop?, index: Int = cached?.indexInResponse ?: 0): Shop =
    Shop(
        id, name, about, address, location, schedule, contacts?.toContacts(), isPending, permissions,
        thumbLogoUrl, thumbPhotoUrl, thumbPhotoUrls, services, distance,
    ).apply {
        isCurrent = cached?.isCurrent ?: false
        indexInResponse = index
        bookingParams = cached?.bookingParams
        preOrderParams = cached?.preOrderParams
    }
