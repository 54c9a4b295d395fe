/*
 * Turns each page of offer rows from a Room query into OfferItem objects for the paging library.
 * The constructor hands the query, the database and the table names to LimitOffsetPagingSource,
 * which runs the query one page at a time and passes each page's cursor to convertRows.
 * convertRows works in two passes: it finds the position of every needed column once, then walks
 * the rows and reads each one by position. Flat columns become plain fields; groups of prefixed
 * columns are rebuilt into nested objects. The pre-order counters are set on each item after it is
 * built, not passed to its constructor.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.u_2;
import androidx.room.paging.LimitOffsetPagingSource;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;

import categories.ProductCategory;
import criteria.DateRange;
import criteria.PromotionCriteria;
import offerdetails.NoveltyDateRange;
import offerdetails.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotions.Promotion;
import converters.EnumConverters;
import variants.OfferVariant;

public final class OfferPagingSource6 extends LimitOffsetPagingSource<OfferItem> {

    /**
     * Set once, by the constructor, from its first argument.
     */
    public final OfferDao2 converters;

    /**
     * Builds one OfferItem per remaining cursor row, in cursor order, so the list keeps the
     * query's ordering and the page's size.
     */
    @Override
    public final ArrayList<OfferItem> convertRows(Cursor cursor) {
        // Every column position is resolved once here, before the loop, so each row is then read
        // only by position; the names must match the columns the query returns.
        int indexOfPreOrderCounter = p_2.L(cursor, "pre_order_counter");
        int indexOfPreOrderCounterWeight = p_2.L(cursor, "pre_order_counter_weight");
        int indexOfId = p_2.L(cursor, "id");
        int indexOfName = p_2.L(cursor, "name");
        int indexOfAbout = p_2.L(cursor, "about");
        int indexOfImageUrl = p_2.L(cursor, "image_url");
        int indexOfThumbImageUrl = p_2.L(cursor, "thumb_image_url");
        int indexOfOutcome = p_2.L(cursor, "outcome");
        int indexOfIngredients = p_2.L(cursor, "ingredients");
        int indexOfDescription = p_2.L(cursor, "description");
        int indexOfPubStartDate = p_2.L(cursor, "pub_start_date");
        int indexOfPubFinalDate = p_2.L(cursor, "pub_final_date");
        int indexOfIsNovelty = p_2.L(cursor, "is_novelty");
        int indexOfIsFavourite = p_2.L(cursor, "is_favourite");
        int indexOfIsPriceHidden = p_2.L(cursor, "is_price_hidden");
        int indexOfAmountPerView = p_2.L(cursor, "amount_per_view");
        int indexOfIsBonusesPerViewAvailable = p_2.L(cursor, "is_bonuses_per_view_available");
        int indexOfIsBonusesPerViewCollected = p_2.L(cursor, "is_bonuses_per_view_collected");
        int indexOfIsWeight = p_2.L(cursor, "is_weight");
        int indexOfWeightUnit = p_2.L(cursor, "weight_unit");
        // The two bounds of the novelty range, which the loop turns into one NoveltyDateRange.
        int indexOfNoveltyLower = p_2.L(cursor, "novelty_date_range_lower");
        int indexOfNoveltyUpper = p_2.L(cursor, "novelty_date_range_upper");
        // Twelve variant columns, including three category columns that are rebuilt as a
        // ProductCategory nested inside the variant.
        int indexOfVariantId = p_2.L(cursor, "variant_id");
        int indexOfVariantType = p_2.L(cursor, "variant_type");
        int indexOfVariantDiscountPrice = p_2.L(cursor, "variant_discount_price");
        int indexOfVariantProductName = p_2.L(cursor, "variant_product_name");
        int indexOfVariantProductPrice = p_2.L(cursor, "variant_product_price");
        int indexOfVariantProductImgUrl = p_2.L(cursor, "variant_product_img_url");
        int indexOfVariantPriceInMoney = p_2.L(cursor, "variant_trade_item_price_in_money");
        int indexOfVariantPriceInBonuses = p_2.L(cursor, "variant_trade_item_price_in_bonuses");
        int indexOfVariantCashBackPercentage = p_2.L(cursor, "variant_trade_item_cash_back_percentage");
        int indexOfCategoryId = p_2.L(cursor, "variant_product_category_id");
        int indexOfCategoryParentId = p_2.L(cursor, "variant_product_category_parent_id");
        int indexOfCategoryName = p_2.L(cursor, "variant_product_category_name");
        // One existence flag followed by two groups of seven columns each, one for the discount
        // promotion and one for the cash-back promotion, each with its own criteria and date
        // range.
        int indexOfPromotionsIsExists = p_2.L(cursor, "promotions_is_exists");
        int indexOfDiscountId = p_2.L(cursor, "promotions_discount_promotion_id");
        int indexOfDiscountType = p_2.L(cursor, "promotions_discount_promotion_type");
        int indexOfDiscountName = p_2.L(cursor, "promotions_discount_promotion_name");
        int indexOfDiscountPercent = p_2.L(cursor, "promotions_discount_promotion_percent");
        int indexOfDiscountReceiptTotalPrice = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        int indexOfDiscountDatesLower = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        int indexOfDiscountDatesUpper = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        int indexOfCashBackId = p_2.L(cursor, "promotions_cash_back_promotion_id");
        int indexOfCashBackType = p_2.L(cursor, "promotions_cash_back_promotion_type");
        int indexOfCashBackName = p_2.L(cursor, "promotions_cash_back_promotion_name");
        int indexOfCashBackPercent = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int indexOfCashBackReceiptTotalPrice = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int indexOfCashBackDatesLower = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int indexOfCashBackDatesUpper = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        // Two permission flags, stored as integers like the other booleans.
        int indexOfPreOrderAllowed = p_2.L(cursor, "permission_is_pre_order_allowed");
        int indexOfDeliveryAllowed = p_2.L(cursor, "permission_is_delivery_allowed");
        // Sized to the row count so the list does not have to grow while rows are added.
        ArrayList<OfferItem> items = new ArrayList<>(cursor.getCount());
        // moveToNext returns false once the rows run out, so a cursor with no rows yields an empty
        // list.
        while (cursor.moveToNext()) {
            // The id is read as a primitive int with no null check, unlike the columns after it.
            int id = cursor.getInt(indexOfId);
            // Text columns keep SQL NULL as Java null instead of reading it as a string.
            String name = cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName);
            String about = cursor.isNull(indexOfAbout) ? null : cursor.getString(indexOfAbout);
            String imageUrl = cursor.isNull(indexOfImageUrl) ? null : cursor.getString(indexOfImageUrl);
            String thumbImageUrl = cursor.isNull(indexOfThumbImageUrl) ? null : cursor.getString(indexOfThumbImageUrl);
            String outcome = cursor.isNull(indexOfOutcome) ? null : cursor.getString(indexOfOutcome);
            String ingredients = cursor.isNull(indexOfIngredients) ? null : cursor.getString(indexOfIngredients);
            String description = cursor.isNull(indexOfDescription) ? null : cursor.getString(indexOfDescription);
            String pubStartDate = cursor.isNull(indexOfPubStartDate) ? null : cursor.getString(indexOfPubStartDate);
            String pubFinalDate = cursor.isNull(indexOfPubFinalDate) ? null : cursor.getString(indexOfPubFinalDate);
            // Booleans are stored as integers: any nonzero value gives true and 0 gives false,
            // while NULL stays null, so each flag has three states; for example a stored 2 reads
            // as true.
            Integer isNoveltyRaw = cursor.isNull(indexOfIsNovelty) ? null : Integer.valueOf(cursor.getInt(indexOfIsNovelty));
            Boolean isNovelty = isNoveltyRaw == null ? null : Boolean.valueOf(isNoveltyRaw.intValue() != 0);
            Integer isFavouriteRaw = cursor.isNull(indexOfIsFavourite) ? null : Integer.valueOf(cursor.getInt(indexOfIsFavourite));
            Boolean isFavourite = isFavouriteRaw == null ? null : Boolean.valueOf(isFavouriteRaw.intValue() != 0);
            Integer isPriceHiddenRaw = cursor.isNull(indexOfIsPriceHidden) ? null : Integer.valueOf(cursor.getInt(indexOfIsPriceHidden));
            Boolean isPriceHidden = isPriceHiddenRaw == null ? null : Boolean.valueOf(isPriceHiddenRaw.intValue() != 0);
            String amountPerView = cursor.isNull(indexOfAmountPerView) ? null : cursor.getString(indexOfAmountPerView);
            Integer bonusesAvailableRaw = cursor.isNull(indexOfIsBonusesPerViewAvailable) ? null : Integer.valueOf(cursor.getInt(indexOfIsBonusesPerViewAvailable));
            Boolean isBonusesPerViewAvailable = bonusesAvailableRaw == null ? null : Boolean.valueOf(bonusesAvailableRaw.intValue() != 0);
            Integer bonusesCollectedRaw = cursor.isNull(indexOfIsBonusesPerViewCollected) ? null : Integer.valueOf(cursor.getInt(indexOfIsBonusesPerViewCollected));
            Boolean isBonusesPerViewCollected = bonusesCollectedRaw == null ? null : Boolean.valueOf(bonusesCollectedRaw.intValue() != 0);
            Integer isWeightRaw = cursor.isNull(indexOfIsWeight) ? null : Integer.valueOf(cursor.getInt(indexOfIsWeight));
            Boolean isWeight = isWeightRaw == null ? null : Boolean.valueOf(isWeightRaw.intValue() != 0);
            // Read as a Float so that NULL can stay distinct from 0.0.
            Float weightUnit = cursor.isNull(indexOfWeightUnit) ? null : Float.valueOf(cursor.getFloat(indexOfWeightUnit));
            // Each embedded object is null when all of its columns are null.
            NoveltyDateRange noveltyDateRange = (cursor.isNull(indexOfNoveltyLower) && cursor.isNull(indexOfNoveltyUpper)) ? null : new NoveltyDateRange(cursor.isNull(indexOfNoveltyLower) ? null : cursor.getString(indexOfNoveltyLower), cursor.isNull(indexOfNoveltyUpper) ? null : cursor.getString(indexOfNoveltyUpper));
            // The variant is null only when all twelve of its columns are NULL; if only the
            // category name is set, the result is a variant whose own fields are all null, holding
            // a ProductCategory with just that name. The type string, or null, is passed to
            // EnumConverters.toOfferVariantType. Constructor order differs from column order: the
            // category goes after the image URL and before the prices, the bonus price is read as
            // a Long, and the cash-back percentage as an Integer.
            OfferVariant offerVariant = (cursor.isNull(indexOfVariantId) && cursor.isNull(indexOfVariantType) && cursor.isNull(indexOfVariantDiscountPrice) && cursor.isNull(indexOfVariantProductName) && cursor.isNull(indexOfVariantProductPrice) && cursor.isNull(indexOfVariantProductImgUrl) && cursor.isNull(indexOfVariantPriceInMoney) && cursor.isNull(indexOfVariantPriceInBonuses) && cursor.isNull(indexOfVariantCashBackPercentage) && cursor.isNull(indexOfCategoryId) && cursor.isNull(indexOfCategoryParentId) && cursor.isNull(indexOfCategoryName)) ? null : new OfferVariant(cursor.isNull(indexOfVariantId) ? null : Integer.valueOf(cursor.getInt(indexOfVariantId)), EnumConverters.toOfferVariantType(cursor.isNull(indexOfVariantType) ? null : cursor.getString(indexOfVariantType)), cursor.isNull(indexOfVariantDiscountPrice) ? null : cursor.getString(indexOfVariantDiscountPrice), cursor.isNull(indexOfVariantProductName) ? null : cursor.getString(indexOfVariantProductName), cursor.isNull(indexOfVariantProductPrice) ? null : cursor.getString(indexOfVariantProductPrice), cursor.isNull(indexOfVariantProductImgUrl) ? null : cursor.getString(indexOfVariantProductImgUrl), (cursor.isNull(indexOfCategoryId) && cursor.isNull(indexOfCategoryParentId) && cursor.isNull(indexOfCategoryName)) ? null : new ProductCategory(cursor.isNull(indexOfCategoryId) ? null : Integer.valueOf(cursor.getInt(indexOfCategoryId)), cursor.isNull(indexOfCategoryParentId) ? null : Integer.valueOf(cursor.getInt(indexOfCategoryParentId)), cursor.isNull(indexOfCategoryName) ? null : cursor.getString(indexOfCategoryName)), cursor.isNull(indexOfVariantPriceInMoney) ? null : cursor.getString(indexOfVariantPriceInMoney), cursor.isNull(indexOfVariantPriceInBonuses) ? null : Long.valueOf(cursor.getLong(indexOfVariantPriceInBonuses)), cursor.isNull(indexOfVariantCashBackPercentage) ? null : Integer.valueOf(cursor.getInt(indexOfVariantCashBackPercentage)));
            // Built from the outside in, with the same rule at each level: a nested object is null
            // only when all of its columns are NULL. The whole wrapper is null only when all
            // fifteen columns are NULL. Each Promotion's criteria is null when its receipt price
            // and both date bounds are NULL, and its DateRange is null when both bounds are NULL.
            // For example, a discount row that has only a receipt total price gives a Promotion
            // with null id, type and name, and criteria holding a null DateRange and that price.
            // PromotionCriteria takes the date range first and the receipt price second.
            OfferPromotions offerPromotions = (cursor.isNull(indexOfPromotionsIsExists) && cursor.isNull(indexOfDiscountId) && cursor.isNull(indexOfDiscountType) && cursor.isNull(indexOfDiscountName) && cursor.isNull(indexOfDiscountPercent) && cursor.isNull(indexOfDiscountReceiptTotalPrice) && cursor.isNull(indexOfDiscountDatesLower) && cursor.isNull(indexOfDiscountDatesUpper) && cursor.isNull(indexOfCashBackId) && cursor.isNull(indexOfCashBackType) && cursor.isNull(indexOfCashBackName) && cursor.isNull(indexOfCashBackPercent) && cursor.isNull(indexOfCashBackReceiptTotalPrice) && cursor.isNull(indexOfCashBackDatesLower) && cursor.isNull(indexOfCashBackDatesUpper)) ? null : new OfferPromotions(cursor.isNull(indexOfPromotionsIsExists) ? null : Integer.valueOf(cursor.getInt(indexOfPromotionsIsExists)) == null ? null : Boolean.valueOf(cursor.getInt(indexOfPromotionsIsExists) != 0), (cursor.isNull(indexOfDiscountId) && cursor.isNull(indexOfDiscountType) && cursor.isNull(indexOfDiscountName) && cursor.isNull(indexOfDiscountPercent) && cursor.isNull(indexOfDiscountReceiptTotalPrice) && cursor.isNull(indexOfDiscountDatesLower) && cursor.isNull(indexOfDiscountDatesUpper)) ? null : new Promotion(cursor.isNull(indexOfDiscountId) ? null : Integer.valueOf(cursor.getInt(indexOfDiscountId)), EnumConverters.toPromotionType(cursor.isNull(indexOfDiscountType) ? null : cursor.getString(indexOfDiscountType)), cursor.isNull(indexOfDiscountName) ? null : cursor.getString(indexOfDiscountName), cursor.isNull(indexOfDiscountPercent) ? null : cursor.getString(indexOfDiscountPercent), (cursor.isNull(indexOfDiscountReceiptTotalPrice) && cursor.isNull(indexOfDiscountDatesLower) && cursor.isNull(indexOfDiscountDatesUpper)) ? null : new PromotionCriteria((cursor.isNull(indexOfDiscountDatesLower) && cursor.isNull(indexOfDiscountDatesUpper)) ? null : new DateRange(cursor.isNull(indexOfDiscountDatesLower) ? null : cursor.getString(indexOfDiscountDatesLower), cursor.isNull(indexOfDiscountDatesUpper) ? null : cursor.getString(indexOfDiscountDatesUpper)), cursor.isNull(indexOfDiscountReceiptTotalPrice) ? null : cursor.getString(indexOfDiscountReceiptTotalPrice))), (cursor.isNull(indexOfCashBackId) && cursor.isNull(indexOfCashBackType) && cursor.isNull(indexOfCashBackName) && cursor.isNull(indexOfCashBackPercent) && cursor.isNull(indexOfCashBackReceiptTotalPrice) && cursor.isNull(indexOfCashBackDatesLower) && cursor.isNull(indexOfCashBackDatesUpper)) ? null : new Promotion(cursor.isNull(indexOfCashBackId) ? null : Integer.valueOf(cursor.getInt(indexOfCashBackId)), EnumConverters.toPromotionType(cursor.isNull(indexOfCashBackType) ? null : cursor.getString(indexOfCashBackType)), cursor.isNull(indexOfCashBackName) ? null : cursor.getString(indexOfCashBackName), cursor.isNull(indexOfCashBackPercent) ? null : cursor.getString(indexOfCashBackPercent), (cursor.isNull(indexOfCashBackReceiptTotalPrice) && cursor.isNull(indexOfCashBackDatesLower) && cursor.isNull(indexOfCashBackDatesUpper)) ? null : new PromotionCriteria((cursor.isNull(indexOfCashBackDatesLower) && cursor.isNull(indexOfCashBackDatesUpper)) ? null : new DateRange(cursor.isNull(indexOfCashBackDatesLower) ? null : cursor.getString(indexOfCashBackDatesLower), cursor.isNull(indexOfCashBackDatesUpper) ? null : cursor.getString(indexOfCashBackDatesUpper)), cursor.isNull(indexOfCashBackReceiptTotalPrice) ? null : cursor.getString(indexOfCashBackReceiptTotalPrice))));
            // Null only when both flags are NULL; otherwise each flag is null, true or false on
            // its own, using the same nonzero rule as the other booleans.
            OfferPermissions offerPermissions = (cursor.isNull(indexOfPreOrderAllowed) && cursor.isNull(indexOfDeliveryAllowed)) ? null : new OfferPermissions(cursor.isNull(indexOfPreOrderAllowed) ? null : Integer.valueOf(cursor.getInt(indexOfPreOrderAllowed)) == null ? null : Boolean.valueOf(cursor.getInt(indexOfPreOrderAllowed) != 0), cursor.isNull(indexOfDeliveryAllowed) ? null : Integer.valueOf(cursor.getInt(indexOfDeliveryAllowed)) != null ? Boolean.valueOf(cursor.getInt(indexOfDeliveryAllowed) != 0) : null);
            // The argument order is not the column order: the novelty range follows isNovelty, and
            // the three embedded objects come before amountPerView, so any new column must go in
            // the matching constructor position.
            OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, offerPromotions, offerPermissions, amountPerView, isBonusesPerViewAvailable, isBonusesPerViewCollected, isWeight, weightUnit);
            // Both counters are assigned as fields after construction and read without a null
            // check, unlike the constructor arguments.
            offerItem.preOrderCounter = cursor.getInt(indexOfPreOrderCounter);
            offerItem.preOrderCounterWeight = cursor.getFloat(indexOfPreOrderCounterWeight);
            items.add(offerItem);
        }
        return items;
    }

    /**
     * The query, database and table names go to LimitOffsetPagingSource, which runs the query by
     * page and treats a change to any listed table as a reason to invalidate this source so a new
     * one is built; the DAO is kept in the field.
     */
    public OfferPagingSource6(OfferDao2 offerDao, u_2 query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.converters = offerDao;
    }
}
