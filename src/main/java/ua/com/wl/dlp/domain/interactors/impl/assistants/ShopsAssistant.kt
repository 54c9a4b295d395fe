/*
 * Stores shop, city, chain and booking data from network payloads in the Room database. The public
 * process methods run their writes in one transaction, so a failure inside rolls back the whole
 * batch. For each shop the city is written first, then the shop, then its chain when one is
 * present, and last the booking row. A city can also be stored as the native city without any shop
 * data.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import a7.toPosition
import a7.toShop
import androidx.lifecycle.asLiveData
import androidx.room.withTransaction
import bf.ChainInfo
import cities.ShopInfo
import cf.ShopDto
import model.BookingInfo
import city.City
import g0.toCity
import g6.toChain
import pf.DeepLinkData
import pf.DeepLinkShop
import ua.com.wl.dlp.data.db.UployalDatabase
import response.Payload
import response.page
import response.pageCount
import response.pages

class ShopsAssistant(private val database: UployalDatabase) {

    /**
     * A known city keeps its cached isNative flag, which is false when the cached row is null.
     * deleteCity runs only when the rebuilt city differs from the cache. A new city is native when
     * the profile's cityId matches it: profile city 5 and shop city 5 give true. A native city
     * then gets updateNativeCity only if isNativeCityById returns false.
     */
    private suspend fun insertOrUpdateCity(shopInfo: ShopInfo) {
        val cityId = shopInfo.cityId
        val city = if (getCityDao().existsCityById(cityId)) {
            val cachedCity = getCityDao().getCityById(cityId)
            val city = shopInfo.toCity(cachedCity?.isNative ?: false)
            if (city != cachedCity) getCityDao().deleteCity(city)
            city
        } else {
            val profileRankEntity = database.profileRankDao().getProfile()
            val isNative = profileRankEntity?.cityId == cityId
            shopInfo.toCity(isNative).also { getCityDao().insertCity(it) }
        }
        if (!city.isNative) return
        val isNativeCityExist = getCityDao().isNativeCityById(city.id)
        if (!isNativeCityExist) getCityDao().updateNativeCity(city.id)
    }

    /**
     * The stored position comes from toPosition(page, pageCount, httpIndex). When
     * existsScheduleById is false, updateSchedule gets a shop built with no prior schedule.
     * Otherwise the stored schedule is passed into toShop before insertSchedule.
     */
    private suspend fun insertOrUpdateShop(page: Int, pageCount: Int, httpIndex: Int, deepLinkShop: DeepLinkShop<ShopDto>) {
        val index = toPosition(page, pageCount, httpIndex)
        getShopDao().run {
            if (!existsScheduleById(deepLinkShop.id)) {
                updateSchedule(deepLinkShop.toShop(null, index))
            } else {
                val schedule = getScheduleById(deepLinkShop.id)
                insertSchedule(deepLinkShop.toShop(schedule, index))
            }
        }
        if (deepLinkShop.chain != null) insertOrUpdateChain(deepLinkShop.chain)
        insertOrUpdateShopChain(
            shopId = deepLinkShop.id,
            shopCityId = deepLinkShop.shopInfo.cityId,
            shopChainId = deepLinkShop.chain?.id,
            isBookable = deepLinkShop.isBookable
        )
    }

    /**
     * Same steps as the paged overload, but toShop gets no position.
     */
    private suspend fun insertOrUpdateShop(deepLinkData: DeepLinkData) {
        getShopDao().run {
            if (!existsScheduleById(deepLinkData.id)) {
                updateSchedule(deepLinkData.toShop(null))
            } else {
                val schedule = getScheduleById(deepLinkData.id)
                insertSchedule(deepLinkData.toShop(schedule))
            }
        }
        if (deepLinkData.chain != null) insertOrUpdateChain(deepLinkData.chain)
        insertOrUpdateShopChain(
            shopId = deepLinkData.id,
            shopCityId = deepLinkData.shopInfo.cityId,
            shopChainId = deepLinkData.chain?.id,
            isBookable = deepLinkData.isBookable
        )
    }

    /**
     * The Boolean returned by deleteShopSchedules for the chain id picks the branch: false inserts
     * a new chain, true passes existsShopById's result into toChain and updates.
     */
    private suspend fun insertOrUpdateChain(chain: ChainInfo) {
        getShopDao().run {
            val isChainShopExist = deleteShopSchedules(chain.id)
            if (!isChainShopExist) {
                insertShop(chain.toChain(null))
            } else {
                val cachedChain = existsShopById(chain.id)
                updateShop(chain.toChain(cachedChain))
            }
        }
    }

    /**
     * When getShopByIdSync is false, updateOrder gets a new BookingInfo. Otherwise the stored row
     * is copied with the new values, and insertOrder runs only if the copy differs. A missing or
     * unchanged row writes nothing.
     */
    private suspend fun insertOrUpdateShopChain(shopId: Int, shopCityId: Int, shopChainId: Int?, isBookable: Boolean) {
        getShopDao().run {
            val isShopExist = getShopByIdSync(shopId)
            if (!isShopExist) {
                updateOrder(BookingInfo(shopId, shopCityId, shopChainId, isBookable))
            } else {
                val bookingInfo = getShopScheduleById(shopId)
                val order = bookingInfo?.copy(shopId, shopCityId, shopChainId, isBookable)
                if (order != null && order != bookingInfo) insertOrder(order)
            }
        }
    }

    suspend fun processShopResponse(shopResponse: DeepLinkData) =
        database.withTransaction {
            insertOrUpdateCity(shopResponse.shopInfo)
            insertOrUpdateShop(shopResponse)
        }

    suspend fun processShopsResponse(pagedResponse: Payload<DeepLinkShop<ShopDto>>, searchQuery: String?, onlyUpdate: Boolean) =
        database.withTransaction {
            // A payload without page or pageCount writes nothing, since no position can be
            // derived.
            val page = pagedResponse.page ?: return@withTransaction
            val pageCount = pagedResponse.pageCount ?: return@withTransaction
            // first page of an unfiltered, non-search load: drop the stored entry first
            if (page == 1 && searchQuery == null && !onlyUpdate) {
                // The delete runs only when this value is non-null.
                val existingBookingInfo = getShopDao().observeShops(false, false).asLiveData().value
                existingBookingInfo?.run { getShopDao().deleteShop(shopId) }
            }
            val responses = pagedResponse.pages
            // Items are handled in response order, and httpIndex is the zero-based place in this
            // page. The third item of page 2 passes page 2 and index 2.
            responses.forEachIndexed { httpIndex, deepLinkShop ->
                insertOrUpdateCity(deepLinkShop.shopInfo)
                insertOrUpdateShop(page, pageCount, httpIndex, deepLinkShop)
            }
        }

    /**
     * The insert and the native mark commit together or not at all.
     */
    suspend fun setCityLogWithoutRegistration(city: City) =
        database.withTransaction {
            getCityDao().insertCity(city)
            getCityDao().updateNativeCity(city.id)
        }

    /**
     * This is public, unlike getShopDao, so callers can reach the city DAO directly.
     */
    fun getCityDao() = database.cityDao()

    private fun getShopDao() = database.shopDao()
}
