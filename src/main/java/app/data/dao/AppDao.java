package app.data.dao;

import java.util.List;

import indices.FavouriteIndexEntity;
import indices.IndexInPromo;
import indices.IndexInRubric;
import indices.NoveltyIndexEntity;
import indices.SearchIndexEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import offers.OfferItem;

/**
 * Methods taking a Continuation are Kotlin suspend functions seen from Java, so their Object
 * return is either the result or the coroutine suspension marker. hasShop and countCartItems
 * resolve to boxed values. Methods without a continuation return query objects directly.
 */
public interface AppDao {
   kotlinx.coroutines.flow.h1_2 observeShop(int shopId);

   Object countCartItems(int shopId, Continuation<? super Integer> continuation);

   CityShopsQuery getShopsByCity(int cityId);

   Object insertPromoIndex(IndexInPromo index, Continuation<? super Unit> continuation);

   CartCountQuery observeCartCount(int shopId);

   CityChainsQuery getCityChains(int cityId);

   Object insertShop(OfferItem shop, Continuation<? super Unit> continuation);

   Object insertFavourite(FavouriteIndexEntity index, Continuation<? super Unit> continuation);

   AllShopsQuery getAllShops();

   CartItemQuery getCartItem(int offerId, int shopId);

   Object insertSearchIndex(SearchIndexEntity index, Continuation<? super Unit> continuation);

   Object clearPromos(Continuation<? super Unit> continuation);

   Object countIndices(int indexType, Continuation<? super Integer> continuation);

   NoveltyOffersListQuery getNoveltyOffersList();

   Object getShopById(int shopId, Continuation<? super OfferItem> continuation);

   FavouriteOffersQuery getFavouriteOffers();

   PromoOffersQuery observePromos(int cityId);

   Object clearFavourites(Continuation<? super Unit> continuation);

   Object hasShop(int shopId, Continuation<? super Boolean> continuation);

   Object updateShop(OfferItem shop, Continuation<? super Unit> continuation);

   Object insertNoveltyIndex(NoveltyIndexEntity index, Continuation<? super Unit> continuation);

   Object clearNovelties(Continuation<? super Unit> continuation);

   PromoIndicesQuery getPromoIndices();

   CurrentChainsQuery getCurrentChains();

   Object getFavourites(Continuation<? super List<FavouriteIndexEntity>> continuation);

   IndexRangeQuery getIndexRange(int indexType, int limit);

   Object clearIndices(int indexType, Continuation<? super Unit> continuation);

   RubricOffersQuery getRubricOffers(int rubricId);

   Object insertRubricIndex(IndexInRubric index, Continuation<? super Unit> continuation);

   SearchOffersQuery getSearchOffers(int limit);

   Object clearShops(Continuation<? super Unit> continuation);
}
