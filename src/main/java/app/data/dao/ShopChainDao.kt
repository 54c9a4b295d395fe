package app.data.dao

import androidx.paging.PagingSource
import chains.Chain
import kotlinx.coroutines.flow.Flow
import model.BookingInfo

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
}
