/*
 * Stores chain and shop data from network responses in the Room database. Each public call runs
 * inside one withTransaction block, so if a DAO call throws, the whole batch is rolled back.
 * processChainsResponse handles one page of chains and processChainResponse handles a single
 * chain. Both walk the shops: insertOrUpdateCity stores each shop's city, then insertOrUpdateShop
 * stores the shop entity using a builder lambda, and finally one chain row and one link row per
 * shop are written. The builder either creates a new Shop or copies the stored one, keeping
 * localData, bookingParams and preOrderParams, which the response does not supply.
 */
package ua.com.wl.dlp.domain.interactors.internal.assistants

import androidx.room.withTransaction
import chains.ChainItem
import chains.ChainResponse
import cities.ShopInfo
import com.google.android.play.core.appupdate.p_2
import converters.toChain
import converters.toCity
import entities.BookingInfo
import entities.Shop
import extensions.toChainShop
import mappers.toWorkingHours
import paging.Payload
import shops.ExtendedShopResponse
import shops.ShopResponse
import ua.com.wl.dlp.data.db.UployalDatabase
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts
import utils.combineIds

/**
 * Holds only the database. The DAOs are fetched through getters on every access instead of being
 * kept in fields.
 */
class ChainsAssistant(private val database: UployalDatabase) {

    /**
     * Resolves database.cityDao() on each access. Every city read and write below goes through
     * this getter.
     */
    private val chainDao get() = database.cityDao()

    private val shopDao get() = database.shopDao()

    /**
     * Stores one page of chains. Rows written for earlier chains on the page are rolled back if a
     * later call in the same transaction throws.
     */
    suspend fun processChainsResponse(response: Payload<ChainItem<ShopResponse>>) = database.withTransaction {
        // Returns without writing anything when the payload lacks page or pagesCount, because both
        // are needed later to compute each chain's combined id.
        val page = response.page ?: return@withTransaction
        val pagesCount = response.pagesCount ?: return@withTransaction

        // Cleanup happens only on the first page. If the entry returned by getShopCount has a
        // groupId, that id goes to deleteScheduleById before any new rows are written. Later pages
        // only add to what the first page left.
        if (page == 1) {
            shopDao.getShopCount()?.groupId?.let { chainId ->
                shopDao.deleteScheduleById(chainId)
            }
        }

        // index is the chain's position within this page, not across all pages. It is combined
        // with page and pagesCount later to form the stored chain id.
        response.items.forEachIndexed { index, chain ->
            chain.shops.forEach {
                // The city is written before the shop that refers to it, so the shop's cityId
                // points at a city row already in this transaction.
                insertOrUpdateCity(it.cityInfo)
                // The lambda receives the stored Shop, or null when insertOrUpdateShop passes
                // none, and must return the entity to persist.
                insertOrUpdateShop(it.id) { schedule ->
                    when (it) {
                        is ExtendedShopResponse -> {
                            if (schedule == null) {
                                // New entity: contacts are wrapped from the response, and working
                                // hours are converted with no earlier value to merge into.
                                Shop(
                                    shopId = it.id,
                                    isDiscountsOnly = it.name,
                                    cityId = it.cityId,
                                    distance = p_2.m0(it.location),
                                    outId = it.outId,
                                    contacts = Contacts(it.contacts),
                                    isFavourite = it.isFavourite,
                                    workingHours = it.workingHours.toWorkingHours(null),
                                    props = it.props,
                                    propSort = it.propSort,
                                    offers = ArrayList(it.offers)
                                )
                            } else {
                                // Merge: response fields replace the stored ones, while contacts
                                // and working hours are combined with the stored values. When the
                                // stored contacts are null, contacts stay null here.
                                schedule.copy(
                                    shopId = it.id,
                                    isDiscountsOnly = it.name,
                                    cityId = it.cityId,
                                    distance = p_2.m0(it.location),
                                    outId = it.outId,
                                    contacts = schedule.contacts?.copy(it.contacts),
                                    isFavourite = it.isFavourite,
                                    workingHours = it.workingHours.toWorkingHours(schedule.workingHours),
                                    props = it.props,
                                    propSort = it.propSort,
                                    offers = ArrayList(it.offers)
                                ).apply {
                                    // Assigned after copy, so the stored localData survives the
                                    // update. bookingParams and preOrderParams are passed through
                                    // their own copy().
                                    localData = schedule.localData
                                    bookingParams = schedule.bookingParams?.copy()
                                    preOrderParams = schedule.preOrderParams?.copy()
                                }
                            }
                        }

                        else -> {
                            // Mirrors the extended branch above, only without offers.
                            if (schedule == null) {
                                Shop(
                                    shopId = it.id,
                                    isDiscountsOnly = it.name,
                                    cityId = it.cityId,
                                    distance = p_2.m0(it.location),
                                    outId = it.outId,
                                    contacts = Contacts(it.contacts),
                                    isFavourite = it.isFavourite,
                                    workingHours = it.workingHours.toWorkingHours(null),
                                    props = it.props,
                                    propSort = it.propSort,
                                )
                            } else {
                                // Same merge as the extended branch: stored contacts and working
                                // hours are combined with the response values.
                                schedule.copy(
                                    shopId = it.id,
                                    isDiscountsOnly = it.name,
                                    cityId = it.cityId,
                                    distance = p_2.m0(it.location),
                                    outId = it.outId,
                                    contacts = schedule.contacts?.copy(it.contacts),
                                    isFavourite = it.isFavourite,
                                    workingHours = it.workingHours.toWorkingHours(schedule.workingHours),
                                    props = it.props,
                                    propSort = it.propSort,
                                ).apply {
                                    localData = schedule.localData
                                    bookingParams = schedule.bookingParams?.copy()
                                    preOrderParams = schedule.preOrderParams?.copy()
                                }
                            }
                        }
                    }
                }
            }
            // Runs after every shop of this chain is stored, so the link rows it writes refer to
            // shops written earlier in the same transaction.
            insertOrUpdateChainShops(page, pagesCount, index, chain)
        }
    }

    /**
     * Single-chain variant. It has no paging and no first-page cleanup, and the chain row comes
     * from toChain instead of a combined id.
     */
    suspend fun processChainResponse(response: ChainResponse) = database.withTransaction {
        response.shops.forEach {
            // As in the paged path, the city goes in first so that the shop's cityId refers to it.
            insertOrUpdateCity(it.cityInfo)
            insertOrUpdateShop(it.id) { schedule ->
                when (it) {
                    is ExtendedShopResponse -> {
                        if (schedule == null) {
                            Shop(
                                shopId = it.id,
                                isDiscountsOnly = it.name,
                                cityId = it.cityId,
                                distance = p_2.m0(it.location),
                                outId = it.outId,
                                contacts = Contacts(it.contacts),
                                isFavourite = it.isFavourite,
                                workingHours = it.workingHours.toWorkingHours(null),
                                props = it.props,
                                propSort = it.propSort,
                                offers = ArrayList(it.offers)
                            )
                        } else {
                            schedule.copy(
                                shopId = it.id,
                                isDiscountsOnly = it.name,
                                cityId = it.cityId,
                                distance = p_2.m0(it.location),
                                outId = it.outId,
                                contacts = schedule.contacts?.copy(it.contacts),
                                isFavourite = it.isFavourite,
                                workingHours = it.workingHours.toWorkingHours(schedule.workingHours),
                                props = it.props,
                                propSort = it.propSort,
                                offers = ArrayList(it.offers)
                            ).apply {
                                localData = schedule.localData
                                bookingParams = schedule.bookingParams?.copy()
                                preOrderParams = schedule.preOrderParams?.copy()
                            }
                        }
                    }

                    else -> {
                        if (schedule == null) {
                            Shop(
                                shopId = it.id,
                                isDiscountsOnly = it.name,
                                cityId = it.cityId,
                                distance = p_2.m0(it.location),
                                outId = it.outId,
                                contacts = Contacts(it.contacts),
                                isFavourite = it.isFavourite,
                                workingHours = it.workingHours.toWorkingHours(null),
                                props = it.props,
                                propSort = it.propSort,
                            )
                        } else {
                            schedule.copy(
                                shopId = it.id,
                                isDiscountsOnly = it.name,
                                cityId = it.cityId,
                                distance = p_2.m0(it.location),
                                outId = it.outId,
                                contacts = schedule.contacts?.copy(it.contacts),
                                isFavourite = it.isFavourite,
                                workingHours = it.workingHours.toWorkingHours(schedule.workingHours),
                                props = it.props,
                                propSort = it.propSort,
                            ).apply {
                                localData = schedule.localData
                                bookingParams = schedule.bookingParams?.copy()
                                preOrderParams = schedule.preOrderParams?.copy()
                            }
                        }
                    }
                }
            }
        }
        // Runs after the loop and inside the same transaction, so the chain row and links are
        // rolled back together with the shops if it throws.
        insertOrUpdateChain(response)
    }

    /**
     * For a city that already exists, the response is mapped with the stored isNative flag, or
     * false when the stored row reads as null. deleteCity is then called with the mapped city only
     * when it differs from the stored one.
     */
    private suspend fun insertOrUpdateCity(shop: ShopInfo) {
        val res = when {
            chainDao.existsCityById(shop.id) -> {
                val city = chainDao.getCityById(shop.id)
                shop.toCity(city?.isNative ?: false).also { mappedCity ->
                    if (mappedCity != city) chainDao.deleteCity(mappedCity)
                }
            }

            else -> {
                // For a new city, isNative is true only when the profile's cityId equals shop.id.
                // For example, profile cityId 7 and shop.id 7 give true; a missing profile gives
                // false.
                val profile = database.profileRankDao().getProfile()
                val condition = profile?.cityId == shop.id
                shop.toCity(condition).also { mappedCity -> chainDao.insertCity(mappedCity) }
            }
        }
        when {
            // updateNativeCity is called only when the resulting city is native and
            // isNativeCityById reports it is not yet native. In every other case nothing more is
            // written.
            res.isNative.not() -> return
            chainDao.isNativeCityById(res.id) -> return
            else -> chainDao.updateNativeCity(res.id)
        }
    }

    /**
     * existsScheduleById chooses the branch. When it is true, the result of getScheduleById goes
     * to the builder and the built entity goes to insertSchedule. When it is false, the builder
     * gets null and the result goes to updateSchedule. The builder runs exactly once per call.
     */
    private suspend fun insertOrUpdateShop(shopId: Int, schedule: (Shop?) -> Shop) {
        when {
            shopDao.existsScheduleById(shopId) -> shopDao.insertSchedule(schedule(shopDao.getScheduleById(shopId)))
            else -> shopDao.updateSchedule(schedule(null))
        }
    }

    private suspend fun insertOrUpdateChainShops(page: Int, pageCount: Int, index: Int, item: ChainItem<ShopResponse>) {
        // Chain position is derived from the page and the item's index on it
        val chainId = combineIds(page, pageCount, index)
        // combineIds gets page, pageCount and the zero-based index; the third chain on page 2
        // passes (2, pagesCount, 2). The boolean from deleteShopSchedules(item.id) picks the
        // branch: true leads to updateShop with toChainShop given existsShopById's result, and
        // false leads to insertShop with null in that place.
        when {
            shopDao.deleteShopSchedules(item.id) -> {
                shopDao.updateShop(item.toChainShop(chainId, shopDao.existsShopById(item.id)))
            }

            else -> shopDao.insertShop(item.toChainShop(chainId, null))

        }
        // Each shop of the chain gets a link row that carries this chain's id, the shop's city id
        // and its favourite flag.
        item.shops.forEach { insertOrUpdateShopChain(it.id, it.cityInfo.id, item.id, it.isFavourite) }
    }

    /**
     * Follows the same flow as insertOrUpdateChainShops, but for a single ChainResponse mapped
     * with toChain.
     */
    private suspend fun insertOrUpdateChain(chain: ChainResponse) {
        when {
            shopDao.deleteShopSchedules(chain.id) -> {
                shopDao.updateShop(chain.toChain(shopDao.existsShopById(chain.id)))
            }

            else -> shopDao.insertShop(chain.toChain(null))

        }
        chain.shops.forEach { insertOrUpdateShopChain(it.id, it.cityInfo.id, chain.id, it.isFavourite) }
    }

    /**
     * chainId may be null, in which case it is stored as the groupId unchanged.
     */
    private suspend fun insertOrUpdateShopChain(shopId: Int, cityId: Int, chainId: Int?, isFavourite: Boolean) {
        when {
            // When getShopByIdSync is true, the stored BookingInfo is copied with the new ids and
            // flag. If getShopScheduleById returns null, nothing is written.
            shopDao.getShopByIdSync(shopId) -> {
                val current = shopDao.getShopScheduleById(shopId)
                current?.copy(
                    shopId = shopId,
                    cityId = cityId,
                    groupId = chainId,
                    isFavourite = isFavourite
                )?.also { bookingInfo ->
                    if (current != bookingInfo) {
                        // Written only when the copy differs from the stored row, so an unchanged
                        // link causes no write.
                        shopDao.insertOrder(bookingInfo)
                    }
                }
            }

            else -> shopDao.updateOrder(
                BookingInfo(
                    shopId = shopId,
                    cityId = cityId,
                    groupId = chainId,
                    isFavourite = isFavourite
                )
            )
        }
    }

}
