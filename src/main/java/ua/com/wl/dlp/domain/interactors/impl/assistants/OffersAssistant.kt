/*
 * Keeps locally stored offers and their ordered index lists in step with server responses and user
 * actions. Each public method runs inside a Room transaction on one database and reads or writes
 * through `offersDao()`, which always comes from the persistent database. Paged search results can
 * go to the in-memory database instead, chosen by `OffersDestination`. A stored offer is updated
 * by copying it with changed fields, and index rows carry positions that set list order.
 */
package ua.com.wl.dlp.domain.interactors.impl.assistants

import androidx.room.withTransaction
import response.Payload
import indices.FavouriteIndexEntity
import indices.IndexInPromo
import indices.IndexInRubric
import indices.NoveltyIndexEntity
import indices.SearchIndexEntity
import mappers.offerResponseToItem
import mappers.searchOfferToItem
import entities.OfferDetails as OfferResponse
import offers.SearchOffer
import paging.sortPosition
import ua.com.wl.dlp.data.db.UployalDatabase

/**
 * Both databases come from outside, and the class holds no other state.
 */
internal class OffersAssistant(
    private val database: UployalDatabase,
    private val inMemoryDatabase: UployalDatabase
) {

    suspend fun changeOfferFavouriteStatus(offerId: Int, isFavourite: Boolean) {
        database.withTransaction {
            suspend fun upsertIndexInFavourites(offerId: Int, position: Int) {
                offersDao().insertFavourite(FavouriteIndexEntity(offerId, position))
            }

            if (offersDao().hasShop(offerId)) offersDao().getShopById(offerId)?.also { shop ->
                offersDao().insertShop(shop.copy(isFavourite = isFavourite))
            }

            // Unfavouriting renumbers the favourites by list order (0, 1, 2…), and only when
            // `countCartItems` is above zero. Otherwise the favourites are left as they are.
            if (!isFavourite) {
                if (offersDao().countCartItems(offerId) > 0) {
                    offersDao().getFavourites().forEachIndexed { index, favouriteIndexEntity ->
                        upsertIndexInFavourites(
                            favouriteIndexEntity.offerId,
                            index
                        )
                    }
                }
            } else {
                // Favouriting moves each existing favourite down by one and puts this offer at
                // position 0. For example, favourites at 0 and 1 move to 1 and 2, and the new one
                // takes 0.
                offersDao().getFavourites().forEach { favouriteIndexEntity ->
                    upsertIndexInFavourites(
                        favouriteIndexEntity.offerId,
                        favouriteIndexEntity.position + 1
                    )
                }
                upsertIndexInFavourites(offerId, 0)
            }
        }
    }

    /**
     * The flag is set only if the offer is already stored. Otherwise the transaction writes
     * nothing.
     */
    suspend fun markOfferBonusesCollected(offerId: Int) {
        database.withTransaction {
            if (offersDao().hasShop(offerId)) offersDao().getShopById(offerId)
                ?.also { shop ->
                    offersDao().insertShop(shop.copy(isBonusesPerViewCollected = true))
                }
        }
    }

    suspend fun processOfferResponse(offerResponse: OfferResponse) {
        database.withTransaction {
            with(offersDao()) {
                // The branch chooses between `insertShop` and `updateShop`. The stored row, when
                // there is one, is passed to the mapper along with the response.
                if (hasShop(offerResponse.id)) {
                    val shop = getShopById(offerResponse.id)
                    insertShop(offerResponseToItem(offerResponse, shop))
                } else {
                    updateShop(
                        offerResponseToItem(offerResponse, null)
                    )
                }
            }
        }
    }

    suspend fun processOffersResponse(
        rubricId: Int?,
        destination: OffersDestination,
        pagedResponse: Payload<SearchOffer>
    ) {
        // `db` and `dao` must point at the same database so that every write below joins this
        // transaction.
        val db = when (destination) {
            OffersDestination.IN_MEMORY -> inMemoryDatabase
            else -> database
        }

        val dao = when (destination) {
            OffersDestination.IN_MEMORY -> inMemoryDatabase.appDao()
            else -> offersDao()
        }

        db.withTransaction {

            // If `page` or `pages` is missing, the lambda exits before anything is cleared or
            // written.
            val page = pagedResponse.page ?: return@withTransaction
            val pages = pagedResponse.pages ?: return@withTransaction

            // Only the first page runs the clearing call for its destination, so later pages add
            // to what earlier pages wrote. With `IN_MEMORY` and any other unlisted destination,
            // nothing is cleared.
            if (page == 1) {
                when (destination) {
                    // For `RUBRIC`, `rubricId` must be non-null; `!!` throws if it is null.
                    OffersDestination.RUBRIC -> dao.deleteCartItem(rubricId!!)
                    OffersDestination.SEARCH -> dao.clearIndices()
                    OffersDestination.PROMOS -> dao.clearPromos()
                    OffersDestination.NOVELTIES -> dao.clearFavourites()
                    OffersDestination.FAVOURITES -> dao.clearCart()
                    else -> {
                    }
                }
            }

            pagedResponse.items
                .forEachIndexed { index, searchOffer ->

                    if (dao.hasShop(searchOffer.id)) dao.getShopById(searchOffer.id).also {
                        dao.insertShop(searchOfferToItem(searchOffer, it))
                    }
                    else dao.updateShop(searchOfferToItem(searchOffer, null))

                    // `sortPosition` derives an item's stored position from the page number, the
                    // page count and its place on the page.
                    val orderIndex = sortPosition(page, pages, index)

                    // For destinations not listed here, only the offer rows are written; no index
                    // rows are added.
                    when (destination) {

                        OffersDestination.RUBRIC -> {
                            // The key packs the offer id into the high 32 bits and adds the rubric
                            // id. For example, offer 5 in rubric 7 gives 5 × 4294967296 + 7 =
                            // 21474836487. As long as the rubric id is between 0 and 2³²−1, each
                            // offer and rubric pair gets its own key.
                            dao.updateCartItem(
                                IndexInRubric(
                                    key = (searchOffer.id.toLong() shl 32) + rubricId!!,
                                    offerId = searchOffer.id,
                                    rubricId = rubricId,
                                    position = orderIndex
                                )
                            )
                        }

                        OffersDestination.SEARCH -> {
                            dao.upsertCartItem(
                                SearchIndexEntity(
                                    offerId = searchOffer.id,
                                    position = orderIndex
                                )
                            )
                        }

                        OffersDestination.PROMOS -> {
                            dao.insertBatch(
                                IndexInPromo(
                                    offerId = searchOffer.id,
                                    position = orderIndex
                                )
                            )
                        }

                        OffersDestination.NOVELTIES -> {
                            dao.insertIndex(
                                NoveltyIndexEntity(
                                    offerId = searchOffer.id,
                                    position = orderIndex
                                )
                            )
                        }

                        OffersDestination.FAVOURITES -> {
                            dao.insertFavourite(
                                FavouriteIndexEntity(
                                    offerId = searchOffer.id,
                                    position = orderIndex
                                )
                            )
                        }

                        else -> {
                        }
                    }
                }
        }
    }

    /**
     * This always returns the persistent database's DAO, even when a call writes in-memory offers.
     */
    fun offersDao() = database.appDao()
}
