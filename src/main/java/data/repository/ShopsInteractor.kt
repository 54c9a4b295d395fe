package data.repository

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import chains.Chain
import city.City
import kotlinx.coroutines.flow.Flow
import model.BookingInfo
import response.Payload
import shops.Shop
import shops.ShopResponse
import ua.com.wl.dlp.domain.Result

/**
 * Shops, chains and cities: lists from the server cached in the database, shop details, the
 * native city and the current shop and chain. Several members are the names different screens
 * use for one job.
 */
interface ShopsInteractor {

    // ---- cities ----

    /** The consumer's native city as stored. */
    suspend fun getNativeCity(): Result<City?>

    /** Same as [getNativeCity]. */
    suspend fun getCurrentCity(): Result<City?>

    /**
     * The first city of the server's list (when [isOnline]) becomes the native city, for a guest
     * who continues without registration; offline the stored native city is given.
     */
    suspend fun fetchCities(pageSize: Int = 20, isOnline: Boolean = true): Result<City?>

    /** One page of the server's cities. */
    suspend fun getCities(page: Int = 1, pageSize: Int = 20): Result<Payload<City>?>

    /** Cities paged from the server from [page] (stored as they come) or, offline, from the table. */
    fun getCities(isOnline: Boolean, page: Int, config: PagingConfig): Flow<PagingData<City>>

    /** Makes the stored city with [cityId] the native one. */
    suspend fun saveNativeCity(cityId: Int): Result<Unit>

    /** The native city as it changes. */
    fun observeCity(): Flow<City?>

    /** Same as [observeCity]. */
    fun observeCurrentCity(): Flow<City?>

    // ---- shops ----

    /** Fetches the shop's details, stores them and gives the stored shop. */
    suspend fun loadShop(shopId: Int): Result<Shop?>

    /** The stored shop, fetched first when not stored yet. */
    suspend fun getShop(shopId: Int): Result<Shop?>

    /** Same as [getShop]. */
    suspend fun getShopById(shopId: Int): Result<Shop?>

    /** Same as [getShop]. */
    suspend fun shopById(shopId: Int): Result<Shop?>

    /** Same as [loadShop]: refreshes the stored shop. */
    suspend fun updateShop(shopId: Int): Result<Shop?>

    /** Writes the shop (with the consumer's booking and pre-order inputs) over its stored row. */
    suspend fun saveShop(shop: Shop): Result<Unit>

    fun observeShop(shopId: Int): Flow<Shop?>

    /** Same as [observeShop]. */
    fun getShopFlow(shopId: Int): Flow<Shop?>

    /**
     * Shops paged from the server, filtered by city, chain and [query], in [sort] order (server
     * keys such as "distance,-id"), each page stored before it is shown.
     */
    fun getShops(
        cityId: Int? = null,
        chainId: Int? = null,
        sort: String? = null,
        location: String? = null,
        query: String? = null,
        isPendingAllowed: Boolean,
        isChainSupported: Boolean,
        config: PagingConfig,
    ): Flow<PagingData<Shop>>

    /** The stored shops of the city and chain (any when null), pending ones when [pendingState]. */
    fun getShops(cityId: Int?, chainId: Int?, pendingState: Boolean): Flow<List<Shop>>

    /** Same as getShops(cityId, chainId, pendingState). */
    fun observeShops(cityId: Int?, chainId: Int?, isArchived: Boolean): Flow<List<Shop>>

    /**
     * Fetches and stores the city's and chain's shops (one page of [pagingState]'s size); unless
     * [isUpdatingOnNoData], only when none are stored yet.
     */
    suspend fun updateShops(
        cityId: Int?,
        chainId: Int?,
        pendingState: Boolean,
        isUpdatingOnNoData: Boolean,
        pagingState: PagingConfig? = null,
    ): Result<Unit>

    /**
     * Fetches and stores the first page of shops ([shopsOnPage] of them). With
     * [selectOnlyFirstShop], a list of a single shop makes that shop the current one.
     */
    suspend fun loadShops(
        cityId: Int? = null,
        chainId: Int? = null,
        isPendingShopAllowed: Boolean = true,
        pageSize: Int = 20,
        shopsOnPage: Int = pageSize,
        orderType: String? = null,
        search: String? = null,
        ordering: String? = null,
        selectOnlyFirstShop: Boolean = false,
        isFilterOrderTypeChanged: Boolean = false,
    ): Result<Payload<ShopResponse>?>

    // ---- current shop and chain ----

    /**
     * The current shop's link in the native city; with chains supported only within the current
     * chain, and a pending shop only when pending shops are allowed.
     */
    fun observeBookingInfo(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<BookingInfo?>

    /** Same as [observeBookingInfo]. */
    fun shopUpdates(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<BookingInfo?>

    /** [observeBookingInfo] while there is a current shop. */
    fun shops(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<BookingInfo>

    suspend fun getBookingInfo(isShopChainSupported: Boolean = false, isPendingShopAllowed: Boolean = true): Result<BookingInfo?>

    /** Same as [getBookingInfo]. */
    suspend fun bookingInfo(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Result<BookingInfo?>

    /** The current shop's link, whatever its chain. */
    fun observeCurrentShop(): Flow<BookingInfo?>

    /** The current shop (see [observeBookingInfo]). */
    fun observeCurrentShop(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<Shop?>

    /** Same as observeCurrentShop(isShopChainSupported, isPendingShopAllowed). */
    fun observeSelectedShop(isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Flow<Shop?>

    suspend fun fetchCurrentShop(): Result<BookingInfo?>

    /** Makes the stored shop the current one of the native city. */
    suspend fun saveSelectedShopId(shopId: Int): Result<Unit>

    /** Same as [saveSelectedShopId]. */
    suspend fun saveCurrentShopId(shopId: Int): Result<Unit>

    /** Fetches the shop and makes it the current one. */
    suspend fun fetchShop(shopId: Int, isShopChainSupported: Boolean, isPendingShopAllowed: Boolean): Result<Shop?>

    /** The chain of the current shop. */
    suspend fun getCurrentChain(): Result<Chain?>

    /** Makes the chain current; its first shop in the native city becomes the current shop. */
    suspend fun saveCurrentChainId(chainId: Int): Result<Unit>

    /** Chains paged from the server, stored with their shops, the current chain first. */
    fun getChains(config: PagingConfig): Flow<PagingData<Chain>>

    /** The chain, refreshed from the server when it answers. */
    fun getChain(chainId: Int): Flow<Chain?>

    /** The stored shops of the chain. */
    fun observeChainShops(chainId: Int): Flow<List<Shop>>
}
