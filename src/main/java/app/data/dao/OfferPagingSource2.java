/*
 * Loads offers one page at a time for Room paging. LimitOffsetPagingSource runs the source query
 * with LIMIT and OFFSET and hands each page's cursor to convertRows. convertRows rebuilds the
 * nested OfferItem model from flat, prefixed result columns. Nullable columns become Java null,
 * integer flags become Booleans, and type strings pass through DbTypeConverters. The tables named
 * in the constructor are watched by Room, which invalidates this source when they change, so a
 * fresh source reloads the data.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;

import categories.ProductCategory;
import criteria.DateRange;
import criteria.PromotionCriteria;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotions.Promotion;
import typeconverters.DbTypeConverters;
import variants.OfferVariant;

/**
 * Each page is a list of OfferItem, although convertRows declares a raw ArrayList.
 */
public final class OfferPagingSource2 extends LimitOffsetPagingSource<offers.OfferItem> {
    public final Converters converters;

    // Maps each row to an OfferItem; an embedded group is null when all of its columns are null.
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Column positions are resolved once per page, before the loop, and reused for every row.
        // The names must match the aliases in the source query's SELECT exactly, including
        // prefixes such as variant_ and promotions_cash_back_promotion_.
        int preOrderCounterIndex = p_2.L(cursor, "pre_order_counter");
        int preOrderCounterWeightIndex = p_2.L(cursor, "pre_order_counter_weight");
        int idIndex = p_2.L(cursor, "id");
        int nameIndex = p_2.L(cursor, "name");
        int aboutIndex = p_2.L(cursor, "about");
        int imageUrlIndex = p_2.L(cursor, "image_url");
        int thumbImageUrlIndex = p_2.L(cursor, "thumb_image_url");
        int outcomeIndex = p_2.L(cursor, "outcome");
        int ingredientsIndex = p_2.L(cursor, "ingredients");
        int descriptionIndex = p_2.L(cursor, "description");
        int pubStartDateIndex = p_2.L(cursor, "pub_start_date");
        int pubFinalDateIndex = p_2.L(cursor, "pub_final_date");
        int isNoveltyIndex = p_2.L(cursor, "is_novelty");
        int isFavouriteIndex = p_2.L(cursor, "is_favourite");
        int isPriceHiddenIndex = p_2.L(cursor, "is_price_hidden");
        int amountPerViewIndex = p_2.L(cursor, "amount_per_view");
        int isBonusesPerViewAvailableIndex = p_2.L(cursor, "is_bonuses_per_view_available");
        int isBonusesPerViewCollectedIndex = p_2.L(cursor, "is_bonuses_per_view_collected");
        int isWeightIndex = p_2.L(cursor, "is_weight");
        int weightUnitIndex = p_2.L(cursor, "weight_unit");
        int noveltyDateRangeLowerIndex = p_2.L(cursor, "novelty_date_range_lower");
        int noveltyDateRangeUpperIndex = p_2.L(cursor, "novelty_date_range_upper");
        int variantIdIndex = p_2.L(cursor, "variant_id");
        int variantTypeIndex = p_2.L(cursor, "variant_type");
        int variantDiscountPriceIndex = p_2.L(cursor, "variant_discount_price");
        int variantProductNameIndex = p_2.L(cursor, "variant_product_name");
        int variantProductPriceIndex = p_2.L(cursor, "variant_product_price");
        int variantProductImgUrlIndex = p_2.L(cursor, "variant_product_img_url");
        int variantPriceInMoneyIndex = p_2.L(cursor, "variant_trade_item_price_in_money");
        int variantPriceInBonusesIndex = p_2.L(cursor, "variant_trade_item_price_in_bonuses");
        int variantCashBackPercentageIndex = p_2.L(cursor, "variant_trade_item_cash_back_percentage");
        int variantCategoryIdIndex = p_2.L(cursor, "variant_product_category_id");
        int variantCategoryParentIdIndex = p_2.L(cursor, "variant_product_category_parent_id");
        int variantCategoryNameIndex = p_2.L(cursor, "variant_product_category_name");
        int promotionsIsExistsIndex = p_2.L(cursor, "promotions_is_exists");
        int discountIdIndex = p_2.L(cursor, "promotions_discount_promotion_id");
        int discountTypeIndex = p_2.L(cursor, "promotions_discount_promotion_type");
        int discountNameIndex = p_2.L(cursor, "promotions_discount_promotion_name");
        int discountPercentIndex = p_2.L(cursor, "promotions_discount_promotion_percent");
        int discountReceiptTotalPriceIndex = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        int discountDatesLowerIndex = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        int discountDatesUpperIndex = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        int cashBackIdIndex = p_2.L(cursor, "promotions_cash_back_promotion_id");
        int cashBackTypeIndex = p_2.L(cursor, "promotions_cash_back_promotion_type");
        int cashBackNameIndex = p_2.L(cursor, "promotions_cash_back_promotion_name");
        int cashBackPercentIndex = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int cashBackReceiptTotalPriceIndex = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int cashBackDatesLowerIndex = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int cashBackDatesUpperIndex = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        int isPreOrderAllowedIndex = p_2.L(cursor, "permission_is_pre_order_allowed");
        int isDeliveryAllowedIndex = p_2.L(cursor, "permission_is_delivery_allowed");
        // The list is sized to the page's row count up front, so adding rows never makes it grow.
        ArrayList items = new ArrayList(cursor.getCount());
        // moveToNext advances one row per pass and returns false after the last row, so an empty
        // page yields an empty list.
        while (cursor.moveToNext()) {
            // id is the only column read here without an isNull check, so the code treats it as
            // always present.
            int id = cursor.getInt(idIndex);
            // Every nullable text column is checked with isNull first, so SQL NULL maps to Java
            // null and not to whatever getString would return for a null column.
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
            String thumbImageUrl = cursor.isNull(thumbImageUrlIndex) ? null : cursor.getString(thumbImageUrlIndex);
            String outcome = cursor.isNull(outcomeIndex) ? null : cursor.getString(outcomeIndex);
            String ingredients = cursor.isNull(ingredientsIndex) ? null : cursor.getString(ingredientsIndex);
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            String pubStartDate = cursor.isNull(pubStartDateIndex) ? null : cursor.getString(pubStartDateIndex);
            String pubFinalDate = cursor.isNull(pubFinalDateIndex) ? null : cursor.getString(pubFinalDateIndex);
            // Flags are stored as integers and kept three-state. NULL gives null, 0 gives false,
            // and any nonzero value such as 1 or 2 gives true.
            Integer isNoveltyValue = cursor.isNull(isNoveltyIndex) ? null : Integer.valueOf(cursor.getInt(isNoveltyIndex));
            Boolean isNovelty = isNoveltyValue == null ? null : Boolean.valueOf(isNoveltyValue.intValue() != 0);
            Integer isFavouriteValue = cursor.isNull(isFavouriteIndex) ? null : Integer.valueOf(cursor.getInt(isFavouriteIndex));
            Boolean isFavourite = isFavouriteValue == null ? null : Boolean.valueOf(isFavouriteValue.intValue() != 0);
            Integer isPriceHiddenValue = cursor.isNull(isPriceHiddenIndex) ? null : Integer.valueOf(cursor.getInt(isPriceHiddenIndex));
            Boolean isPriceHidden = isPriceHiddenValue == null ? null : Boolean.valueOf(isPriceHiddenValue.intValue() != 0);
            String amountPerView = cursor.isNull(amountPerViewIndex) ? null : cursor.getString(amountPerViewIndex);
            Integer isBonusesPerViewAvailableValue = cursor.isNull(isBonusesPerViewAvailableIndex) ? null : Integer.valueOf(cursor.getInt(isBonusesPerViewAvailableIndex));
            Boolean isBonusesPerViewAvailable = isBonusesPerViewAvailableValue == null ? null : Boolean.valueOf(isBonusesPerViewAvailableValue.intValue() != 0);
            Integer isBonusesPerViewCollectedValue = cursor.isNull(isBonusesPerViewCollectedIndex) ? null : Integer.valueOf(cursor.getInt(isBonusesPerViewCollectedIndex));
            Boolean isBonusesPerViewCollected = isBonusesPerViewCollectedValue == null ? null : Boolean.valueOf(isBonusesPerViewCollectedValue.intValue() != 0);
            Integer isWeightValue = cursor.isNull(isWeightIndex) ? null : Integer.valueOf(cursor.getInt(isWeightIndex));
            Boolean isWeight = isWeightValue == null ? null : Boolean.valueOf(isWeightValue.intValue() != 0);
            // weightUnit keeps NULL as a null Float instead of reading it as a primitive float.
            Float weightUnit = cursor.isNull(weightUnitIndex) ? null : Float.valueOf(cursor.getFloat(weightUnitIndex));
            // The range is built when either bound is non-null. For example, a lower bound with a
            // NULL upper bound gives NoveltyDateRange(lower, null). Only two NULLs give no range.
            NoveltyDateRange noveltyDateRange = (cursor.isNull(noveltyDateRangeLowerIndex) && cursor.isNull(noveltyDateRangeUpperIndex)) ? null : new NoveltyDateRange(cursor.isNull(noveltyDateRangeLowerIndex) ? null : cursor.getString(noveltyDateRangeLowerIndex), cursor.isNull(noveltyDateRangeUpperIndex) ? null : cursor.getString(noveltyDateRangeUpperIndex));
            // OfferVariant is null only when all twelve variant columns, including the three
            // category columns, are NULL. Inside it, ProductCategory is null only when its three
            // category columns are NULL. The constructor takes the category before the trade-item
            // money price, bonus price and cash-back percentage, which is not the column order.
            // The bonus price is read as a Long and the percentage as an Integer. The type string,
            // or null, is passed to DbTypeConverters.toOfferVariantType.
            OfferVariant offerVariant = (cursor.isNull(variantIdIndex) && cursor.isNull(variantTypeIndex) && cursor.isNull(variantDiscountPriceIndex) && cursor.isNull(variantProductNameIndex) && cursor.isNull(variantProductPriceIndex) && cursor.isNull(variantProductImgUrlIndex) && cursor.isNull(variantPriceInMoneyIndex) && cursor.isNull(variantPriceInBonusesIndex) && cursor.isNull(variantCashBackPercentageIndex) && cursor.isNull(variantCategoryIdIndex) && cursor.isNull(variantCategoryParentIdIndex) && cursor.isNull(variantCategoryNameIndex)) ? null : new OfferVariant(cursor.isNull(variantIdIndex) ? null : Integer.valueOf(cursor.getInt(variantIdIndex)), DbTypeConverters.toOfferVariantType(cursor.isNull(variantTypeIndex) ? null : cursor.getString(variantTypeIndex)), cursor.isNull(variantDiscountPriceIndex) ? null : cursor.getString(variantDiscountPriceIndex), cursor.isNull(variantProductNameIndex) ? null : cursor.getString(variantProductNameIndex), cursor.isNull(variantProductPriceIndex) ? null : cursor.getString(variantProductPriceIndex), cursor.isNull(variantProductImgUrlIndex) ? null : cursor.getString(variantProductImgUrlIndex), (cursor.isNull(variantCategoryIdIndex) && cursor.isNull(variantCategoryParentIdIndex) && cursor.isNull(variantCategoryNameIndex)) ? null : new ProductCategory(cursor.isNull(variantCategoryIdIndex) ? null : Integer.valueOf(cursor.getInt(variantCategoryIdIndex)), cursor.isNull(variantCategoryParentIdIndex) ? null : Integer.valueOf(cursor.getInt(variantCategoryParentIdIndex)), cursor.isNull(variantCategoryNameIndex) ? null : cursor.getString(variantCategoryNameIndex)), cursor.isNull(variantPriceInMoneyIndex) ? null : cursor.getString(variantPriceInMoneyIndex), cursor.isNull(variantPriceInBonusesIndex) ? null : Long.valueOf(cursor.getLong(variantPriceInBonusesIndex)), cursor.isNull(variantCashBackPercentageIndex) ? null : Integer.valueOf(cursor.getInt(variantCashBackPercentageIndex)));
            // OfferPromotions is null only when promotions_is_exists and all fourteen discount and
            // cash-back columns are NULL, fifteen in all. Each Promotion is null only when its own
            // seven columns are NULL. Its PromotionCriteria is null only when the receipt total
            // and both date bounds are NULL, and its DateRange only when both bounds are NULL.
            // PromotionCriteria takes the date range before the receipt total, the reverse of the
            // column order. For example, if promotions_is_exists is 1 and every other promotion
            // column is NULL, the result is OfferPromotions(true, null, null).
            OfferPromotions offerPromotions = (cursor.isNull(promotionsIsExistsIndex) && cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex) && cursor.isNull(discountNameIndex) && cursor.isNull(discountPercentIndex) && cursor.isNull(discountReceiptTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex) && cursor.isNull(cashBackIdIndex) && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex) && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackReceiptTotalPriceIndex) && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) ? null : new OfferPromotions(cursor.isNull(promotionsIsExistsIndex) ? null : Boolean.valueOf(cursor.getInt(promotionsIsExistsIndex) != 0), (cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex) && cursor.isNull(discountNameIndex) && cursor.isNull(discountPercentIndex) && cursor.isNull(discountReceiptTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) ? null : new Promotion(cursor.isNull(discountIdIndex) ? null : Integer.valueOf(cursor.getInt(discountIdIndex)), DbTypeConverters.toPromotionType(cursor.isNull(discountTypeIndex) ? null : cursor.getString(discountTypeIndex)), cursor.isNull(discountNameIndex) ? null : cursor.getString(discountNameIndex), cursor.isNull(discountPercentIndex) ? null : cursor.getString(discountPercentIndex), (cursor.isNull(discountReceiptTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) ? null : new PromotionCriteria((cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) ? null : new DateRange(cursor.isNull(discountDatesLowerIndex) ? null : cursor.getString(discountDatesLowerIndex), cursor.isNull(discountDatesUpperIndex) ? null : cursor.getString(discountDatesUpperIndex)), cursor.isNull(discountReceiptTotalPriceIndex) ? null : cursor.getString(discountReceiptTotalPriceIndex))), (cursor.isNull(cashBackIdIndex) && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex) && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackReceiptTotalPriceIndex) && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) ? null : new Promotion(cursor.isNull(cashBackIdIndex) ? null : Integer.valueOf(cursor.getInt(cashBackIdIndex)), DbTypeConverters.toPromotionType(cursor.isNull(cashBackTypeIndex) ? null : cursor.getString(cashBackTypeIndex)), cursor.isNull(cashBackNameIndex) ? null : cursor.getString(cashBackNameIndex), cursor.isNull(cashBackPercentIndex) ? null : cursor.getString(cashBackPercentIndex), (cursor.isNull(cashBackReceiptTotalPriceIndex) && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) ? null : new PromotionCriteria((cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) ? null : new DateRange(cursor.isNull(cashBackDatesLowerIndex) ? null : cursor.getString(cashBackDatesLowerIndex), cursor.isNull(cashBackDatesUpperIndex) ? null : cursor.getString(cashBackDatesUpperIndex)), cursor.isNull(cashBackReceiptTotalPriceIndex) ? null : cursor.getString(cashBackReceiptTotalPriceIndex))));
            // Permissions follow the same rule with two columns. For example, pre-order 1 with
            // delivery NULL gives OfferPermissions(true, null), and both NULL gives null.
            OfferPermissions offerPermissions = (cursor.isNull(isPreOrderAllowedIndex) && cursor.isNull(isDeliveryAllowedIndex)) ? null : new OfferPermissions(cursor.isNull(isPreOrderAllowedIndex) ? null : Boolean.valueOf(cursor.getInt(isPreOrderAllowedIndex) != 0), cursor.isNull(isDeliveryAllowedIndex) ? null : Boolean.valueOf(cursor.getInt(isDeliveryAllowedIndex) != 0));
            // The constructor order differs from the column order. noveltyDateRange follows
            // isNovelty, and the variant, promotions and permissions objects come before
            // amountPerView and the per-view and weight fields. A change to either the query or
            // the model must keep these positions aligned.
            OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, offerPromotions, offerPermissions, amountPerView, isBonusesPerViewAvailable, isBonusesPerViewCollected, isWeight, weightUnit);
            // The pre-order counters are not constructor parameters, so they are assigned to the
            // item's fields after construction. They are read with getInt and getFloat without an
            // isNull check.
            offerItem.preOrderCounter = cursor.getInt(preOrderCounterIndex);
            offerItem.preOrderCounterWeight = cursor.getFloat(preOrderCounterWeightIndex);
            items.add(offerItem);
        }
        // Items are returned in cursor order, which is the order of the source query within this
        // page.
        return items;
    }

    /**
     * The query, the database and the table names go to LimitOffsetPagingSource, which pages the
     * query and watches those tables for invalidation. converters is kept on the instance.
     */
    public OfferPagingSource2(Converters converters, RoomSQLiteQuery sourceQuery, RoomDatabase roomDatabase, String... tables) {
        super(sourceQuery, roomDatabase, tables);
        this.converters = converters;
    }
}
