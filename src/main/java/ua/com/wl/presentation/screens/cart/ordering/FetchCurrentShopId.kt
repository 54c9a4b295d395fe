/*
 * Calls getId with the shop's id when a shop is present; otherwise returns an error result
 * wrapping CurrentShopException without calling getId.
 */
package ua.com.wl.presentation.screens.cart.ordering

import models.BookingInfo
import ua.com.wl.dlp.domain.Result
import ua.com.wl.presentation.errors.CurrentShopException

suspend fun fetchCurrentShopId(
    shop: BookingInfo?,
    getId: suspend (Int) -> Result<Any>
): Result<Any> = when {
    shop != null -> getId(shop.id)
    else -> Result.Error(CurrentShopException())
}
