/*
 * Reads and writes a cart table keyed by shop id and offer id, and joins it to the offers table to
 * list the offers in a shop's cart with their counts. Read methods build a RoomSQLiteQuery, bind
 * the ids and map cursor columns onto CartItem or OfferItem objects. They come in three forms: a
 * Flow that re-runs when the named tables change, a blocking call, or a suspending call through
 * CoroutinesRoom.execute. Writes use four prepared statements created once in the constructor.
 * Each write acquires its statement, runs it inside a database transaction and releases it in a
 * finally block. Two of the writes are done by separate Callable classes in this package, which
 * reach into this DAO's public database and statement fields.
 */
package app.data.dao;

import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ua.com.wl.dlp.data.db.UployalDatabase;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import offers.OfferItem;
import cart.CartItem;
import util.DbUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import promotions.OfferPromotions;
import promotion.Promotion;
import variants.OfferVariant;
import categories.ProductCategory;
import criteria.PromotionCriteria;
import criteria.DateRange;
import converters.EnumConverters;

/**
 * Implements OfferDao on top of the cart table. The same instance is handed to each helper
 * callable, which then reads its fields directly.
 */
public final class CartDaoImpl implements OfferDao {
    public final EnumConverters offerConverter = new EnumConverters();
    public final EnumConverters promotionConverter = new EnumConverters();
    /**
     * Every query, flow and transaction in this class goes through this database, and the helper
     * callables use it through this field as well.
     */
    public final RoomDatabase database;
    /**
     * Used only by getOfferCount, where just the shop id is bound.
     */
    public final CartDeleteStatement resetCounterStatement;
    /**
     * Used by InsertCartWeightCallable, which binds eight parameters to it.
     */
    public final CartUpsertStatement setWeightStatement;
    /**
     * Used by UpdateCartCounterCallable, which binds the weight, the shop id and the offer id in
     * that order.
     */
    public final CartDecrementStatement updateCounterStatement;
    /**
     * Run by UpdateCartCounterCallable straight after the counter update and in the same
     * transaction, bound to the shop id and offer id.
     */
    public final DeleteEmptyCartItemsStatement deleteEmptyStatement;

    /**
     * Creates each statement wrapper once against the same database, so every later call reuses it
     * through acquire and release instead of preparing its own.
     */
    public CartDaoImpl(UployalDatabase database) {
        this.database = database;
        this.resetCounterStatement = new CartDeleteStatement(database);
        this.setWeightStatement = new CartUpsertStatement(database);
        this.updateCounterStatement = new CartDecrementStatement(database);
        this.deleteEmptyStatement = new DeleteEmptyCartItemsStatement(database);
    }

    /**
     * Emits the cart line for one shop and offer as a Flow. The query is re-run whenever the cart
     * table changes.
     */
    @Override
    public final Flow observeOffers(int shopId, int offerId) {
        // LIMIT 1 means at most one cart row comes back, so even if several rows share the shop
        // and offer pair, only the first one SQLite returns is used.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM cart\n        WHERE cart.shop_id = ? \n        AND cart.offer_id = ?\n        LIMIT 1\n        ", 2);
        query.bindLong(1, shopId);
        query.bindLong(2, offerId);
        // Only the cart table is observed, so changes to offers do not cause a new emission. The
        // query is handed to OrderCounterQueryCallable and is not released in this method.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"cart"}, new OrderCounterQueryCallable(this, query));
    }

    /**
     * Blocking version of the same lookup. It maps the single matching cart row to a CartItem, or
     * returns null when the shop has no line for that offer.
     */
    @Override
    public final CartItem getOfferDetails(int shopId, int offerId) {
        CartItem cartItem;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT * FROM cart\n        WHERE cart.shop_id = ? \n        AND cart.offer_id = ?\n        LIMIT 1\n        ", 2);
        query.bindLong(1, shopId);
        query.bindLong(2, offerId);
        // Room's assertion stops this synchronous read from being called from inside a suspending
        // transaction.
        this.database.assertNotSuspendingTransaction();
        Cursor c = DbUtil.query(this.database, query, false);
        try {
            int shopIdColumn = p_2.L(c, "shop_id");
            int offerIdColumn = p_2.L(c, "offer_id");
            int orderCounterColumn = p_2.L(c, "order_counter");
            int orderCounterWeightColumn = p_2.L(c, "order_counter_weight");
            // When moveToFirst is false there is no matching row, so the method returns null
            // instead of throwing, and callers must handle that null.
            if (c.moveToFirst()) {
                int cartShopId = c.getInt(shopIdColumn);
                int cartOfferId = c.getInt(offerIdColumn);
                int orderCounter = c.getInt(orderCounterColumn);
                // isNull is checked before reading, so a missing weight stays null instead of
                // being turned into a number such as 0.
                Float orderCounterWeight = null;
                if (!c.isNull(orderCounterWeightColumn)) {
                    orderCounterWeight = Float.valueOf(c.getFloat(orderCounterWeightColumn));
                }
                cartItem = new CartItem(cartShopId, cartOfferId, orderCounter, orderCounterWeight);
            } else {
                cartItem = null;
            }
            return cartItem;
        } finally {
            // The cursor is closed and the query released even if the mapping throws. Release
            // returns the RoomSQLiteQuery to Room's shared pool, so it must not be touched
            // afterwards.
            c.close();
            query.release();
        }
    }

    /**
     * Suspending one-shot read that lists every offer with a positive cart counter in the given
     * shop, each one carrying its cart counter and weight.
     */
    @Override
    public final Object getOffers(int shopId, Continuation<? super List<OfferItem>> continuation) {
        // The inner join keeps only offers that have a cart row for this shop with order_counter
        // above 0, and a cart row whose offer_id has no offers row is dropped. The cart columns
        // are aliased to pre_order_counter names, which the mapping below reads.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT offer.*, cart.order_counter AS pre_order_counter,\n        cart.order_counter_weight AS pre_order_counter_weight FROM offers AS offer\n        INNER JOIN cart AS cart\n        ON offer.id = cart.offer_id\n        WHERE cart.shop_id = ?\n        AND cart.order_counter > 0\n        ", 1);
        // The cancellation signal lets a cancelled coroutine abort the running query.
        query.bindLong(1, shopId); CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // The callable releases the query in its finally block, so it must not be invoked twice; a
        // second run would use a query already returned to the pool.
        Callable<List<OfferItem>> callable = new Callable<List<OfferItem>>() {
            @Override
            public List<OfferItem> call() {
                Cursor c = DbUtil.query(CartDaoImpl.this.database, query, false);
                try {
                    int idColumn = p_2.L(c, "id");
                    int nameColumn = p_2.L(c, "name");
                    int aboutColumn = p_2.L(c, "about");
                    int imageUrlColumn = p_2.L(c, "image_url");
                    int thumbImageUrlColumn = p_2.L(c, "thumb_image_url");
                    int outcomeColumn = p_2.L(c, "outcome");
                    int ingredientsColumn = p_2.L(c, "ingredients");
                    int descriptionColumn = p_2.L(c, "description");
                    int pubStartDateColumn = p_2.L(c, "pub_start_date");
                    int pubFinalDateColumn = p_2.L(c, "pub_final_date");
                    int isNoveltyColumn = p_2.L(c, "is_novelty");
                    int isFavouriteColumn = p_2.L(c, "is_favourite");
                    int isPriceHiddenColumn = p_2.L(c, "is_price_hidden");
                    int amountPerViewColumn = p_2.L(c, "amount_per_view");
                    int bonusesAvailableColumn = p_2.L(c, "is_bonuses_per_view_available");
                    int bonusesCollectedColumn = p_2.L(c, "is_bonuses_per_view_collected");
                    int isWeightColumn = p_2.L(c, "is_weight");
                    int weightUnitColumn = p_2.L(c, "weight_unit");
                    int preOrderCounterColumn = p_2.L(c, "pre_order_counter");
                    int preOrderCounterWeightColumn = p_2.L(c, "pre_order_counter_weight");
                    int noveltyLowerColumn = p_2.L(c, "novelty_date_range_lower");
                    int noveltyUpperColumn = p_2.L(c, "novelty_date_range_upper");
                    int variantIdColumn = p_2.L(c, "variant_id");
                    int variantTypeColumn = p_2.L(c, "variant_type");
                    int variantDiscountPriceColumn = p_2.L(c, "variant_discount_price");
                    int variantProductNameColumn = p_2.L(c, "variant_product_name");
                    int variantProductPriceColumn = p_2.L(c, "variant_product_price");
                    int variantProductImgUrlColumn = p_2.L(c, "variant_product_img_url");
                    int variantPriceInMoneyColumn = p_2.L(c, "variant_trade_item_price_in_money");
                    int variantPriceInBonusesColumn = p_2.L(c, "variant_trade_item_price_in_bonuses");
                    int variantCashBackColumn = p_2.L(c, "variant_trade_item_cash_back_percentage");
                    int categoryIdColumn = p_2.L(c, "variant_product_category_id");
                    int categoryParentIdColumn = p_2.L(c, "variant_product_category_parent_id");
                    int categoryNameColumn = p_2.L(c, "variant_product_category_name");
                    int promotionsExistsColumn = p_2.L(c, "promotions_is_exists");
                    int discountIdColumn = p_2.L(c, "promotions_discount_promotion_id");
                    int discountTypeColumn = p_2.L(c, "promotions_discount_promotion_type");
                    int discountNameColumn = p_2.L(c, "promotions_discount_promotion_name");
                    int discountPercentColumn = p_2.L(c, "promotions_discount_promotion_percent");
                    int discountReceiptTotalColumn = p_2.L(c, "promotions_discount_promotion_criteria_receipt_total_price");
                    int discountDatesLowerColumn = p_2.L(c, "promotions_discount_promotion_criteria_dates_range_lower");
                    int discountDatesUpperColumn = p_2.L(c, "promotions_discount_promotion_criteria_dates_range_upper");
                    int cashBackIdColumn = p_2.L(c, "promotions_cash_back_promotion_id");
                    int cashBackTypeColumn = p_2.L(c, "promotions_cash_back_promotion_type");
                    int cashBackNameColumn = p_2.L(c, "promotions_cash_back_promotion_name");
                    int cashBackPercentColumn = p_2.L(c, "promotions_cash_back_promotion_percent");
                    int cashBackReceiptTotalColumn = p_2.L(c, "promotions_cash_back_promotion_criteria_receipt_total_price");
                    int cashBackDatesLowerColumn = p_2.L(c, "promotions_cash_back_promotion_criteria_dates_range_lower");
                    int cashBackDatesUpperColumn = p_2.L(c, "promotions_cash_back_promotion_criteria_dates_range_upper");
                    int preOrderAllowedColumn = p_2.L(c, "permission_is_pre_order_allowed");
                    int deliveryAllowedColumn = p_2.L(c, "permission_is_delivery_allowed");
                    // The list is pre-sized to the row count. An empty result gives an empty list,
                    // never null.
                    ArrayList<OfferItem> offerItems = new ArrayList<>(c.getCount());
                    // Each cursor row becomes one OfferItem in cursor order. The SQL has no ORDER
                    // BY, so the order is whatever SQLite returns.
                    while (c.moveToNext()) {
                        int id = c.getInt(idColumn);
                        String name = c.isNull(nameColumn) ? null : c.getString(nameColumn);
                        String about = c.isNull(aboutColumn) ? null : c.getString(aboutColumn);
                        String imageUrl = c.isNull(imageUrlColumn) ? null : c.getString(imageUrlColumn);
                        String thumbImageUrl = c.isNull(thumbImageUrlColumn) ? null : c.getString(thumbImageUrlColumn);
                        String outcome = c.isNull(outcomeColumn) ? null : c.getString(outcomeColumn);
                        String ingredients = c.isNull(ingredientsColumn) ? null : c.getString(ingredientsColumn);
                        String description = c.isNull(descriptionColumn) ? null : c.getString(descriptionColumn);
                        String pubStartDate = c.isNull(pubStartDateColumn) ? null : c.getString(pubStartDateColumn);
                        String pubFinalDate = c.isNull(pubFinalDateColumn) ? null : c.getString(pubFinalDateColumn);
                        // Flags are stored as integers: NULL stays null, 0 becomes false and any
                        // other value, for example 2, becomes true.
                        Integer isNoveltyValue = c.isNull(isNoveltyColumn) ? null : Integer.valueOf(c.getInt(isNoveltyColumn));
                        Boolean isNovelty = isNoveltyValue == null ? null : Boolean.valueOf(isNoveltyValue.intValue() != 0);
                        Integer isFavouriteValue = c.isNull(isFavouriteColumn) ? null : Integer.valueOf(c.getInt(isFavouriteColumn));
                        Boolean isFavourite = isFavouriteValue == null ? null : Boolean.valueOf(isFavouriteValue.intValue() != 0);
                        Integer isPriceHiddenValue = c.isNull(isPriceHiddenColumn) ? null : Integer.valueOf(c.getInt(isPriceHiddenColumn));
                        Boolean isPriceHidden = isPriceHiddenValue == null ? null : Boolean.valueOf(isPriceHiddenValue.intValue() != 0);
                        String amountPerView = c.isNull(amountPerViewColumn) ? null : c.getString(amountPerViewColumn);
                        Integer bonusesAvailableValue = c.isNull(bonusesAvailableColumn) ? null : Integer.valueOf(c.getInt(bonusesAvailableColumn));
                        Boolean bonusesAvailable = bonusesAvailableValue == null ? null : Boolean.valueOf(bonusesAvailableValue.intValue() != 0);
                        Integer bonusesCollectedValue = c.isNull(bonusesCollectedColumn) ? null : Integer.valueOf(c.getInt(bonusesCollectedColumn));
                        Boolean bonusesCollected = bonusesCollectedValue == null ? null : Boolean.valueOf(bonusesCollectedValue.intValue() != 0);
                        Integer isWeightValue = c.isNull(isWeightColumn) ? null : Integer.valueOf(c.getInt(isWeightColumn));
                        Boolean isWeight = isWeightValue == null ? null : Boolean.valueOf(isWeightValue.intValue() != 0);
                        // weight_unit follows the same rule: a NULL column gives a null Float, not
                        // 0.
                        Float weightUnit = c.isNull(weightUnitColumn) ? null : Float.valueOf(c.getFloat(weightUnitColumn));

                        // Embedded objects are null only when all of their columns are null.
                        NoveltyDateRange noveltyDateRange;
                        if (c.isNull(noveltyLowerColumn) && c.isNull(noveltyUpperColumn)) {
                            noveltyDateRange = null;
                        } else {
                            String noveltyLower = c.isNull(noveltyLowerColumn) ? null : c.getString(noveltyLowerColumn);
                            String noveltyUpper = c.isNull(noveltyUpperColumn) ? null : c.getString(noveltyUpperColumn);
                            noveltyDateRange = new NoveltyDateRange(noveltyLower, noveltyUpper);
                        }

                        OfferVariant offerVariant;
                        // The category columns count toward this test. So a row whose only
                        // non-null variant column is the category name, say "Drinks", still yields
                        // an OfferVariant with every other field null and a ProductCategory(null,
                        // null, "Drinks").
                        if (c.isNull(variantIdColumn) && c.isNull(variantTypeColumn) && c.isNull(variantDiscountPriceColumn)
                                && c.isNull(variantProductNameColumn) && c.isNull(variantProductPriceColumn)
                                && c.isNull(variantProductImgUrlColumn) && c.isNull(variantPriceInMoneyColumn)
                                && c.isNull(variantPriceInBonusesColumn) && c.isNull(variantCashBackColumn)
                                && c.isNull(categoryIdColumn) && c.isNull(categoryParentIdColumn) && c.isNull(categoryNameColumn)) {
                            offerVariant = null;
                        } else {
                            Integer variantId = c.isNull(variantIdColumn) ? null : Integer.valueOf(c.getInt(variantIdColumn));
                            String variantTypeValue = c.isNull(variantTypeColumn) ? null : c.getString(variantTypeColumn);
                            // The type text, which may be null, is passed to the enum converter,
                            // and that converter decides what null or unknown text maps to.
                            OfferVariantType offerVariantType = EnumConverters.toOfferVariantType(variantTypeValue);
                            String discountPrice = c.isNull(variantDiscountPriceColumn) ? null : c.getString(variantDiscountPriceColumn);
                            String productName = c.isNull(variantProductNameColumn) ? null : c.getString(variantProductNameColumn);
                            String productPrice = c.isNull(variantProductPriceColumn) ? null : c.getString(variantProductPriceColumn);
                            String productImgUrl = c.isNull(variantProductImgUrlColumn) ? null : c.getString(variantProductImgUrlColumn);
                            String priceInMoney = c.isNull(variantPriceInMoneyColumn) ? null : c.getString(variantPriceInMoneyColumn);
                            Long priceInBonuses = c.isNull(variantPriceInBonusesColumn) ? null : Long.valueOf(c.getLong(variantPriceInBonusesColumn));
                            Integer cashBackPercentage = c.isNull(variantCashBackColumn) ? null : Integer.valueOf(c.getInt(variantCashBackColumn));
                            ProductCategory productCategory;
                            // Checked again inside, so a variant with an id but no category
                            // columns gets a null category rather than one with all fields null.
                            if (c.isNull(categoryIdColumn) && c.isNull(categoryParentIdColumn) && c.isNull(categoryNameColumn)) {
                                productCategory = null;
                            } else {
                                Integer categoryId = c.isNull(categoryIdColumn) ? null : Integer.valueOf(c.getInt(categoryIdColumn));
                                Integer categoryParentId = c.isNull(categoryParentIdColumn) ? null : Integer.valueOf(c.getInt(categoryParentIdColumn));
                                String categoryName = c.isNull(categoryNameColumn) ? null : c.getString(categoryNameColumn);
                                productCategory = new ProductCategory(categoryId, categoryParentId, categoryName);
                            }
                            // The constructor order differs from the read order: the category goes
                            // between the image URL and the trade-item prices.
                            offerVariant = new OfferVariant(variantId, offerVariantType, discountPrice, productName, productPrice, productImgUrl, productCategory, priceInMoney, priceInBonuses, cashBackPercentage);
                        }

                        OfferPromotions offerPromotions;
                        // promotions_is_exists is part of this test, so a row where only that flag
                        // is set, for example to 0, yields OfferPromotions(false, null, null)
                        // rather than null.
                        if (c.isNull(promotionsExistsColumn) && c.isNull(discountIdColumn) && c.isNull(discountTypeColumn)
                                && c.isNull(discountNameColumn) && c.isNull(discountPercentColumn)
                                && c.isNull(discountReceiptTotalColumn) && c.isNull(discountDatesLowerColumn)
                                && c.isNull(discountDatesUpperColumn) && c.isNull(cashBackIdColumn)
                                && c.isNull(cashBackTypeColumn) && c.isNull(cashBackNameColumn)
                                && c.isNull(cashBackPercentColumn) && c.isNull(cashBackReceiptTotalColumn)
                                && c.isNull(cashBackDatesLowerColumn) && c.isNull(cashBackDatesUpperColumn)) {
                            offerPromotions = null;
                        } else {
                            Integer existsValue = c.isNull(promotionsExistsColumn) ? null : Integer.valueOf(c.getInt(promotionsExistsColumn));
                            Boolean isExists = existsValue == null ? null : Boolean.valueOf(existsValue.intValue() != 0);

                            Promotion discountPromotion;
                            // The discount promotion is built only if at least one of its seven
                            // columns, criteria columns included, is non-null. The cash-back block
                            // below applies the same rule to its own seven columns.
                            if (c.isNull(discountIdColumn) && c.isNull(discountTypeColumn) && c.isNull(discountNameColumn)
                                    && c.isNull(discountPercentColumn) && c.isNull(discountReceiptTotalColumn)
                                    && c.isNull(discountDatesLowerColumn) && c.isNull(discountDatesUpperColumn)) {
                                discountPromotion = null;
                            } else {
                                Integer discountId = c.isNull(discountIdColumn) ? null : Integer.valueOf(c.getInt(discountIdColumn));
                                String discountTypeValue = c.isNull(discountTypeColumn) ? null : c.getString(discountTypeColumn);
                                PromotionType discountType = EnumConverters.toPromotionType(discountTypeValue);
                                String discountName = c.isNull(discountNameColumn) ? null : c.getString(discountNameColumn);
                                String discountPercent = c.isNull(discountPercentColumn) ? null : c.getString(discountPercentColumn);
                                PromotionCriteria discountCriteria;
                                // Criteria are built when the receipt total or either date bound
                                // is present, so dates alone give criteria with a null receipt
                                // total.
                                if (c.isNull(discountReceiptTotalColumn) && c.isNull(discountDatesLowerColumn) && c.isNull(discountDatesUpperColumn)) {
                                    discountCriteria = null;
                                } else {
                                    String receiptTotalPrice = c.isNull(discountReceiptTotalColumn) ? null : c.getString(discountReceiptTotalColumn);
                                    DateRange datesRange;
                                    // A DateRange is built when either bound is present, so a
                                    // range with only a lower bound keeps that bound and null for
                                    // the upper.
                                    if (c.isNull(discountDatesLowerColumn) && c.isNull(discountDatesUpperColumn)) {
                                        datesRange = null;
                                    } else {
                                        String datesLower = c.isNull(discountDatesLowerColumn) ? null : c.getString(discountDatesLowerColumn);
                                        String datesUpper = c.isNull(discountDatesUpperColumn) ? null : c.getString(discountDatesUpperColumn);
                                        datesRange = new DateRange(datesLower, datesUpper);
                                    }
                                    // PromotionCriteria takes the date range first and the receipt
                                    // total second, the reverse of the order they were read in.
                                    discountCriteria = new PromotionCriteria(datesRange, receiptTotalPrice);
                                }
                                discountPromotion = new Promotion(discountId, discountType, discountName, discountPercent, discountCriteria);
                            }

                            Promotion cashBackPromotion;
                            if (c.isNull(cashBackIdColumn) && c.isNull(cashBackTypeColumn) && c.isNull(cashBackNameColumn)
                                    && c.isNull(cashBackPercentColumn) && c.isNull(cashBackReceiptTotalColumn)
                                    && c.isNull(cashBackDatesLowerColumn) && c.isNull(cashBackDatesUpperColumn)) {
                                cashBackPromotion = null;
                            } else {
                                Integer cashBackId = c.isNull(cashBackIdColumn) ? null : Integer.valueOf(c.getInt(cashBackIdColumn));
                                String cashBackTypeValue = c.isNull(cashBackTypeColumn) ? null : c.getString(cashBackTypeColumn);
                                PromotionType cashBackType = EnumConverters.toPromotionType(cashBackTypeValue);
                                String cashBackName = c.isNull(cashBackNameColumn) ? null : c.getString(cashBackNameColumn);
                                String cashBackPercent = c.isNull(cashBackPercentColumn) ? null : c.getString(cashBackPercentColumn);
                                PromotionCriteria cashBackCriteria;
                                if (c.isNull(cashBackReceiptTotalColumn) && c.isNull(cashBackDatesLowerColumn) && c.isNull(cashBackDatesUpperColumn)) {
                                    cashBackCriteria = null;
                                } else {
                                    String receiptTotalPrice = c.isNull(cashBackReceiptTotalColumn) ? null : c.getString(cashBackReceiptTotalColumn);
                                    DateRange datesRange;
                                    if (c.isNull(cashBackDatesLowerColumn) && c.isNull(cashBackDatesUpperColumn)) {
                                        datesRange = null;
                                    } else {
                                        String datesLower = c.isNull(cashBackDatesLowerColumn) ? null : c.getString(cashBackDatesLowerColumn);
                                        String datesUpper = c.isNull(cashBackDatesUpperColumn) ? null : c.getString(cashBackDatesUpperColumn);
                                        datesRange = new DateRange(datesLower, datesUpper);
                                    }
                                    // Same argument order as the discount criteria: date range
                                    // first, receipt total second.
                                    cashBackCriteria = new PromotionCriteria(datesRange, receiptTotalPrice);
                                }
                                cashBackPromotion = new Promotion(cashBackId, cashBackType, cashBackName, cashBackPercent, cashBackCriteria);
                            }
                            // isExists comes straight from the flag column and does not depend on
                            // whether either promotion was built, so true with two null promotions
                            // is possible.
                            offerPromotions = new OfferPromotions(isExists, discountPromotion, cashBackPromotion);
                        }

                        OfferPermissions offerPermissions;
                        // Permissions are null only when both columns are NULL. Otherwise each
                        // flag keeps its own null, false or true.
                        if (c.isNull(preOrderAllowedColumn) && c.isNull(deliveryAllowedColumn)) {
                            offerPermissions = null;
                        } else {
                            Integer preOrderAllowedValue = c.isNull(preOrderAllowedColumn) ? null : Integer.valueOf(c.getInt(preOrderAllowedColumn));
                            Boolean preOrderAllowed = preOrderAllowedValue == null ? null : Boolean.valueOf(preOrderAllowedValue.intValue() != 0);
                            Integer deliveryAllowedValue = c.isNull(deliveryAllowedColumn) ? null : Integer.valueOf(c.getInt(deliveryAllowedColumn));
                            Boolean deliveryAllowed = deliveryAllowedValue == null ? null : Boolean.valueOf(deliveryAllowedValue.intValue() != 0);
                            offerPermissions = new OfferPermissions(preOrderAllowed, deliveryAllowed);
                        }

                        // The cart values are not constructor arguments; they are assigned to the
                        // item's fields just after it is built.
                        OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, offerPromotions, offerPermissions, amountPerView, bonusesAvailable, bonusesCollected, isWeight, weightUnit);
                        // pre_order_counter comes from cart.order_counter, which the WHERE clause
                        // keeps above 0 for every row reaching this line.
                        offerItem.preOrderCounter = c.getInt(preOrderCounterColumn);
                        offerItem.preOrderCounterWeight = c.getFloat(preOrderCounterWeightColumn);
                        offerItems.add(offerItem);
                    }
                    return offerItems;
                } finally {
                    c.close();
                    query.release();
                }
            }
        };
        // Passing false means Room adds no transaction around the read. The call suspends until
        // the callable's list is ready and delivers it through the continuation.
        return CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    /**
     * Emits, as a Flow, the same joined list of cart offers for the shop that getOffers returns,
     * not a number.
     */
    @Override
    public final Flow observeOfferCount(int shopId) {
        // This is the same SQL as getOffers. Changing one without the other would make the
        // observed list and the one-shot list disagree.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT offer.*, cart.order_counter AS pre_order_counter,\n        cart.order_counter_weight AS pre_order_counter_weight FROM offers AS offer\n        INNER JOIN cart AS cart\n        ON offer.id = cart.offer_id\n        WHERE cart.shop_id = ?\n        AND cart.order_counter > 0\n        ", 1);
        query.bindLong(1, shopId);
        // Both tables are observed because the join reads both. OfferListQuery maps the rows, and
        // the query is not released here.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"offers", "cart"}, new OfferListQuery(this, query));
    }

    /**
     * Runs resetCounterStatement bound to the shop and returns how many rows it changed, for
     * example 3 if three cart lines of that shop matched. No offer count is read.
     */
    @Override
    public final Object getOfferCount(final int shopId, Continuation<? super Integer> continuation) {
        // Passing true runs the callable on Room's transaction path, and the callable also opens
        // its own transaction, which nests inside that one.
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() {
                // acquire hands out the shared prepared statement, which goes back in the finally
                // block below so later calls can reuse it.
                SupportSQLiteStatement statement = CartDaoImpl.this.resetCounterStatement.acquire();
                statement.bindLong(1, shopId);
                // Parameters are bound before the transaction opens. The transaction makes the
                // write take effect as a whole or not at all.
                CartDaoImpl.this.database.beginTransaction();
                try {
                    Integer executeUpdateDelete = statement.executeUpdateDelete();
                    // Marked successful only after the statement has run, so an exception skips
                    // this line and endTransaction rolls the change back.
                    CartDaoImpl.this.database.setTransactionSuccessful();
                    return executeUpdateDelete;
                } finally {
                    CartDaoImpl.this.database.endTransaction();
                    // The statement is released after the transaction ends, whether or not it
                    // succeeded.
                    CartDaoImpl.this.resetCounterStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Delegates to UpdateCartCounterCallable. In one transaction it runs updateCounterStatement
     * with the weight, shop and offer, then runs deleteEmptyStatement for the same shop and offer.
     * It returns the update's changed-row count, for example 0 when no cart line matched.
     */
    @Override
    public final Object countFilteredOffers(int shopId, int offerId, Float weight, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new UpdateCartCounterCallable(shopId, offerId, weight, this), continuation);
    }

    /**
     * Delegates to InsertCartWeightCallable and returns the row id its insert statement reports.
     */
    @Override
    public final Object updateCounters(int shopId, int offerId, Float weight, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new InsertCartWeightCallable(shopId, offerId, weight, this), continuation);
    }
}
