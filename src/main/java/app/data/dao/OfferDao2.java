/*
 * Reads and writes a table of offers and several ordering tables (rubric, novelty, promo,
 * favourite and search indices), with some reads also joining a cart table, through one Room
 * database held by the class. Most list reads return an OffersPagingSource built from SQL that
 * joins offers to one index table and sorts by its index_in_response column; the cart-joined ones
 * add per-shop counters through COALESCE. Single-value reads run a pooled RoomSQLiteQuery on
 * Room's coroutine executor, map the cursor by hand, then close the cursor and release the query
 * in a finally block. Every write runs inside an explicit transaction, either through a prebuilt
 * insert or update adapter or through a shared delete statement. All adapters, statements and
 * converters are created once in the constructor and shared by every call.
 */
package app.data.dao;

import converters.EnumConverters;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import categories.ProductCategory;
import criteria.DateRange;
import criteria.PromotionCriteria;
import util.DbUtil;
import offers.OfferItem;
import indices.FavouriteIndexEntity;
import indices.IndexInPromo;
import indices.IndexInRubric;
import indices.NoveltyIndexEntity;
import indices.SearchIndexEntity;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import promotion.Promotion;
import promotions.OfferPromotions;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import variants.OfferVariant;

/**
 * Every public method overrides one declared by AppDao, and all state is final and set in the
 * constructor, so one instance can serve concurrent calls as far as the shared adapters and
 * statements allow.
 */
public final class OfferDao2 implements AppDao {
    /**
     * Every query, shared statement and transaction in this class goes through this one handle;
     * the constructor takes the UployalDatabase subtype but only RoomDatabase members are used.
     */
    public final RoomDatabase database;
    /**
     * Writes one OfferItem through insert; only updateShop uses it.
     */
    public final OfferInsertAdapter offerInsertAdapter;
    /**
     * Inserts IndexInRubric rows; only updateCartItem uses it.
     */
    public final IndexInRubricInsertAdapter offerIndexInsertAdapter;
    /**
     * Inserts SearchIndexEntity rows despite the field name; only upsertCartItem uses it.
     */
    public final OfferIndexInsertAdapter noveltyIndexInsertAdapter;
    /**
     * Inserts IndexInPromo rows; only insertBatch uses it.
     */
    public final IndexInPromoInsertAdapter favouriteIndexInsertAdapter;
    /**
     * Inserts NoveltyIndexEntity rows; only insertIndex uses it.
     */
    public final NoveltyIndexInsertAdapter promoIndexInsertAdapter;
    /**
     * Inserts FavouriteIndexEntity rows; only insertFavourite uses it.
     */
    public final FavouriteIndexInsertAdapter searchIndexInsertAdapter;
    /**
     * Applies an OfferItem through handle rather than insert; only insertShop uses it.
     */
    public final OfferUpdateAdapter offerUpdateAdapter;
    /**
     * Shared statement with one placeholder, bound to rubricId by deleteCartItem, its only user.
     */
    public final DeleteRubricIndicesStatement rubricIndexInsertAdapter;
    /**
     * Parameterless shared statement run by clearPromos.
     */
    public final PromoIndexClearStatement clearNoveltiesStatement;
    /**
     * Parameterless shared statement run by clearFavourites.
     */
    public final ClearNoveltyIndicesStatement clearFavouritesStatement;
    /**
     * Shared statement with one placeholder, bound by countCartItems, which returns how many rows
     * it changed.
     */
    public final DeleteFavouriteIndexStatement deleteRubricIndicesStatement;
    /**
     * Parameterless shared statement run by clearIndices.
     */
    public final DeleteSearchIndexStatement offerIndexEntityAdapter;
    /**
     * Parameterless shared statement run by clearCart.
     */
    public final DeleteAllFavouriteIndicesStatement clearSearchIndicesStatement;
    /**
     * Turns the stored variant_type string into an OfferVariantType when getShopById builds the
     * embedded variant.
     */
    public final EnumConverters offerConverters = new EnumConverters();
    /**
     * A second, separate converter instance, used for both the discount and the cash-back
     * promotion type in getShopById.
     */
    public final EnumConverters promotionConverters = new EnumConverters();

    /**
     * Builds every adapter and statement against the same database so all writes share its
     * connection and transaction state.
     */
    public OfferDao2(UployalDatabase __db) {
        this.database = __db;
        // OfferInsertAdapter and OfferUpdateAdapter (below) also receive this DAO; Java runs the
        // field initialisers for both converters before the constructor body, so they already
        // exist when this reference is handed out.
        this.offerInsertAdapter = new OfferInsertAdapter(this, __db);
        this.offerIndexInsertAdapter = new IndexInRubricInsertAdapter(__db);
        this.noveltyIndexInsertAdapter = new OfferIndexInsertAdapter(__db);
        this.favouriteIndexInsertAdapter = new IndexInPromoInsertAdapter(__db);
        this.promoIndexInsertAdapter = new NoveltyIndexInsertAdapter(__db);
        this.searchIndexInsertAdapter = new FavouriteIndexInsertAdapter(__db);
        this.offerUpdateAdapter = new OfferUpdateAdapter(this, __db);
        // Assignment order differs from field order; each object is independent, so the order has
        // no effect.
        this.rubricIndexInsertAdapter = new DeleteRubricIndicesStatement(__db);
        this.offerIndexEntityAdapter = new DeleteSearchIndexStatement(__db);
        this.clearNoveltiesStatement = new PromoIndexClearStatement(__db);
        this.clearFavouritesStatement = new ClearNoveltyIndicesStatement(__db);
        this.deleteRubricIndicesStatement = new DeleteFavouriteIndexStatement(__db);
        this.clearSearchIndicesStatement = new DeleteAllFavouriteIndicesStatement(__db);
        new DeleteOffersStatement(__db);
    }

    @Override
    public final Flow observeIndices(final int id) {
        final String s = "SELECT * FROM offers WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        // Room binds placeholders from index 1, so this fills the single ? in the WHERE clause.
        query.bindLong(1, id);
        // The false argument means the query is not wrapped in a transaction; the table list must
        // name every table the SQL reads or changes to it will not re-emit.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"offers"}, new OfferDetailsQuery(this, query));
    }

    @Override
    public final Object countIndices(final int rubricId, final Continuation<? super Integer> $completion) {
        // Putting the rubric filter in the INNER JOIN ON clause drops offers with no link row for
        // that rubric, so an offer linked twice to the same rubric would be counted twice.
        final String s = "\n        SELECT COUNT(*) FROM offers AS offer\n        INNER JOIN indices_in_rubric AS indexInRubric \n        ON offer.id = indexInRubric.offer_id\n        AND indexInRubric.rubric_id = ?\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        // The cancellation signal lets Room abort the running query if the calling coroutine is
        // cancelled.
        query.bindLong(1, rubricId); final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Integer>() {
            @Override
            public Integer call() {
                final Cursor _cursor = DbUtil.query(OfferDao2.this.database, query, false);
                try {
                    // COUNT(*) always yields one row, so null is only returned if the cursor is
                    // empty or column 0 is NULL; an unknown rubric gives 0, not null.
                    return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
                } finally {
                    // The cursor is closed before the query is released because release returns
                    // the query object to Room's shared pool, after which it must not be touched.
                    _cursor.close();
                    query.release();
                }
            }
        }, $completion);
    }

    @Override
    public final OffersPagingSource getIndexRange(final int shopId) {
        // COALESCE turns a missing cart row into counters of 0 and 0.00. The WHERE clause keeps
        // offers with no cart row at all and offers whose cart row has this shop_id; an offer
        // whose cart rows all belong to other shops matches neither test and is left out. Example:
        // shopId 5, offer A not in cart gives counter 0; offer B in cart for shop 5 with counter 3
        // gives 3; offer C in cart only for shop 7 gives no row.
        final String s = "\n        SELECT COALESCE(cart.order_counter, 0) AS pre_order_counter,\n        COALESCE(cart.order_counter_weight, 0.00) AS pre_order_counter_weight,\n        offer.* FROM offers AS offer\n        INNER JOIN indices_in_novelties AS indexInNovelties \n        ON offer.id = indexInNovelties.offer_id\n        LEFT JOIN cart\n        ON offer.id = cart.offer_id\n        WHERE cart.shop_id IS NULL OR cart.shop_id = ?\n        ORDER BY indexInNovelties.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        query.bindLong(1, shopId);
        // The table list names all three tables the SQL reads; a new join needs its table added
        // here too.
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_novelties", "cart"});
    }

    @Override
    public final OffersPagingSource observeShops(final int shopId) {
        final String s = "\n        SELECT COALESCE(cart.order_counter, 0) AS pre_order_counter,\n        COALESCE(cart.order_counter_weight, 0.00) AS pre_order_counter_weight,\n        offer.* FROM offers AS offer\n        INNER JOIN indices_in_promos AS indexInPromos \n        ON offer.id = indexInPromos.offer_id\n        LEFT JOIN cart\n        ON offer.id = cart.offer_id\n        WHERE cart.shop_id IS NULL OR cart.shop_id = ?\n        ORDER BY indexInPromos.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        query.bindLong(1, shopId);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_promos", "cart"});
    }

    @Override
    public final OffersPagingSource getShopsByCity(final int shopId) {
        final String s = "\n        SELECT COALESCE(cart.order_counter, 0) AS pre_order_counter, \n        COALESCE(cart.order_counter_weight, 0.00) AS pre_order_counter_weight,\n        offer.* FROM offers AS offer\n        INNER JOIN indices_in_search AS indexInSearch \n        ON offer.id = indexInSearch.offer_id\n        LEFT JOIN cart\n        ON offer.id = cart.offer_id\n        WHERE cart.shop_id IS NULL OR cart.shop_id = ?\n        ORDER BY indexInSearch.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        query.bindLong(1, shopId);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_search", "cart"});
    }

    @Override
    public final OffersPagingSource getAllCartItems() {
        final String s = "\n        SELECT offer.* FROM offers AS offer\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 0);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers"});
    }

    @Override
    public final OffersPagingSource getCartItem(final int shopId, final int rubricId) {
        // The rubric placeholder comes first in the SQL text, inside the join condition, and the
        // shop placeholder second, in WHERE.
        final String s = "\n        SELECT COALESCE(cart.order_counter, 0) AS pre_order_counter,\n        COALESCE(cart.order_counter_weight, 0.00) AS pre_order_counter_weight, \n        offer.* FROM offers AS offer\n       \n        INNER JOIN indices_in_rubric AS indexInRubric \n        ON offer.id = indexInRubric.offer_id\n        AND indexInRubric.rubric_id = ?\n        LEFT JOIN cart\n        ON offer.id = cart.offer_id\n        WHERE cart.shop_id IS NULL OR cart.shop_id = ?\n        ORDER BY indexInRubric.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 2);
        // Binding follows placeholder order in the SQL, not parameter order, so rubricId goes to 1
        // and shopId to 2; swapping them would filter by the wrong ids without any error.
        query.bindLong(1, rubricId);
        query.bindLong(2, shopId);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_rubric", "cart"});
    }

    @Override
    public final OffersPagingSource getAllOffers() {
        final String s = "\n        SELECT offer.* FROM offers AS offer\n        INNER JOIN indices_in_novelties AS indexInNovelties \n        ON offer.id = indexInNovelties.offer_id \n        ORDER BY indexInNovelties.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 0);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_novelties"});
    }

    @Override
    public final Object getShopById(final int id, final Continuation<? super OfferItem> $completion) {
        final String s = "SELECT * FROM offers WHERE id = ? LIMIT 1";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        query.bindLong(1, id); final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<OfferItem>() {
            @Override
            public OfferItem call() {
                final Cursor _cursor = DbUtil.query(OfferDao2.this.database, query, false);
                try {
                    // Every column position used below is fetched here, before the cursor is
                    // moved, and reused when reading the single row.
                    final int _columnIndexOfId = p_2.L(_cursor, "id");
                    final int _columnIndexOfName = p_2.L(_cursor, "name");
                    final int _columnIndexOfAbout = p_2.L(_cursor, "about");
                    final int _columnIndexOfImageUrl = p_2.L(_cursor, "image_url");
                    final int _columnIndexOfThumbImageUrl = p_2.L(_cursor, "thumb_image_url");
                    final int _columnIndexOfOutcome = p_2.L(_cursor, "outcome");
                    final int _columnIndexOfIngredients = p_2.L(_cursor, "ingredients");
                    final int _columnIndexOfDescription = p_2.L(_cursor, "description");
                    final int _columnIndexOfPubStartDate = p_2.L(_cursor, "pub_start_date");
                    final int _columnIndexOfPubFinalDate = p_2.L(_cursor, "pub_final_date");
                    final int _columnIndexOfIsNovelty = p_2.L(_cursor, "is_novelty");
                    final int _columnIndexOfIsFavourite = p_2.L(_cursor, "is_favourite");
                    final int _columnIndexOfIsPriceHidden = p_2.L(_cursor, "is_price_hidden");
                    final int _columnIndexOfAmountPerView = p_2.L(_cursor, "amount_per_view");
                    final int _columnIndexOfIsBonusesPerViewAvailable = p_2.L(_cursor, "is_bonuses_per_view_available");
                    final int _columnIndexOfIsBonusesPerViewCollected = p_2.L(_cursor, "is_bonuses_per_view_collected");
                    final int _columnIndexOfIsWeight = p_2.L(_cursor, "is_weight");
                    final int _columnIndexOfWeightUnit = p_2.L(_cursor, "weight_unit");
                    final int _columnIndexOfPreOrderCounter = p_2.L(_cursor, "pre_order_counter");
                    final int _columnIndexOfPreOrderCounterWeight = p_2.L(_cursor, "pre_order_counter_weight");
                    final int _columnIndexOfNoveltyDateRangeLower = p_2.L(_cursor, "novelty_date_range_lower");
                    final int _columnIndexOfNoveltyDateRangeUpper = p_2.L(_cursor, "novelty_date_range_upper");
                    final int _columnIndexOfVariantId = p_2.L(_cursor, "variant_id");
                    final int _columnIndexOfVariantType = p_2.L(_cursor, "variant_type");
                    final int _columnIndexOfVariantDiscountPrice = p_2.L(_cursor, "variant_discount_price");
                    final int _columnIndexOfVariantProductName = p_2.L(_cursor, "variant_product_name");
                    final int _columnIndexOfVariantProductPrice = p_2.L(_cursor, "variant_product_price");
                    final int _columnIndexOfVariantProductImgUrl = p_2.L(_cursor, "variant_product_img_url");
                    final int _columnIndexOfVariantTradeItemPriceInMoney = p_2.L(_cursor, "variant_trade_item_price_in_money");
                    final int _columnIndexOfVariantTradeItemPriceInBonuses = p_2.L(_cursor, "variant_trade_item_price_in_bonuses");
                    final int _columnIndexOfVariantTradeItemCashBackPercentage = p_2.L(_cursor, "variant_trade_item_cash_back_percentage");
                    final int _columnIndexOfVariantProductCategoryId = p_2.L(_cursor, "variant_product_category_id");
                    final int _columnIndexOfVariantProductCategoryParentId = p_2.L(_cursor, "variant_product_category_parent_id");
                    final int _columnIndexOfVariantProductCategoryName = p_2.L(_cursor, "variant_product_category_name");
                    final int _columnIndexOfPromotionsIsExists = p_2.L(_cursor, "promotions_is_exists");
                    final int _columnIndexOfPromotionsDiscountPromotionId = p_2.L(_cursor, "promotions_discount_promotion_id");
                    final int _columnIndexOfPromotionsDiscountPromotionType = p_2.L(_cursor, "promotions_discount_promotion_type");
                    final int _columnIndexOfPromotionsDiscountPromotionName = p_2.L(_cursor, "promotions_discount_promotion_name");
                    final int _columnIndexOfPromotionsDiscountPromotionPercent = p_2.L(_cursor, "promotions_discount_promotion_percent");
                    final int _columnIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice = p_2.L(_cursor, "promotions_discount_promotion_criteria_receipt_total_price");
                    final int _columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower = p_2.L(_cursor, "promotions_discount_promotion_criteria_dates_range_lower");
                    final int _columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper = p_2.L(_cursor, "promotions_discount_promotion_criteria_dates_range_upper");
                    final int _columnIndexOfPromotionsCashBackPromotionId = p_2.L(_cursor, "promotions_cash_back_promotion_id");
                    final int _columnIndexOfPromotionsCashBackPromotionType = p_2.L(_cursor, "promotions_cash_back_promotion_type");
                    final int _columnIndexOfPromotionsCashBackPromotionName = p_2.L(_cursor, "promotions_cash_back_promotion_name");
                    final int _columnIndexOfPromotionsCashBackPromotionPercent = p_2.L(_cursor, "promotions_cash_back_promotion_percent");
                    final int _columnIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice = p_2.L(_cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
                    final int _columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower = p_2.L(_cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
                    final int _columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper = p_2.L(_cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
                    final int _columnIndexOfPermissionIsPreOrderAllowed = p_2.L(_cursor, "permission_is_pre_order_allowed");
                    final int _columnIndexOfPermissionIsDeliveryAllowed = p_2.L(_cursor, "permission_is_delivery_allowed");
                    // Stays null when the cursor is empty, which is how a missing id reaches the
                    // caller.
                    OfferItem _result = null;
                    // LIMIT 1 in the SQL means at most one row, so only the first is read.
                    if (_cursor.moveToFirst()) {
                        // The id is read as a primitive int without a NULL check, unlike the other
                        // columns.
                        final int _tmpId = _cursor.getInt(_columnIndexOfId);
                        final String _tmpName = _cursor.isNull(_columnIndexOfName) ? null : _cursor.getString(_columnIndexOfName);
                        final String _tmpAbout = _cursor.isNull(_columnIndexOfAbout) ? null : _cursor.getString(_columnIndexOfAbout);
                        final String _tmpImageUrl = _cursor.isNull(_columnIndexOfImageUrl) ? null : _cursor.getString(_columnIndexOfImageUrl);
                        final String _tmpThumbImageUrl = _cursor.isNull(_columnIndexOfThumbImageUrl) ? null : _cursor.getString(_columnIndexOfThumbImageUrl);
                        final String _tmpOutcome = _cursor.isNull(_columnIndexOfOutcome) ? null : _cursor.getString(_columnIndexOfOutcome);
                        final String _tmpIngredients = _cursor.isNull(_columnIndexOfIngredients) ? null : _cursor.getString(_columnIndexOfIngredients);
                        final String _tmpDescription = _cursor.isNull(_columnIndexOfDescription) ? null : _cursor.getString(_columnIndexOfDescription);
                        final String _tmpPubStartDate = _cursor.isNull(_columnIndexOfPubStartDate) ? null : _cursor.getString(_columnIndexOfPubStartDate);
                        final String _tmpPubFinalDate = _cursor.isNull(_columnIndexOfPubFinalDate) ? null : _cursor.getString(_columnIndexOfPubFinalDate);
                        // Booleans are stored as integers: NULL stays null, 0 becomes false and
                        // any other value becomes true, e.g. 1 or 2 both give true.
                        final Integer _tmpIsNoveltyValue = _cursor.isNull(_columnIndexOfIsNovelty) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfIsNovelty));
                        final Boolean _tmpIsNovelty = _tmpIsNoveltyValue == null ? null : Boolean.valueOf(_tmpIsNoveltyValue != 0);
                        final Integer _tmpIsFavouriteValue = _cursor.isNull(_columnIndexOfIsFavourite) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfIsFavourite));
                        final Boolean _tmpIsFavourite = _tmpIsFavouriteValue == null ? null : Boolean.valueOf(_tmpIsFavouriteValue != 0);
                        final Integer _tmpIsPriceHiddenValue = _cursor.isNull(_columnIndexOfIsPriceHidden) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfIsPriceHidden));
                        final Boolean _tmpIsPriceHidden = _tmpIsPriceHiddenValue == null ? null : Boolean.valueOf(_tmpIsPriceHiddenValue != 0);
                        // amount_per_view is read as a String, not a number.
                        final String _tmpAmountPerView = _cursor.isNull(_columnIndexOfAmountPerView) ? null : _cursor.getString(_columnIndexOfAmountPerView);
                        final Integer _tmpIsBonusesPerViewAvailableValue = _cursor.isNull(_columnIndexOfIsBonusesPerViewAvailable) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfIsBonusesPerViewAvailable));
                        final Boolean _tmpIsBonusesPerViewAvailable = _tmpIsBonusesPerViewAvailableValue == null ? null : Boolean.valueOf(_tmpIsBonusesPerViewAvailableValue != 0);
                        final Integer _tmpIsBonusesPerViewCollectedValue = _cursor.isNull(_columnIndexOfIsBonusesPerViewCollected) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfIsBonusesPerViewCollected));
                        final Boolean _tmpIsBonusesPerViewCollected = _tmpIsBonusesPerViewCollectedValue == null ? null : Boolean.valueOf(_tmpIsBonusesPerViewCollectedValue != 0);
                        final Integer _tmpIsWeightValue = _cursor.isNull(_columnIndexOfIsWeight) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfIsWeight));
                        final Boolean _tmpIsWeight = _tmpIsWeightValue == null ? null : Boolean.valueOf(_tmpIsWeightValue != 0);
                        // A NULL weight_unit gives null rather than 0.0f, so callers can tell
                        // unset from zero.
                        final Float _tmpWeightUnit = _cursor.isNull(_columnIndexOfWeightUnit) ? null : Float.valueOf(_cursor.getFloat(_columnIndexOfWeightUnit));

                        // Each embedded object is null when all of its columns are null
                        final NoveltyDateRange _tmpNoveltyDateRange;
                        if (_cursor.isNull(_columnIndexOfNoveltyDateRangeLower) && _cursor.isNull(_columnIndexOfNoveltyDateRangeUpper)) {
                            _tmpNoveltyDateRange = null;
                        } else {
                            // Reached when at least one bound is present; the other may still be
                            // null, e.g. lower set and upper NULL gives a range with a null upper.
                            final String _tmpLower = _cursor.isNull(_columnIndexOfNoveltyDateRangeLower) ? null : _cursor.getString(_columnIndexOfNoveltyDateRangeLower);
                            final String _tmpUpper = _cursor.isNull(_columnIndexOfNoveltyDateRangeUpper) ? null : _cursor.getString(_columnIndexOfNoveltyDateRangeUpper);
                            _tmpNoveltyDateRange = new NoveltyDateRange(_tmpLower, _tmpUpper);
                        }

                        final OfferVariant _tmpVariant;
                        if (_cursor.isNull(_columnIndexOfVariantId) && _cursor.isNull(_columnIndexOfVariantType)
                                && _cursor.isNull(_columnIndexOfVariantDiscountPrice) && _cursor.isNull(_columnIndexOfVariantProductName)
                                && _cursor.isNull(_columnIndexOfVariantProductPrice) && _cursor.isNull(_columnIndexOfVariantProductImgUrl)
                                && _cursor.isNull(_columnIndexOfVariantTradeItemPriceInMoney) && _cursor.isNull(_columnIndexOfVariantTradeItemPriceInBonuses)
                                && _cursor.isNull(_columnIndexOfVariantTradeItemCashBackPercentage) && _cursor.isNull(_columnIndexOfVariantProductCategoryId)
                                && _cursor.isNull(_columnIndexOfVariantProductCategoryParentId) && _cursor.isNull(_columnIndexOfVariantProductCategoryName)) {
                            _tmpVariant = null;
                        } else {
                            // The variant id is nullable here, unlike the offer id.
                            final Integer _tmpVariantId = _cursor.isNull(_columnIndexOfVariantId) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfVariantId));
                            final String _tmpVariantTypeValue = _cursor.isNull(_columnIndexOfVariantType) ? null : _cursor.getString(_columnIndexOfVariantType);
                            // The string is passed to the converter even when null, so its null
                            // handling decides the variant type for a NULL column.
                            final OfferVariantType _tmpVariantType = OfferDao2.this.offerConverters.toOfferVariantType(_tmpVariantTypeValue);
                            final String _tmpVariantDiscountPrice = _cursor.isNull(_columnIndexOfVariantDiscountPrice) ? null : _cursor.getString(_columnIndexOfVariantDiscountPrice);
                            final String _tmpVariantProductName = _cursor.isNull(_columnIndexOfVariantProductName) ? null : _cursor.getString(_columnIndexOfVariantProductName);
                            final String _tmpVariantProductPrice = _cursor.isNull(_columnIndexOfVariantProductPrice) ? null : _cursor.getString(_columnIndexOfVariantProductPrice);
                            final String _tmpVariantProductImgUrl = _cursor.isNull(_columnIndexOfVariantProductImgUrl) ? null : _cursor.getString(_columnIndexOfVariantProductImgUrl);
                            final String _tmpVariantTradeItemPriceInMoney = _cursor.isNull(_columnIndexOfVariantTradeItemPriceInMoney) ? null : _cursor.getString(_columnIndexOfVariantTradeItemPriceInMoney);
                            // Bonus price is read as a Long, while the money price above is a
                            // String.
                            final Long _tmpVariantTradeItemPriceInBonuses = _cursor.isNull(_columnIndexOfVariantTradeItemPriceInBonuses) ? null : Long.valueOf(_cursor.getLong(_columnIndexOfVariantTradeItemPriceInBonuses));
                            final Integer _tmpVariantTradeItemCashBackPercentage = _cursor.isNull(_columnIndexOfVariantTradeItemCashBackPercentage) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfVariantTradeItemCashBackPercentage));
                            final ProductCategory _tmpCategory;
                            // The nested category is built only if one of its three columns is
                            // set; a variant with only a product name gets a null category. With
                            // only the category name set, both the variant and the category are
                            // built, with null ids inside.
                            if (_cursor.isNull(_columnIndexOfVariantProductCategoryId) && _cursor.isNull(_columnIndexOfVariantProductCategoryParentId)
                                    && _cursor.isNull(_columnIndexOfVariantProductCategoryName)) {
                                _tmpCategory = null;
                            } else {
                                final Integer _tmpCategoryId = _cursor.isNull(_columnIndexOfVariantProductCategoryId) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfVariantProductCategoryId));
                                final Integer _tmpCategoryParentId = _cursor.isNull(_columnIndexOfVariantProductCategoryParentId) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfVariantProductCategoryParentId));
                                final String _tmpCategoryName = _cursor.isNull(_columnIndexOfVariantProductCategoryName) ? null : _cursor.getString(_columnIndexOfVariantProductCategoryName);
                                _tmpCategory = new ProductCategory(_tmpCategoryId, _tmpCategoryParentId, _tmpCategoryName);
                            }
                            // Argument order differs from column order: the category object goes
                            // right after the image URL and before the trade-item prices, so a new
                            // field must be placed to match the OfferVariant constructor, not the
                            // column list.
                            _tmpVariant = new OfferVariant(_tmpVariantId, _tmpVariantType, _tmpVariantDiscountPrice, _tmpVariantProductName,
                                    _tmpVariantProductPrice, _tmpVariantProductImgUrl, _tmpCategory, _tmpVariantTradeItemPriceInMoney,
                                    _tmpVariantTradeItemPriceInBonuses, _tmpVariantTradeItemCashBackPercentage);
                        }

                        final OfferPromotions _tmpPromotions;
                        // The promotions object is null only when all fifteen columns are NULL, so
                        // a non-null promotions_is_exists alone is enough to build it with both
                        // promotions null.
                        if (_cursor.isNull(_columnIndexOfPromotionsIsExists) && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionId)
                                && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionType) && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionName)
                                && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionPercent) && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice)
                                && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)
                                && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionId) && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionType)
                                && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionName) && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionPercent)
                                && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower)
                                && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                            _tmpPromotions = null;
                        } else {
                            final Integer _tmpIsExistsValue = _cursor.isNull(_columnIndexOfPromotionsIsExists) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfPromotionsIsExists));
                            // Same integer-to-Boolean rule as the offer flags: NULL stays null, 0
                            // is false, anything else true.
                            final Boolean _tmpIsExists = _tmpIsExistsValue == null ? null : Boolean.valueOf(_tmpIsExistsValue != 0);

                            final Promotion _tmpDiscountPromotion;
                            // The discount promotion is built when any of its seven columns is
                            // set, independent of the cash-back columns.
                            if (_cursor.isNull(_columnIndexOfPromotionsDiscountPromotionId) && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionType)
                                    && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionName) && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionPercent)
                                    && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice)
                                    && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower)
                                    && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) {
                                _tmpDiscountPromotion = null;
                            } else {
                                final Integer _tmpDiscountId = _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionId) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfPromotionsDiscountPromotionId));
                                final String _tmpDiscountTypeValue = _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionType) ? null : _cursor.getString(_columnIndexOfPromotionsDiscountPromotionType);
                                // Discount and cash-back types both go through
                                // promotionConverters, not offerConverters.
                                final PromotionType _tmpDiscountType = OfferDao2.this.promotionConverters.toPromotionType(_tmpDiscountTypeValue);
                                final String _tmpDiscountName = _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionName) ? null : _cursor.getString(_columnIndexOfPromotionsDiscountPromotionName);
                                final String _tmpDiscountPercent = _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionPercent) ? null : _cursor.getString(_columnIndexOfPromotionsDiscountPromotionPercent);
                                final PromotionCriteria _tmpDiscountCriteria;
                                // Criteria exist only if the total price or either date bound is
                                // set; id, type, name and percent alone give a promotion with null
                                // criteria.
                                if (_cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice)
                                        && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower)
                                        && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) {
                                    _tmpDiscountCriteria = null;
                                } else {
                                    final String _tmpDiscountTotalPrice = _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice) ? null : _cursor.getString(_columnIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice);
                                    final DateRange _tmpDiscountDatesRange;
                                    // Example: lower bound set, upper NULL, total price NULL gives
                                    // criteria holding a range with a null upper and a null total
                                    // price.
                                    if (_cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower)
                                            && _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) {
                                        _tmpDiscountDatesRange = null;
                                    } else {
                                        final String _tmpLower = _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) ? null : _cursor.getString(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower);
                                        final String _tmpUpper = _cursor.isNull(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper) ? null : _cursor.getString(_columnIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper);
                                        _tmpDiscountDatesRange = new DateRange(_tmpLower, _tmpUpper);
                                    }
                                    // PromotionCriteria takes the date range first and the total
                                    // price second, the reverse of the order the columns are read.
                                    _tmpDiscountCriteria = new PromotionCriteria(_tmpDiscountDatesRange, _tmpDiscountTotalPrice);
                                }
                                _tmpDiscountPromotion = new Promotion(_tmpDiscountId, _tmpDiscountType, _tmpDiscountName, _tmpDiscountPercent, _tmpDiscountCriteria);
                            }

                            final Promotion _tmpCashBackPromotion;
                            // Mirrors the discount block column for column, with the cash_back
                            // prefix and its own null checks.
                            if (_cursor.isNull(_columnIndexOfPromotionsCashBackPromotionId) && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionType)
                                    && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionName) && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionPercent)
                                    && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice)
                                    && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower)
                                    && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                                _tmpCashBackPromotion = null;
                            } else {
                                final Integer _tmpCashBackId = _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionId) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfPromotionsCashBackPromotionId));
                                final String _tmpCashBackTypeValue = _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionType) ? null : _cursor.getString(_columnIndexOfPromotionsCashBackPromotionType);
                                final PromotionType _tmpCashBackType = OfferDao2.this.promotionConverters.toPromotionType(_tmpCashBackTypeValue);
                                final String _tmpCashBackName = _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionName) ? null : _cursor.getString(_columnIndexOfPromotionsCashBackPromotionName);
                                final String _tmpCashBackPercent = _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionPercent) ? null : _cursor.getString(_columnIndexOfPromotionsCashBackPromotionPercent);
                                final PromotionCriteria _tmpCashBackCriteria;
                                if (_cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice)
                                        && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower)
                                        && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                                    _tmpCashBackCriteria = null;
                                } else {
                                    final String _tmpCashBackTotalPrice = _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) ? null : _cursor.getString(_columnIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice);
                                    final DateRange _tmpCashBackDatesRange;
                                    if (_cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower)
                                            && _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                                        _tmpCashBackDatesRange = null;
                                    } else {
                                        final String _tmpLower = _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) ? null : _cursor.getString(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower);
                                        final String _tmpUpper = _cursor.isNull(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper) ? null : _cursor.getString(_columnIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper);
                                        _tmpCashBackDatesRange = new DateRange(_tmpLower, _tmpUpper);
                                    }
                                    // Same argument order rule as the discount criteria: range
                                    // first, then total price.
                                    _tmpCashBackCriteria = new PromotionCriteria(_tmpCashBackDatesRange, _tmpCashBackTotalPrice);
                                }
                                _tmpCashBackPromotion = new Promotion(_tmpCashBackId, _tmpCashBackType, _tmpCashBackName, _tmpCashBackPercent, _tmpCashBackCriteria);
                            }
                            // Either promotion may be null here while the wrapper itself is not.
                            _tmpPromotions = new OfferPromotions(_tmpIsExists, _tmpDiscountPromotion, _tmpCashBackPromotion);
                        }

                        final OfferPermissions _tmpPermission;
                        // Permissions are built when either flag column is set; the unset one
                        // stays null inside the object.
                        if (_cursor.isNull(_columnIndexOfPermissionIsPreOrderAllowed) && _cursor.isNull(_columnIndexOfPermissionIsDeliveryAllowed)) {
                            _tmpPermission = null;
                        } else {
                            final Integer _tmpPreOrderAllowedValue = _cursor.isNull(_columnIndexOfPermissionIsPreOrderAllowed) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfPermissionIsPreOrderAllowed));
                            final Boolean _tmpPreOrderAllowed = _tmpPreOrderAllowedValue == null ? null : Boolean.valueOf(_tmpPreOrderAllowedValue != 0);
                            final Integer _tmpDeliveryAllowedValue = _cursor.isNull(_columnIndexOfPermissionIsDeliveryAllowed) ? null : Integer.valueOf(_cursor.getInt(_columnIndexOfPermissionIsDeliveryAllowed));
                            final Boolean _tmpDeliveryAllowed = _tmpDeliveryAllowedValue == null ? null : Boolean.valueOf(_tmpDeliveryAllowedValue != 0);
                            _tmpPermission = new OfferPermissions(_tmpPreOrderAllowed, _tmpDeliveryAllowed);
                        }

                        // Positional constructor: novelty range follows is_novelty, and variant,
                        // promotions and permission sit between is_price_hidden and
                        // amount_per_view, so the order here must track OfferItem, not the column
                        // list.
                        _result = new OfferItem(_tmpId, _tmpName, _tmpAbout, _tmpImageUrl, _tmpThumbImageUrl, _tmpOutcome,
                                _tmpIngredients, _tmpDescription, _tmpPubStartDate, _tmpPubFinalDate, _tmpIsNovelty,
                                _tmpNoveltyDateRange, _tmpIsFavourite, _tmpIsPriceHidden, _tmpVariant, _tmpPromotions,
                                _tmpPermission, _tmpAmountPerView, _tmpIsBonusesPerViewAvailable,
                                _tmpIsBonusesPerViewCollected, _tmpIsWeight, _tmpWeightUnit);
                        // The pre-order counters are assigned after construction as public fields
                        // and are read without NULL checks, so a NULL value comes back as 0 or
                        // 0.0.
                        _result.preOrderCounter = _cursor.getInt(_columnIndexOfPreOrderCounter);
                        _result.preOrderCounterWeight = _cursor.getFloat(_columnIndexOfPreOrderCounterWeight);
                    }
                    // Returned after the finally block has closed the cursor and released the
                    // query.
                    return _result;
                } finally {
                    _cursor.close();
                    query.release();
                }
            }
        }, $completion);
    }

    @Override
    public final OffersPagingSource getAllShops() {
        final String s = "\n        SELECT offer.* FROM offers AS offer\n        INNER JOIN indices_in_search AS indexInSearch \n        ON offer.id = indexInSearch.offer_id\n        ORDER BY indexInSearch.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 0);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_search"});
    }

    @Override
    public final OffersPagingSource observeShop(final int shopId) {
        final String s = "\n        SELECT offer.* FROM offers AS offer\n        INNER JOIN indices_in_novelties AS indexInNovelties \n        ON offer.id = indexInNovelties.offer_id \n        ORDER BY indexInNovelties.index_in_response ASC\n        LIMIT ? OFFSET 0\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        query.bindLong(1, shopId);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_novelties"});
    }

    @Override
    public final Object hasShop(final int id, final Continuation<? super Boolean> $completion) {
        // EXISTS always returns one row holding 0 or 1, so the result is false or true in
        // practice.
        final String s = "SELECT EXISTS(SELECT * FROM offers WHERE id = ?)";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        query.bindLong(1, id); final CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DbUtil.query(OfferDao2.this.database, query, false);
                // Starts as null and keeps that value only if the cursor has no row or the column
                // is NULL.
                Boolean _result = null;
                try {
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp = _cursor.isNull(0) ? null : Integer.valueOf(_cursor.getInt(0));
                        if (_tmp != null) {
                            // Any non-zero value counts as true, matching the boolean columns in
                            // getShopById.
                            _result = _tmp != 0;
                        }
                    }
                } finally {
                    _cursor.close();
                    query.release();
                }
                // Returned after the finally block, unlike the other readers, which return from
                // inside the try.
                return _result;
            }
        }, $completion);
    }

    @Override
    public final OffersPagingSource getCityChains() {
        final String s = "\n        SELECT offer.* FROM offers AS offer\n        INNER JOIN indices_in_favourites AS indexInFavourites \n        ON offer.id = indexInFavourites.offer_id \n        ORDER BY indexInFavourites.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 0);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_favourites"});
    }

    @Override
    public final OffersPagingSource getCurrentChains() {
        final String s = "\n        SELECT offer.* FROM offers AS offer\n        INNER JOIN indices_in_promos AS indexInPromos \n        ON offer.id = indexInPromos.offer_id\n        ORDER BY indexInPromos.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 0);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_promos"});
    }

    @Override
    public final Object getFavourites(final Continuation<? super List<NoveltyIndexEntity>> $completion) {
        final String s = "SELECT * FROM indices_in_novelties ORDER BY index_in_response ASC";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 0);
        // A fresh CancellationSignal is passed here rather than one from DBUtil, and the callable
        // runs on Room's query executor.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<NoveltyIndexEntity>>() {
            @Override
            public List<NoveltyIndexEntity> call() {
                final Cursor _cursor = DbUtil.query(OfferDao2.this.database, query, false);
                final List<NoveltyIndexEntity> _result;
                try {
                    // offer_id feeds the first constructor argument and index_in_response the
                    // second, whatever the local variable names say.
                    final int _columnIndexOfFavourites = p_2.L(_cursor, "offer_id");
                    final int _columnIndexOfNovelties = p_2.L(_cursor, "index_in_response");
                    // The list is sized from the row count, so an empty table yields an empty list
                    // rather than null.
                    _result = new ArrayList<>(_cursor.getCount());
                    // moveToNext from the initial position visits every row once, in the ORDER BY
                    // order.
                    while (_cursor.moveToNext()) {
                        final NoveltyIndexEntity _item = new NoveltyIndexEntity(_cursor.getInt(_columnIndexOfFavourites), _cursor.getInt(_columnIndexOfNovelties));
                        _result.add(_item);
                    }
                } finally {
                    _cursor.close();
                    query.release();
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public final OffersPagingSource observeCartRange(final int shopId, final int limit) {
        final String s = "\n        SELECT COALESCE(cart.order_counter, 0) AS pre_order_counter, \n        COALESCE(cart.order_counter_weight, 0.00) AS pre_order_counter_weight,\n        offer.* FROM offers AS offer\n        INNER JOIN indices_in_novelties AS indexInNovelties \n        ON offer.id = indexInNovelties.offer_id\n        LEFT JOIN cart\n        ON offer.id = cart.offer_id\n        WHERE cart.shop_id IS NULL OR cart.shop_id = ?\n        ORDER BY indexInNovelties.index_in_response ASC\n        LIMIT ? OFFSET 0\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 2);
        // shopId fills the WHERE placeholder and limit the LIMIT placeholder, in the order they
        // appear in the SQL; e.g. shopId 5 and limit 10 gives at most ten novelty-ordered offers
        // under the shop-5 cart rules. SQLite treats a negative LIMIT as no limit.
        query.bindLong(1, shopId);
        query.bindLong(2, limit);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_novelties", "cart"});
    }

    @Override
    public final OffersPagingSource observeCartCount(final int shopId) {
        // The parentheses matter because AND binds tighter than OR: without them, any offer with a
        // cart row for this shop would pass even with is_favourite 0. An offer with a favourite
        // index row but is_favourite 0 is excluded.
        final String s = "\n        SELECT COALESCE(cart.order_counter, 0) AS pre_order_counter, \n        COALESCE(cart.order_counter_weight, 0.00) AS pre_order_counter_weight,\n        offer.* FROM offers AS offer\n        INNER JOIN indices_in_favourites AS indexInFavourites \n        ON offer.id = indexInFavourites.offer_id\n        LEFT JOIN cart\n        ON offer.id = cart.offer_id\n        WHERE offer.is_favourite = 1 AND (cart.shop_id IS NULL OR cart.shop_id = ?)\n        ORDER BY indexInFavourites.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        query.bindLong(1, shopId);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_favourites", "cart"});
    }

    @Override
    public final OffersPagingSource observePromos(final int rubricId) {
        final String s = "\n        SELECT offer.* FROM offers AS offer\n        INNER JOIN indices_in_rubric AS indexInRubric \n        ON offer.id = indexInRubric.offer_id\n        AND indexInRubric.rubric_id = ?\n        ORDER BY indexInRubric.index_in_response ASC\n        ";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(s, 1);
        query.bindLong(1, rubricId);
        return new OffersPagingSource(this, query, this.database, new String[]{"offers", "indices_in_rubric"});
    }

    @Override
    public final Object insertBatch(final IndexInPromo index, final Continuation<? super Unit> $completion) {
        // The true argument selects Room's transaction path for the callable, which then also
        // opens its own explicit transaction below.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // beginTransaction must come before the insert so that a failure rolls it back.
                OfferDao2.this.database.beginTransaction();
                try {
                    OfferDao2.this.favouriteIndexInsertAdapter.insert(index);
                    // Only reached if insert returns normally; if it throws, endTransaction runs
                    // without this mark and the transaction is rolled back.
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and failure alike, so the transaction is never left open.
                    OfferDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateShop(final OfferItem offer, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                OfferDao2.this.database.beginTransaction();
                try {
                    OfferDao2.this.offerInsertAdapter.insert(offer);
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertFavourite(final FavouriteIndexEntity index, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                OfferDao2.this.database.beginTransaction();
                try {
                    OfferDao2.this.searchIndexInsertAdapter.insert(index);
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object updateCartItem(final IndexInRubric index, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                OfferDao2.this.database.beginTransaction();
                try {
                    OfferDao2.this.offerIndexInsertAdapter.insert(index);
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object clearPromos(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SharedSQLiteStatement _statement = OfferDao2.this.clearNoveltiesStatement;
                // acquire hands out the shared compiled statement, so it must be paired with the
                // release in the finally block or later callers cannot reuse it.
                final SupportSQLiteStatement _stmt = _statement.acquire();
                OfferDao2.this.database.beginTransaction();
                try {
                    // Any exception here skips setTransactionSuccessful, so the statement's
                    // changes are rolled back.
                    _stmt.executeUpdateDelete();
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                    // Released only after endTransaction, so the statement is not returned while
                    // the transaction is still open.
                    _statement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object countCartItems(final int id, final Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                final SharedSQLiteStatement _statement = OfferDao2.this.deleteRubricIndicesStatement;
                final SupportSQLiteStatement _stmt = _statement.acquire();
                // Bound before the transaction starts; the statement's single placeholder is index
                // 1.
                _stmt.bindLong(1, id);
                OfferDao2.this.database.beginTransaction();
                final Integer _result;
                try {
                    // executeUpdateDelete returns the affected row count, boxed here so the
                    // suspend function can return it.
                    _result = Integer.valueOf(_stmt.executeUpdateDelete());
                    OfferDao2.this.database.setTransactionSuccessful();
                } finally {
                    OfferDao2.this.database.endTransaction();
                    _statement.release(_stmt);
                }
                // Returned after the finally block; if the statement threw, the exception
                // propagates instead and nothing is returned.
                return _result;
            }
        }, $completion);
    }

    @Override
    public final Object clearCart(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SharedSQLiteStatement _statement = OfferDao2.this.clearSearchIndicesStatement;
                final SupportSQLiteStatement _stmt = _statement.acquire();
                OfferDao2.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                    _statement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertShop(final OfferItem offer, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                OfferDao2.this.database.beginTransaction();
                try {
                    OfferDao2.this.offerUpdateAdapter.handle(offer);
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object insertIndex(final NoveltyIndexEntity index, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                OfferDao2.this.database.beginTransaction();
                try {
                    OfferDao2.this.promoIndexInsertAdapter.insert(index);
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object clearIndices(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SharedSQLiteStatement _statement = OfferDao2.this.offerIndexEntityAdapter;
                final SupportSQLiteStatement _stmt = _statement.acquire();
                OfferDao2.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                    _statement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object deleteCartItem(final int rubricId, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SharedSQLiteStatement _statement = OfferDao2.this.rubricIndexInsertAdapter;
                final SupportSQLiteStatement _stmt = _statement.acquire();
                // Bound on the freshly acquired statement before the transaction begins, as in
                // countCartItems.
                _stmt.bindLong(1, rubricId);
                OfferDao2.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                    _statement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public final Object upsertCartItem(final SearchIndexEntity index, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                OfferDao2.this.database.beginTransaction();
                try {
                    OfferDao2.this.noveltyIndexInsertAdapter.insert(index);
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final Object clearFavourites(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SharedSQLiteStatement _statement = OfferDao2.this.clearFavouritesStatement;
                final SupportSQLiteStatement _stmt = _statement.acquire();
                OfferDao2.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    OfferDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfferDao2.this.database.endTransaction();
                    _statement.release(_stmt);
                }
            }
        }, $completion);
    }
}
