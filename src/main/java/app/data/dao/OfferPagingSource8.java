/*
 * Turns rows of a paged offer query into OfferItem objects for Room's LimitOffsetPagingSource.
 * That class runs the query given to the constructor against the given database and tables, then
 * passes each loaded page's cursor to convertRows. convertRows first resolves an index for every
 * column, then walks the cursor row by row. It rebuilds a nested object graph from flat columns: a
 * novelty date range, a variant with its product category, discount and cash-back promotions with
 * their criteria and date ranges, and pre-order and delivery permissions. Integer flag columns
 * become nullable Booleans, and the two pre-order counters are set on each item after it is built.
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
import offerdetails.NoveltyDateRange;
import offerdetails.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotions.Promotion;
import converters.EnumConverters;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import variants.OfferVariant;

public final class OfferPagingSource8 extends LimitOffsetPagingSource<OfferItem> {
    public final OfferDao2 converters;

    /**
     * Returns one OfferItem per remaining cursor row, in cursor order, so an empty cursor yields
     * an empty list. The cursor is only read and moved forward here, never closed.
     */
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Each column name is passed to p_2.L once, before the loop, and the returned ints are
        // reused for every row. The names must match the query's result columns exactly, including
        // the variant_, promotions_ and permission_ prefixes that the code below folds back into
        // nested objects.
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
        int categoryIdIndex = p_2.L(cursor, "variant_product_category_id");
        int categoryParentIdIndex = p_2.L(cursor, "variant_product_category_parent_id");
        int categoryNameIndex = p_2.L(cursor, "variant_product_category_name");
        int promotionsExistIndex = p_2.L(cursor, "promotions_is_exists");
        int discountIdIndex = p_2.L(cursor, "promotions_discount_promotion_id");
        int discountTypeIndex = p_2.L(cursor, "promotions_discount_promotion_type");
        int discountNameIndex = p_2.L(cursor, "promotions_discount_promotion_name");
        int discountPercentIndex = p_2.L(cursor, "promotions_discount_promotion_percent");
        int discountReceiptTotalPriceIndex = p_2.L(cursor,
                "promotions_discount_promotion_criteria_receipt_total_price");
        int discountDatesLowerIndex = p_2.L(cursor,
                "promotions_discount_promotion_criteria_dates_range_lower");
        int discountDatesUpperIndex = p_2.L(cursor,
                "promotions_discount_promotion_criteria_dates_range_upper");
        int cashBackIdIndex = p_2.L(cursor, "promotions_cash_back_promotion_id");
        int cashBackTypeIndex = p_2.L(cursor, "promotions_cash_back_promotion_type");
        int cashBackNameIndex = p_2.L(cursor, "promotions_cash_back_promotion_name");
        int cashBackPercentIndex = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int cashBackReceiptTotalPriceIndex = p_2.L(cursor,
                "promotions_cash_back_promotion_criteria_receipt_total_price");
        int cashBackDatesLowerIndex = p_2.L(cursor,
                "promotions_cash_back_promotion_criteria_dates_range_lower");
        int cashBackDatesUpperIndex = p_2.L(cursor,
                "promotions_cash_back_promotion_criteria_dates_range_upper");
        int preOrderAllowedIndex = p_2.L(cursor, "permission_is_pre_order_allowed");
        int deliveryAllowedIndex = p_2.L(cursor, "permission_is_delivery_allowed");
        // The row count only sets the initial capacity, so the list does not regrow while rows are
        // added; the list itself starts empty.
        ArrayList list = new ArrayList(cursor.getCount());
        // moveToNext advances from the cursor's current position and returns false once it passes
        // the last row, which ends the loop.
        while (cursor.moveToNext()) {
            // id is read as a primitive without a null check, unlike the other scalar columns,
            // which keep SQL NULL as Java null.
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
            // Flags are stored as integers: NULL gives a null Boolean, 0 gives false, and any
            // other value, for example 1 or 2, gives true. The same two-step pattern repeats for
            // every flag below.
            Integer isNoveltyValue = cursor.isNull(isNoveltyIndex) ? null : Integer.valueOf(cursor.getInt(isNoveltyIndex));
            Boolean isNovelty = isNoveltyValue == null ? null : Boolean.valueOf(isNoveltyValue.intValue() != 0);
            Integer isFavouriteValue = cursor.isNull(isFavouriteIndex) ? null : Integer.valueOf(cursor.getInt(isFavouriteIndex));
            Boolean isFavourite = isFavouriteValue == null ? null : Boolean.valueOf(isFavouriteValue.intValue() != 0);
            Integer isPriceHiddenValue = cursor.isNull(isPriceHiddenIndex) ? null : Integer.valueOf(cursor.getInt(isPriceHiddenIndex));
            Boolean isPriceHidden = isPriceHiddenValue == null ? null : Boolean.valueOf(isPriceHiddenValue.intValue() != 0);
            // amount_per_view is kept as text, not parsed into a number.
            String amountPerView = cursor.isNull(amountPerViewIndex) ? null : cursor.getString(amountPerViewIndex);
            Integer bonusesAvailableValue = cursor.isNull(bonusesAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bonusesAvailableIndex));
            Boolean bonusesAvailable = bonusesAvailableValue == null ? null : Boolean.valueOf(bonusesAvailableValue.intValue() != 0);
            Integer bonusesCollectedValue = cursor.isNull(bonusesCollectedIndex) ? null : Integer.valueOf(cursor.getInt(bonusesCollectedIndex));
            Boolean bonusesCollected = bonusesCollectedValue == null ? null : Boolean.valueOf(bonusesCollectedValue.intValue() != 0);
            Integer isWeightValue = cursor.isNull(isWeightIndex) ? null : Integer.valueOf(cursor.getInt(isWeightIndex));
            Boolean isWeight = isWeightValue == null ? null : Boolean.valueOf(isWeightValue.intValue() != 0);
            // weight_unit is read as a float and boxed, so NULL stays null instead of becoming 0.
            Float weightUnit = cursor.isNull(weightUnitIndex) ? null : Float.valueOf(cursor.getFloat(weightUnitIndex));

            // Embedded objects stay null when all of their columns are null
            NoveltyDateRange noveltyDateRange;
            // The range is dropped only when both bounds are NULL; with lower set and upper NULL,
            // for example, the result is NoveltyDateRange(lower, null).
            if (cursor.isNull(noveltyLowerIndex) && cursor.isNull(noveltyUpperIndex)) {
                noveltyDateRange = null;
            }
            else {
                String lower = cursor.isNull(noveltyLowerIndex) ? null : cursor.getString(noveltyLowerIndex);
                String upper = cursor.isNull(noveltyUpperIndex) ? null : cursor.getString(noveltyUpperIndex);
                noveltyDateRange = new NoveltyDateRange(lower, upper);
            }

            OfferVariant variant;
            // The twelve columns tested include the three category columns. So a row where only
            // variant_product_category_name is set still yields an OfferVariant whose own fields
            // are all null and whose category carries that name.
            if (cursor.isNull(variantIdIndex) && cursor.isNull(variantTypeIndex) && cursor.isNull(variantDiscountPriceIndex)
                    && cursor.isNull(variantProductNameIndex) && cursor.isNull(variantProductPriceIndex)
                    && cursor.isNull(variantProductImgUrlIndex) && cursor.isNull(variantPriceInMoneyIndex)
                    && cursor.isNull(variantPriceInBonusesIndex) && cursor.isNull(variantCashBackPercentageIndex)
                    && cursor.isNull(categoryIdIndex) && cursor.isNull(categoryParentIdIndex) && cursor.isNull(categoryNameIndex)) {
                variant = null;
            }
            else {
                Integer variantId = cursor.isNull(variantIdIndex) ? null : Integer.valueOf(cursor.getInt(variantIdIndex));
                String variantTypeValue = cursor.isNull(variantTypeIndex) ? null : cursor.getString(variantTypeIndex);
                // The stored text goes to EnumConverters.toOfferVariantType even when the column
                // is NULL, so in that case the converter receives null.
                OfferVariantType variantType = EnumConverters.toOfferVariantType(variantTypeValue);
                String discountPrice = cursor.isNull(variantDiscountPriceIndex) ? null : cursor.getString(variantDiscountPriceIndex);
                String productName = cursor.isNull(variantProductNameIndex) ? null : cursor.getString(variantProductNameIndex);
                String productPrice = cursor.isNull(variantProductPriceIndex) ? null : cursor.getString(variantProductPriceIndex);
                String productImgUrl = cursor.isNull(variantProductImgUrlIndex) ? null : cursor.getString(variantProductImgUrlIndex);
                String priceInMoney = cursor.isNull(variantPriceInMoneyIndex) ? null : cursor.getString(variantPriceInMoneyIndex);
                // Bonus prices are read as long and the cash-back percentage as int, while money
                // prices and names stay text.
                Long priceInBonuses = cursor.isNull(variantPriceInBonusesIndex) ? null : Long.valueOf(cursor.getLong(variantPriceInBonusesIndex));
                Integer cashBackPercentage = cursor.isNull(variantCashBackPercentageIndex) ? null : Integer.valueOf(cursor.getInt(variantCashBackPercentageIndex));
                ProductCategory category;
                // The same all-NULL rule applies one level deeper: the category is built when any
                // of its three columns has a value, and a missing id or parent id becomes null.
                if (cursor.isNull(categoryIdIndex) && cursor.isNull(categoryParentIdIndex) && cursor.isNull(categoryNameIndex)) {
                    category = null;
                }
                else {
                    Integer categoryId = cursor.isNull(categoryIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryIdIndex));
                    Integer categoryParentId = cursor.isNull(categoryParentIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryParentIdIndex));
                    String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                    category = new ProductCategory(categoryId, categoryParentId, categoryName);
                }
                // The argument order differs from the column order: category sits between the
                // image URL and the money price.
                variant = new OfferVariant(variantId, variantType, discountPrice, productName, productPrice, productImgUrl,
                        category, priceInMoney, priceInBonuses, cashBackPercentage);
            }

            OfferPromotions offerPromotions;
            // Fifteen columns decide here: the exists flag plus seven for each promotion. A row
            // where only promotions_is_exists is set gives OfferPromotions(flag, null, null).
            if (cursor.isNull(promotionsExistIndex) && cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex)
                    && cursor.isNull(discountNameIndex) && cursor.isNull(discountPercentIndex)
                    && cursor.isNull(discountReceiptTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex)
                    && cursor.isNull(discountDatesUpperIndex) && cursor.isNull(cashBackIdIndex)
                    && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex)
                    && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackReceiptTotalPriceIndex)
                    && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
                offerPromotions = null;
            }
            else {
                // The exists flag follows the integer-to-Boolean rule and does not control whether
                // either promotion below is built.
                Integer promotionsExistValue = cursor.isNull(promotionsExistIndex) ? null : Integer.valueOf(cursor.getInt(promotionsExistIndex));
                Boolean promotionsExist = promotionsExistValue == null ? null : Boolean.valueOf(promotionsExistValue.intValue() != 0);

                Promotion discountPromotion;
                // The discount promotion is built when any of its seven columns, criteria columns
                // included, has a value.
                if (cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex) && cursor.isNull(discountNameIndex)
                        && cursor.isNull(discountPercentIndex) && cursor.isNull(discountReceiptTotalPriceIndex)
                        && cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) {
                    discountPromotion = null;
                }
                else {
                    Integer discountId = cursor.isNull(discountIdIndex) ? null : Integer.valueOf(cursor.getInt(discountIdIndex));
                    String discountTypeValue = cursor.isNull(discountTypeIndex) ? null : cursor.getString(discountTypeIndex);
                    // Like the variant type, the promotion type text is converted even when it is
                    // NULL; the percent stays text.
                    PromotionType discountType = EnumConverters.toPromotionType(discountTypeValue);
                    String discountName = cursor.isNull(discountNameIndex) ? null : cursor.getString(discountNameIndex);
                    String discountPercent = cursor.isNull(discountPercentIndex) ? null : cursor.getString(discountPercentIndex);
                    PromotionCriteria discountCriteria;
                    // Criteria are built when the receipt total or either date bound has a value.
                    // For example, a receipt total with both dates NULL gives criteria holding
                    // that total and a null date range.
                    if (cursor.isNull(discountReceiptTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex)
                            && cursor.isNull(discountDatesUpperIndex)) {
                        discountCriteria = null;
                    }
                    else {
                        String receiptTotalPrice = cursor.isNull(discountReceiptTotalPriceIndex) ? null : cursor.getString(discountReceiptTotalPriceIndex);
                        DateRange datesRange;
                        if (cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) {
                            datesRange = null;
                        }
                        else {
                            String lower = cursor.isNull(discountDatesLowerIndex) ? null : cursor.getString(discountDatesLowerIndex);
                            String upper = cursor.isNull(discountDatesUpperIndex) ? null : cursor.getString(discountDatesUpperIndex);
                            datesRange = new DateRange(lower, upper);
                        }
                        // PromotionCriteria takes the date range first and the receipt total
                        // second, the reverse of the column order.
                        discountCriteria = new PromotionCriteria(datesRange, receiptTotalPrice);
                    }
                    // Absent criteria are passed as null, so a promotion can exist with only an
                    // id, type, name or percent.
                    discountPromotion = new Promotion(discountId, discountType, discountName, discountPercent, discountCriteria);
                }

                Promotion cashBackPromotion;
                // The cash-back branch repeats the discount rules over its own seven columns, so
                // the two promotions are built independently and either may be null while the
                // other is set.
                if (cursor.isNull(cashBackIdIndex) && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex)
                        && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackReceiptTotalPriceIndex)
                        && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
                    cashBackPromotion = null;
                }
                else {
                    Integer cashBackId = cursor.isNull(cashBackIdIndex) ? null : Integer.valueOf(cursor.getInt(cashBackIdIndex));
                    String cashBackTypeValue = cursor.isNull(cashBackTypeIndex) ? null : cursor.getString(cashBackTypeIndex);
                    PromotionType cashBackType = EnumConverters.toPromotionType(cashBackTypeValue);
                    String cashBackName = cursor.isNull(cashBackNameIndex) ? null : cursor.getString(cashBackNameIndex);
                    String cashBackPercent = cursor.isNull(cashBackPercentIndex) ? null : cursor.getString(cashBackPercentIndex);
                    PromotionCriteria cashBackCriteria;
                    // As with the discount, the criteria here depend only on the receipt total and
                    // the two date bounds, not on the promotion's id, type, name or percent.
                    if (cursor.isNull(cashBackReceiptTotalPriceIndex) && cursor.isNull(cashBackDatesLowerIndex)
                            && cursor.isNull(cashBackDatesUpperIndex)) {
                        cashBackCriteria = null;
                    }
                    else {
                        String receiptTotalPrice = cursor.isNull(cashBackReceiptTotalPriceIndex) ? null : cursor.getString(cashBackReceiptTotalPriceIndex);
                        DateRange datesRange;
                        if (cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
                            datesRange = null;
                        }
                        else {
                            String lower = cursor.isNull(cashBackDatesLowerIndex) ? null : cursor.getString(cashBackDatesLowerIndex);
                            String upper = cursor.isNull(cashBackDatesUpperIndex) ? null : cursor.getString(cashBackDatesUpperIndex);
                            datesRange = new DateRange(lower, upper);
                        }
                        // The argument order is the same as for the discount criteria: date range
                        // first, receipt total second.
                        cashBackCriteria = new PromotionCriteria(datesRange, receiptTotalPrice);
                    }
                    cashBackPromotion = new Promotion(cashBackId, cashBackType, cashBackName, cashBackPercent, cashBackCriteria);
                }
                // Both promotions may be null here when the exists flag was the only non-NULL
                // column.
                offerPromotions = new OfferPromotions(promotionsExist, discountPromotion, cashBackPromotion);
            }

            OfferPermissions permissions;
            // Permissions are built when either flag has a value; a NULL flag inside still becomes
            // a null Boolean, not false.
            if (cursor.isNull(preOrderAllowedIndex) && cursor.isNull(deliveryAllowedIndex)) {
                permissions = null;
            }
            else {
                Integer preOrderAllowedValue = cursor.isNull(preOrderAllowedIndex) ? null : Integer.valueOf(cursor.getInt(preOrderAllowedIndex));
                Boolean preOrderAllowed = preOrderAllowedValue == null ? null : Boolean.valueOf(preOrderAllowedValue.intValue() != 0);
                Integer deliveryAllowedValue = cursor.isNull(deliveryAllowedIndex) ? null : Integer.valueOf(cursor.getInt(deliveryAllowedIndex));
                Boolean deliveryAllowed = deliveryAllowedValue == null ? null : Boolean.valueOf(deliveryAllowedValue.intValue() != 0);
                permissions = new OfferPermissions(preOrderAllowed, deliveryAllowed);
            }

            // Nested parts whose columns were all NULL arrive as null, so code that reads
            // OfferItem has to handle a null novelty range, variant, promotions or permissions.
            OfferItem item = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description,
                    pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, variant,
                    offerPromotions, permissions, amountPerView, bonusesAvailable, bonusesCollected, isWeight, weightUnit);
            // The pre-order counters are assigned as fields after construction rather than passed
            // to the constructor. They are read as a primitive int and float without the NULL
            // check used for other columns.
            item.preOrderCounter = cursor.getInt(preOrderCounterIndex);
            item.preOrderCounterWeight = cursor.getFloat(preOrderCounterWeightIndex);
            list.add(item);
        }
        // The list is raw-typed but holds only OfferItem instances built above.
        return list;
    }

    /**
     * query, roomDatabase and tables go to LimitOffsetPagingSource, which observes the tables so
     * that changes invalidate this source; offerDao2 is kept in the converters field.
     */
    public OfferPagingSource8(OfferDao2 offerDao2, RoomSQLiteQuery query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.converters = offerDao2;
    }
}
