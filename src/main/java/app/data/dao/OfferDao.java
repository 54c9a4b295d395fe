/*
 * Declares the offer queries for one shop: Flow streams for live updates, one direct lookup of
 * cart details, and coroutine-style reads and an update that take a Continuation.
 */
package app.data.dao;

import java.util.List;

import cart.CartItem;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import offers.OfferItem;

public interface OfferDao {

    Flow observeOffers(int shopId, int offerId);

    CartItem getOfferDetails(int shopId, int offerId);

    /**
     * The Continuation parameter and Object return follow Kotlin's suspend-function form as seen
     * from Java. The Object is either the result or the coroutine suspension marker.
     */
    Object getOffers(int shopId, Continuation<? super List<OfferItem>> continuation);

    Object getOfferCount(int shopId, Continuation<? super Integer> continuation);

    Flow observeOfferCount(int shopId);

    Object countFilteredOffers(int selectedShopId, int selectedCategoryId,
                               Float price, Continuation<? super Integer> continuation);

    /**
     * Takes the same shop, category and nullable price filter as countFilteredOffers, but reports
     * a Long through the continuation.
     */
    Object updateCounters(int selectedShopId, int selectedCategoryId,
                                    Float price, Continuation<? super Long> continuation);
}
