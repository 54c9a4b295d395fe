package app.data.dao

import androidx.paging.PagingSource
import chains.Chain
import kotlinx.coroutines.flow.Flow
import model.BookingInfo
import shops.Shop

/**
 * Shops, chains and the links between shops, cities and chains (cities_chains_shops), with the
 * current shop and chain of the native city. The names are the ones the interactors call.
 */
interface ShopChainDao {
    /** Whether a shop with this id is stored. */
    suspend fun existsScheduleById(shopId: Int): Boolean

    /** Whether a chain with this id is stored. */
    suspend fun deleteShopSchedules(chainId: Int): Boolean

    /** The stored chain with this id. */
    suspend fun existsShopById(chainId: Int): Chain?

    /** Inserts a chain. */
    suspend fun insertShop(chain: Chain)

    /** Updates a stored chain; returns the number of rows changed. */
    suspend fun updateShop(chain: Chain): Int

    fun getChains(): PagingSource<Int, Chain>

    /** Whether the shop has a city/chain link. */
    suspend fun getShopByIdSync(shopId: Int): Boolean

    /** The shop's city/chain link. */
    suspend fun getShopScheduleById(shopId: Int): BookingInfo?

    /** Updates a stored link. */
    suspend fun insertOrder(bookingInfo: BookingInfo)

    /** Inserts a link. */
    suspend fun updateOrder(bookingInfo: BookingInfo)

    fun observeCurrentShop(): Flow<BookingInfo?>

    /**
     * Makes shopId the current shop among the native city's links with this current-chain flag
     * and, unless anyPending, this pending flag.
     */
    suspend fun updateCurrentShop(shopId: Int, isCurrentChain: Boolean, anyPending: Boolean, isPendingShop: Boolean)

    /** As updateCurrentShop, choosing the first matching link of the native city. */
    suspend fun resetCurrentShop(isCurrentChain: Boolean, anyPending: Boolean, isPendingShop: Boolean)

    suspend fun clearCurrentShop()

    /** Marks the native city's links of this chain as the current chain's. */
    suspend fun updateCurrentChain(chainId: Int)

    suspend fun deleteChains()

    suspend fun deleteShops()

    suspend fun deleteCitiesChainsShops()

    /** The stored shop with this id. */
    suspend fun getScheduleById(shopId: Int): Shop?

    /** Inserts a shop (callers name it so). */
    suspend fun updateSchedule(shop: Shop)

    /** Writes a stored shop over its row (callers name it so). */
    suspend fun insertSchedule(shop: Shop)

    /** Deletes the shop and its city/chain link. */
    suspend fun deleteShop(shopId: Int)

    fun observeShop(shopId: Int): Flow<Shop?>

    /**
     * The current shop's link in the native city; with chains supported only a link of the current
     * chain, and a pending shop only when pending shops are allowed.
     */
    fun observeShops(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<BookingInfo?>

    /**
     * Shops linked to the city and the chain (any when null), pending ones only when allowed, in
     * server order.
     */
    fun getShops(cityId: Int?, chainId: Int?, isPendingAllowed: Boolean): PagingSource<Int, Shop>

    /** As getShops, as a list that follows the tables. */
    fun observeShopList(cityId: Int?, chainId: Int?, isPendingAllowed: Boolean): Flow<List<Shop>>
}
