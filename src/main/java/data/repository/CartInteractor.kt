package data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import offers.OfferItem
import ua.com.wl.dlp.domain.Result

/**
 * The cart of each shop, kept on the device: pre-order counters (and weights) of its offers and
 * its status (count, price, shop) as events.
 */
interface CartInteractor {

    /** The cart line of one offer at a shop. */
    fun cartFlow(shopId: Int, categoryId: Int): Flow<*>

    /** The shop's cart offers; each change re-emits the cart status. */
    fun cartFlow(shopId: Int): Flow<*>

    /** The cart status events (CartStatus); the latest is replayed. */
    fun getCartEvents(): MutableSharedFlow<Any>

    suspend fun fetchCart(shopId: Int): Result<Unit>

    /** Emits the status of the shop's cart (an empty status for no shop). */
    fun emitCartStatus(shopId: Int?)

    suspend fun deleteCart(shopId: Int): Result<Unit>

    suspend fun incPreOrderCounter(shopId: Int, offerId: Int, offerWeight: Float?): Result<Unit>

    suspend fun decPreOrderCounter(shopId: Int, offerId: Int, offerWeight: Float?): Result<Unit>

    /** The offers in the shop's cart. */
    suspend fun cartItems(shopId: Int): Result<List<OfferItem>>

    /** The names the view models use. */
    val cartItems: Flow<Any> get() = getCartEvents()

    fun observeCart(): Flow<Any> = getCartEvents()

    fun observeCart(shopId: Int): Flow<*> = cartFlow(shopId)

    fun setShopId(shopId: Int?) = emitCartStatus(shopId)

    suspend fun incrementPreOrder(shopId: Int, offerId: Int, offerWeight: Float?) =
        incPreOrderCounter(shopId, offerId, offerWeight)

    suspend fun decrementPreOrder(shopId: Int, offerId: Int, offerWeight: Float?) =
        decPreOrderCounter(shopId, offerId, offerWeight)

    suspend fun deletePreOrder(shopId: Int) = deleteCart(shopId)
}
