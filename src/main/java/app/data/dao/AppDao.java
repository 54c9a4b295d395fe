/*
 * Declares database operations, none implemented here: suspend-style reads and writes that take a
 * Continuation, thirteen queries returning an OffersPagingSource, and a single Flow-based
 * observer.
 */
package app.data.dao;

import java.util.List;

import indices.FavouriteIndexEntity;
import indices.IndexInPromo;
import indices.IndexInRubric;
import indices.NoveltyIndexEntity;
import indices.SearchIndexEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import offers.OfferItem;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java, so their Object
 * return is either the result or the coroutine suspension marker. hasShop and countCartItems
 * resolve to boxed values. Methods without a continuation return paging sources or flows directly.
 */
public interface AppDao {
   /**
    * The only member returning a Flow, so callers collect emissions over time instead of awaiting
    * one result.
    */
   Flow<OfferItem> observeIndices(int id);

   /**
    * Like countCartItems, its Object result resolves to a boxed Integer when the call completes.
    */
   Object countIndices(int rubricId, Continuation<? super Integer> continuation);

   OffersPagingSource getIndexRange(int shopId);

   OffersPagingSource observeShops(int shopId);

   OffersPagingSource getShopsByCity(int shopId);

   OffersPagingSource getAllCartItems();

   /**
    * Unlike the other paging queries, this one takes two ids, a shop id and a rubric id.
    */
   OffersPagingSource getCartItem(int shopId, int rubricId);

   OffersPagingSource getAllOffers();

   Object getShopById(int id, Continuation<? super OfferItem> continuation);

   OffersPagingSource getAllShops();

   /**
    * Its single argument is named limit, not an id; observeCartRange likewise pairs a shop id with
    * a limit.
    */
   OffersPagingSource observeShop(int limit);

   Object hasShop(int id, Continuation<? super Boolean> continuation);

   OffersPagingSource getCityChains();

   OffersPagingSource getCurrentChains();

   Object getFavourites(Continuation<? super List<NoveltyIndexEntity>> continuation);

   OffersPagingSource observeCartRange(int shopId, int limit);

   OffersPagingSource observeCartCount(int shopId);

   OffersPagingSource observePromos(int rubricId);

   /**
    * Write methods such as this resolve to Unit, so callers await completion and get no value
    * back.
    */
   Object insertBatch(IndexInPromo index, Continuation<? super Unit> continuation);

   Object updateShop(OfferItem offer, Continuation<? super Unit> continuation);

   Object insertFavourite(FavouriteIndexEntity index, Continuation<? super Unit> continuation);

   Object updateCartItem(IndexInRubric index, Continuation<? super Unit> continuation);

   Object clearPromos(Continuation<? super Unit> continuation);

   Object countCartItems(int id, Continuation<? super Integer> continuation);

   Object clearCart(Continuation<? super Unit> continuation);

   Object insertShop(OfferItem offer, Continuation<? super Unit> continuation);

   Object insertIndex(NoveltyIndexEntity index, Continuation<? super Unit> continuation);

   Object clearIndices(Continuation<? super Unit> continuation);

   Object deleteCartItem(int rubricId, Continuation<? super Unit> continuation);

   Object upsertCartItem(SearchIndexEntity index, Continuation<? super Unit> continuation);

   Object clearFavourites(Continuation<? super Unit> continuation);
}
