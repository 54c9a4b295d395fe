/*
 * Declares offer access as coroutine-style calls that deliver Result values, together with paged
 * Flows of OfferItem, a live Flow per offer, and calls that mark an offer viewed or favourite. The
 * repository is also an EventPublisher of OfferEvents. DefaultImpls holds static helpers that fill
 * in omitted arguments and then delegate to pagedOffers or pagedOffersFiltered on the repository
 * they are given.
 */
package data.repository;

import androidx.paging.PagingData;
import androidx.paging.PagingConfig;

import events.OfferEvents;
import entities.OfferDetails;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import offer.Rubric;
import offers.SearchOffer;
import offers.OfferItem;
import response.Payload;
import ua.com.wl.dlp.domain.Result;
import ua.com.wl.dlp.domain.interactors.OffersSource;
import ua.com.wl.dlp.domain.interactors.events.publisher.EventPublisher;
import ua.com.wl.dlp.domain.pagination.remote_mediators.CacheConfig;

public interface OfferRepository extends EventPublisher<OfferEvents> {

    /**
     * Each helper takes the target repository as its first parameter and calls it after choosing
     * the defaulted values.
     */
    public static final class DefaultImpls {

        /**
         * Forwards to pagedOffers with page fixed at -1 and pageSize at 1. offersSource, shopId
         * and paging pass through unchanged.
         */
        public static Flow pagedOffers$default(
                OfferRepository offerRepository,
                OffersSource offersSource,
                Integer shopId,
                PagingConfig paging
        ) {
            return offerRepository.pagedOffers(
                    offersSource,
                    shopId,
                    -1,
                    1,
                    paging
            );
        }

        // Substitutes default arguments for the bits set in mask.
        public static Flow pagedOffersFiltered$default(
                OfferRepository offerRepository,
                OffersSource offersSource,
                Integer shopId,
                Integer categoryId,
                Integer rubricId,
                String query,
                PagingConfig paging,
                int mask
        ) {
            // Bit 1 is never tested, so offersSource always passes through as given.
            if ((mask & 2) != 0) {
                shopId = null;
            }
            if ((mask & 4) != 0) {
                categoryId = null;
            }
            // Bits 2, 4, 8 and 16 each null out one filter, so any of them can reach
            // pagedOffersFiltered as null.
            if ((mask & 8) != 0) {
                rubricId = null;
            }
            if ((mask & 16) != 0) {
                query = null;
            }
            // The helper has no page parameter: page is 1 when bit 32 is set and 0 otherwise. For
            // example, mask 38 (2+4+32) nulls shopId and categoryId, keeps rubricId and query, and
            // asks for page 1.
            return offerRepository.pagedOffersFiltered(
                    offersSource,
                    shopId,
                    categoryId,
                    rubricId,
                    query,
                    (mask & 32) != 0 ? 1 : 0,
                    paging
            );
        }
    }

    /**
     * Emits OfferItem values for the id as a Flow, not as a one-shot Result.
     */
    Flow<OfferItem> observeOffers(int id);

    /**
     * Delivers the same OfferDetails type as getOffer, but also takes a nullable shopId.
     */
    Object getOfferDetail(int id, Integer shopId, Continuation<? super Result<OfferDetails>> continuation);

    Object getOffers(OffersSource offersSource, Integer shopId, int page, int pageSize, Continuation<? super Result<? extends Payload<SearchOffer>>> continuation);

    /**
     * The Result holds a Payload page of SearchOffer, filtered by id, an optional shop and an
     * optional category.
     */
    Object getOffersCount(OffersSource offersSource, int id, Integer shopId, Integer categoryId, int page, int pageSize, Continuation<? super Result<? extends Payload<SearchOffer>>> continuation);

    Object getOffer(int offerId, Continuation<? super Result<OfferDetails>> continuation);

    /**
     * Pages of Rubric come back for the query, not offers.
     */
    Object searchOffers(int id, String query, int page, int pageSize, Continuation<? super Result<? extends Payload<Rubric>>> continuation);

    Object searchOffersFiltered(OffersSource offersSource, Integer shopId, Integer categoryId, Integer rubricId, String query, int page, int pageSize, Continuation<? super Result<? extends Payload<SearchOffer>>> continuation);

    Flow<PagingData<OfferItem>> pagedOffers(OffersSource offersSource, Integer shopId, int page, int pageSize, PagingConfig paging);

    Flow<PagingData<OfferItem>> pagedOffersFiltered(OffersSource offersSource, Integer shopId, Integer categoryId, Integer rubricId, String query, int page, PagingConfig paging);

    /**
     * Besides the filters and paging numbers, this takes a CacheConfig.
     */
    Flow<PagingData<OfferItem>> pagedOffersSorted(OffersSource offersSource, int id, Integer shopId, int page, int pageSize, CacheConfig cacheConfig, PagingConfig paging);

    /** Tells the server the offer was viewed; its bonuses for the view count as collected. */
    Object markOfferViewed(int offerId, Continuation<? super Result<Boolean>> continuation);

    /**
     * This and removeOfferFromFavourite both take only the offer id and report a Boolean.
     */
    Object addOfferToFavourite(int offerId, Continuation<? super Result<Boolean>> continuation);

    Object removeOfferFromFavourite(int offerId, Continuation<? super Result<Boolean>> continuation);
}
