/*
 * Turns each page of rows from a Room limit/offset query into OfferItem objects for paging. The
 * constructor hands the query, database and watched tables to LimitOffsetPagingSource, which runs
 * the paged query and passes each cursor to convertRows. convertRows finds each column position
 * once, then walks the rows and rebuilds the flat, prefixed columns into nested objects: an
 * optional novelty date range, a variant with its category, promotions with discount and cash-back
 * entries and their criteria and date ranges, and permissions. The shared converters field is read
 * only during conversion, for the enum columns.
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
import converters.EnumConverters;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import variants.OfferVariant;

public final class ProductPagingSource2 extends LimitOffsetPagingSource<OfferItem> {
    /**
     * Held for its type converters; convertRows touches the variant-type and promotion-type
     * converters only to require that they are present before converting.
     */
    public final Converters converters;

    @Override
    public ArrayList<OfferItem> convertRows(Cursor cursor) {
        // Column positions are looked up by name once for the whole cursor, before the row loop,
        // so each row below reads by position.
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
        int bonusesAvailableIndex = p_2.L(cursor, "is_bonuses_per_view_available");
        int bonusesCollectedIndex = p_2.L(cursor, "is_bonuses_per_view_collected");
        int isWeightIndex = p_2.L(cursor, "is_weight");
        int weightUnitIndex = p_2.L(cursor, "weight_unit");
        int preOrderCounterIndex = p_2.L(cursor, "pre_order_counter");
        int preOrderCounterWeightIndex = p_2.L(cursor, "pre_order_counter_weight");
        int noveltyLowerIndex = p_2.L(cursor, "novelty_date_range_lower");
        int noveltyUpperIndex = p_2.L(cursor, "novelty_date_range_upper");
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
        int promotionsExistIndex = p_2.L(cursor, "promotions_is_exists");
        int discountIdIndex = p_2.L(cursor, "promotions_discount_promotion_id");
        int discountTypeIndex = p_2.L(cursor, "promotions_discount_promotion_type");
        int discountNameIndex = p_2.L(cursor, "promotions_discount_promotion_name");
        int discountPercentIndex = p_2.L(cursor, "promotions_discount_promotion_percent");
        int discountTotalPriceIndex = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        int discountDatesLowerIndex = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        int discountDatesUpperIndex = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        int cashBackIdIndex = p_2.L(cursor, "promotions_cash_back_promotion_id");
        int cashBackTypeIndex = p_2.L(cursor, "promotions_cash_back_promotion_type");
        int cashBackNameIndex = p_2.L(cursor, "promotions_cash_back_promotion_name");
        int cashBackPercentIndex = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int cashBackTotalPriceIndex = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int cashBackDatesLowerIndex = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int cashBackDatesUpperIndex = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        int preOrderAllowedIndex = p_2.L(cursor, "permission_is_pre_order_allowed");
        int deliveryAllowedIndex = p_2.L(cursor, "permission_is_delivery_allowed");
        // Sized to the row count up front so that adding every row never grows the backing array.
        ArrayList<OfferItem> list = new ArrayList<>(cursor.getCount());
        // moveToNext starts from before the first row, so the loop visits each row once and stops
        // after the last.
        while (cursor.moveToNext()) {
            // The id is read as a primitive int with no null check, unlike most other columns.
            int id = cursor.getInt(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
            String thumbImageUrl = cursor.isNull(thumbImageUrlIndex) ? null : cursor.getString(thumbImageUrlIndex);
            String outcome = cursor.isNull(outcomeIndex) ? null : cursor.getString(outcomeIndex);
            String ingredients = cursor.isNull(ingredientsIndex) ? null : cursor.getString(ingredientsIndex);
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            String pubStartDate = cursor.isNull(pubStartDateIndex) ? null : cursor.getString(pubStartDateIndex);
            String pubFinalDate = cursor.isNull(pubFinalDateIndex) ? null : cursor.getString(pubFinalDateIndex);
            // Boolean columns are stored as integers and kept three-state: null stays null, 0
            // becomes false and any other value becomes true, so a stored 2 also reads as true.
            Integer noveltyValue = cursor.isNull(isNoveltyIndex) ? null : Integer.valueOf(cursor.getInt(isNoveltyIndex));
            Boolean isNovelty = noveltyValue == null ? null : Boolean.valueOf(noveltyValue.intValue() != 0);
            Integer favouriteValue = cursor.isNull(isFavouriteIndex) ? null : Integer.valueOf(cursor.getInt(isFavouriteIndex));
            Boolean isFavourite = favouriteValue == null ? null : Boolean.valueOf(favouriteValue.intValue() != 0);
            Integer priceHiddenValue = cursor.isNull(isPriceHiddenIndex) ? null : Integer.valueOf(cursor.getInt(isPriceHiddenIndex));
            Boolean isPriceHidden = priceHiddenValue == null ? null : Boolean.valueOf(priceHiddenValue.intValue() != 0);
            // amount_per_view is kept as text and is not parsed.
            String amountPerView = cursor.isNull(amountPerViewIndex) ? null : cursor.getString(amountPerViewIndex);
            Integer bonusesAvailableValue = cursor.isNull(bonusesAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bonusesAvailableIndex));
            Boolean bonusesAvailable = bonusesAvailableValue == null ? null : Boolean.valueOf(bonusesAvailableValue.intValue() != 0);
            Integer bonusesCollectedValue = cursor.isNull(bonusesCollectedIndex) ? null : Integer.valueOf(cursor.getInt(bonusesCollectedIndex));
            Boolean bonusesCollected = bonusesCollectedValue == null ? null : Boolean.valueOf(bonusesCollectedValue.intValue() != 0);
            Integer weightValue = cursor.isNull(isWeightIndex) ? null : Integer.valueOf(cursor.getInt(isWeightIndex));
            Boolean isWeight = weightValue == null ? null : Boolean.valueOf(weightValue.intValue() != 0);
            // weight_unit is read as a float and boxed, so a null column stays null rather than
            // becoming 0.
            Float weightUnit = cursor.isNull(weightUnitIndex) ? null : Float.valueOf(cursor.getFloat(weightUnitIndex));

            // Embedded objects stay null when all of their columns are null.
            NoveltyDateRange noveltyDateRange;
            // A range with only one bound still yields an object; for example, a set lower bound
            // and a null upper bound give a NoveltyDateRange whose upper is null.
            if (cursor.isNull(noveltyLowerIndex) && cursor.isNull(noveltyUpperIndex)) {
                noveltyDateRange = null;
            } else {
                String noveltyLower = cursor.isNull(noveltyLowerIndex) ? null : cursor.getString(noveltyLowerIndex);
                String noveltyUpper = cursor.isNull(noveltyUpperIndex) ? null : cursor.getString(noveltyUpperIndex);
                noveltyDateRange = new NoveltyDateRange(noveltyLower, noveltyUpper);
            }

            OfferVariant offerVariant;
            // The variant counts as absent only when all twelve of its columns are null, the three
            // category columns included; a row whose only non-null variant column is the category
            // name still produces a variant with every other field null.
            if (cursor.isNull(variantIdIndex) && cursor.isNull(variantTypeIndex) && cursor.isNull(variantDiscountPriceIndex)
                    && cursor.isNull(variantProductNameIndex) && cursor.isNull(variantProductPriceIndex)
                    && cursor.isNull(variantProductImgUrlIndex) && cursor.isNull(variantPriceInMoneyIndex)
                    && cursor.isNull(variantPriceInBonusesIndex) && cursor.isNull(variantCashBackPercentageIndex)
                    && cursor.isNull(variantCategoryIdIndex) && cursor.isNull(variantCategoryParentIdIndex)
                    && cursor.isNull(variantCategoryNameIndex)) {
                offerVariant = null;
            } else {
                Integer variantId = cursor.isNull(variantIdIndex) ? null : Integer.valueOf(cursor.getInt(variantIdIndex));
                String variantTypeName = cursor.isNull(variantTypeIndex) ? null : cursor.getString(variantTypeIndex);
                // This call has no effect except to throw NullPointerException when the converter
                // field is null; the text is converted by the static EnumConverters method on the
                // next line.
                this.converters.variantTypeConverter.getClass();
                OfferVariantType variantType = EnumConverters.toOfferVariantType(variantTypeName);
                String discountPrice = cursor.isNull(variantDiscountPriceIndex) ? null : cursor.getString(variantDiscountPriceIndex);
                String productName = cursor.isNull(variantProductNameIndex) ? null : cursor.getString(variantProductNameIndex);
                String productPrice = cursor.isNull(variantProductPriceIndex) ? null : cursor.getString(variantProductPriceIndex);
                String productImgUrl = cursor.isNull(variantProductImgUrlIndex) ? null : cursor.getString(variantProductImgUrlIndex);
                String priceInMoney = cursor.isNull(variantPriceInMoneyIndex) ? null : cursor.getString(variantPriceInMoneyIndex);
                // The bonus price is read as a long and the cash-back percentage as an int, while
                // the money prices stay strings.
                Long priceInBonuses = cursor.isNull(variantPriceInBonusesIndex) ? null : Long.valueOf(cursor.getLong(variantPriceInBonusesIndex));
                Integer cashBackPercentage = cursor.isNull(variantCashBackPercentageIndex) ? null : Integer.valueOf(cursor.getInt(variantCashBackPercentageIndex));
                ProductCategory productCategory;
                // The category is nested inside the variant and follows the same all-null rule
                // over its own three columns.
                if (cursor.isNull(variantCategoryIdIndex) && cursor.isNull(variantCategoryParentIdIndex)
                        && cursor.isNull(variantCategoryNameIndex)) {
                    productCategory = null;
                } else {
                    Integer categoryId = cursor.isNull(variantCategoryIdIndex) ? null : Integer.valueOf(cursor.getInt(variantCategoryIdIndex));
                    Integer categoryParentId = cursor.isNull(variantCategoryParentIdIndex) ? null : Integer.valueOf(cursor.getInt(variantCategoryParentIdIndex));
                    String categoryName = cursor.isNull(variantCategoryNameIndex) ? null : cursor.getString(variantCategoryNameIndex);
                    productCategory = new ProductCategory(categoryId, categoryParentId, categoryName);
                }
                // Argument order differs from column order: the category goes between the image
                // URL and the money price.
                offerVariant = new OfferVariant(variantId, variantType, discountPrice, productName, productPrice, productImgUrl, productCategory, priceInMoney, priceInBonuses, cashBackPercentage);
            }

            OfferPromotions offerPromotions;
            // Promotions are absent only when all fifteen columns are null: the exists flag plus
            // seven discount and seven cash-back columns. With only the discount receipt total
            // set, the result is an OfferPromotions whose exists flag is null and whose cash-back
            // entry is null. Its discount entry has null id, type, name and percent, and criteria
            // that hold just that total with a null date range.
            if (cursor.isNull(promotionsExistIndex) && cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex)
                    && cursor.isNull(discountNameIndex) && cursor.isNull(discountPercentIndex)
                    && cursor.isNull(discountTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex)
                    && cursor.isNull(discountDatesUpperIndex) && cursor.isNull(cashBackIdIndex)
                    && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex)
                    && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackTotalPriceIndex)
                    && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
                offerPromotions = null;
            } else {
                // The exists flag uses the same three-state integer-to-boolean rule as the
                // top-level flags.
                Integer existsValue = cursor.isNull(promotionsExistIndex) ? null : Integer.valueOf(cursor.getInt(promotionsExistIndex));
                Boolean promotionsExist = existsValue == null ? null : Boolean.valueOf(existsValue.intValue() != 0);
                Promotion discountPromotion;
                // The discount entry checks only its own seven columns, so it can be null while
                // the cash-back entry is present, and the other way round.
                if (cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex) && cursor.isNull(discountNameIndex)
                        && cursor.isNull(discountPercentIndex) && cursor.isNull(discountTotalPriceIndex)
                        && cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) {
                    discountPromotion = null;
                } else {
                    Integer discountId = cursor.isNull(discountIdIndex) ? null : Integer.valueOf(cursor.getInt(discountIdIndex));
                    String discountTypeName = cursor.isNull(discountTypeIndex) ? null : cursor.getString(discountTypeIndex);
                    // The same null check on the promotion-type converter as for the variant type.
                    this.converters.promotionTypeConverter.getClass();
                    PromotionType discountType = EnumConverters.toPromotionType(discountTypeName);
                    String discountName = cursor.isNull(discountNameIndex) ? null : cursor.getString(discountNameIndex);
                    // The percent is kept as a string, not parsed.
                    String discountPercent = cursor.isNull(discountPercentIndex) ? null : cursor.getString(discountPercentIndex);
                    PromotionCriteria discountCriteria;
                    if (cursor.isNull(discountTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex)
                            && cursor.isNull(discountDatesUpperIndex)) {
                        discountCriteria = null;
                    } else {
                        String discountTotalPrice = cursor.isNull(discountTotalPriceIndex) ? null : cursor.getString(discountTotalPriceIndex);
                        DateRange discountDatesRange;
                        // Inside a criteria object the date range may still be null, for example
                        // when only the receipt total is set.
                        if (cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) {
                            discountDatesRange = null;
                        } else {
                            String discountDatesLower = cursor.isNull(discountDatesLowerIndex) ? null : cursor.getString(discountDatesLowerIndex);
                            String discountDatesUpper = cursor.isNull(discountDatesUpperIndex) ? null : cursor.getString(discountDatesUpperIndex);
                            discountDatesRange = new DateRange(discountDatesLower, discountDatesUpper);
                        }
                        // PromotionCriteria takes the date range first and the receipt total
                        // second, the reverse of the order in which they are read.
                        discountCriteria = new PromotionCriteria(discountDatesRange, discountTotalPrice);
                    }
                    discountPromotion = new Promotion(discountId, discountType, discountName, discountPercent, discountCriteria);
                }
                // Cash-back is built exactly like the discount entry, but from the cash_back
                // column set.
                Promotion cashBackPromotion;
                if (cursor.isNull(cashBackIdIndex) && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex)
                        && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackTotalPriceIndex)
                        && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
                    cashBackPromotion = null;
                } else {
                    Integer cashBackId = cursor.isNull(cashBackIdIndex) ? null : Integer.valueOf(cursor.getInt(cashBackIdIndex));
                    String cashBackTypeName = cursor.isNull(cashBackTypeIndex) ? null : cursor.getString(cashBackTypeIndex);
                    this.converters.promotionTypeConverter.getClass();
                    PromotionType cashBackType = EnumConverters.toPromotionType(cashBackTypeName);
                    String cashBackName = cursor.isNull(cashBackNameIndex) ? null : cursor.getString(cashBackNameIndex);
                    String cashBackPercent = cursor.isNull(cashBackPercentIndex) ? null : cursor.getString(cashBackPercentIndex);
                    PromotionCriteria cashBackCriteria;
                    if (cursor.isNull(cashBackTotalPriceIndex) && cursor.isNull(cashBackDatesLowerIndex)
                            && cursor.isNull(cashBackDatesUpperIndex)) {
                        cashBackCriteria = null;
                    } else {
                        String cashBackTotalPrice = cursor.isNull(cashBackTotalPriceIndex) ? null : cursor.getString(cashBackTotalPriceIndex);
                        DateRange cashBackDatesRange;
                        if (cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
                            cashBackDatesRange = null;
                        } else {
                            String cashBackDatesLower = cursor.isNull(cashBackDatesLowerIndex) ? null : cursor.getString(cashBackDatesLowerIndex);
                            String cashBackDatesUpper = cursor.isNull(cashBackDatesUpperIndex) ? null : cursor.getString(cashBackDatesUpperIndex);
                            cashBackDatesRange = new DateRange(cashBackDatesLower, cashBackDatesUpper);
                        }
                        cashBackCriteria = new PromotionCriteria(cashBackDatesRange, cashBackTotalPrice);
                    }
                    cashBackPromotion = new Promotion(cashBackId, cashBackType, cashBackName, cashBackPercent, cashBackCriteria);
                }
                // The exists flag is passed as read and is not compared with whether either entry
                // was built.
                offerPromotions = new OfferPromotions(promotionsExist, discountPromotion, cashBackPromotion);
            }

            OfferPermissions offerPermissions;
            // Permissions follow the same rule over their two flags; a null flag beside a set one
            // stays null inside the object.
            if (cursor.isNull(preOrderAllowedIndex) && cursor.isNull(deliveryAllowedIndex)) {
                offerPermissions = null;
            } else {
                Integer preOrderValue = cursor.isNull(preOrderAllowedIndex) ? null : Integer.valueOf(cursor.getInt(preOrderAllowedIndex));
                Boolean preOrderAllowed = preOrderValue == null ? null : Boolean.valueOf(preOrderValue.intValue() != 0);
                Integer deliveryValue = cursor.isNull(deliveryAllowedIndex) ? null : Integer.valueOf(cursor.getInt(deliveryAllowedIndex));
                Boolean deliveryAllowed = deliveryValue == null ? null : Boolean.valueOf(deliveryValue.intValue() != 0);
                offerPermissions = new OfferPermissions(preOrderAllowed, deliveryAllowed);
            }

            // The constructor takes the novelty range right after the novelty flag, and the three
            // nested objects between the price-hidden flag and amountPerView. This order must
            // follow the OfferItem constructor, not the column list.
            OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, offerPromotions, offerPermissions, amountPerView, bonusesAvailable, bonusesCollected, isWeight, weightUnit);
            // The pre-order counters are not constructor arguments, so they are set afterwards;
            // both are read as primitives with no null check.
            offerItem.preOrderCounter = cursor.getInt(preOrderCounterIndex);
            offerItem.preOrderCounterWeight = cursor.getFloat(preOrderCounterWeightIndex);
            list.add(offerItem);
        }
        return list;
    }

    /**
     * LimitOffsetPagingSource gets the query, database and table names, and the converters are
     * kept for convertRows.
     */
    public ProductPagingSource2(Converters converters, RoomSQLiteQuery query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.converters = converters;
    }
}
