/*
 * Turns each page of rows from a Room limit/offset paging query into OfferItem objects.
 * LimitOffsetPagingSource runs the source query for one page and passes the cursor to convertRows.
 * convertRows takes one column index per column name before its loop, then reads each row into
 * flat fields plus nested embedded objects: a novelty range, a variant with its category,
 * promotions with discount and cash-back entries and their criteria and date ranges, and
 * permissions. Integer flags become Booleans (nonzero is true), and each embedded object is left
 * null when all of its columns are null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;

import categories.ProductCategory;
import converters.EnumConverters;
import criteria.DateRange;
import criteria.PromotionCriteria;
import offerdetails.NoveltyDateRange;
import offerdetails.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotions.Promotion;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import variants.OfferVariant;

public final class OfferPagingSource7 extends LimitOffsetPagingSource<OfferItem> {
    public final OfferDao converters;

    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final ArrayList convertRows(Cursor cursor) {
        // Every index is taken once, before the loop, and reused for each row, so per-row reads
        // never look up a column by name.
        int idColumn = p_2.L(cursor, "id");
        int nameColumn = p_2.L(cursor, "name");
        int aboutColumn = p_2.L(cursor, "about");
        int imageUrlColumn = p_2.L(cursor, "image_url");
        int thumbImageUrlColumn = p_2.L(cursor, "thumb_image_url");
        int outcomeColumn = p_2.L(cursor, "outcome");
        int ingredientsColumn = p_2.L(cursor, "ingredients");
        int descriptionColumn = p_2.L(cursor, "description");
        int pubStartDateColumn = p_2.L(cursor, "pub_start_date");
        int pubFinalDateColumn = p_2.L(cursor, "pub_final_date");
        int isNoveltyColumn = p_2.L(cursor, "is_novelty");
        int isFavouriteColumn = p_2.L(cursor, "is_favourite");
        int isPriceHiddenColumn = p_2.L(cursor, "is_price_hidden");
        int amountPerViewColumn = p_2.L(cursor, "amount_per_view");
        int bonusesAvailableColumn = p_2.L(cursor, "is_bonuses_per_view_available");
        int bonusesCollectedColumn = p_2.L(cursor, "is_bonuses_per_view_collected");
        int isWeightColumn = p_2.L(cursor, "is_weight");
        int weightUnitColumn = p_2.L(cursor, "weight_unit");
        int preOrderCounterColumn = p_2.L(cursor, "pre_order_counter");
        int preOrderCounterWeightColumn = p_2.L(cursor, "pre_order_counter_weight");
        int noveltyLowerColumn = p_2.L(cursor, "novelty_date_range_lower");
        int noveltyUpperColumn = p_2.L(cursor, "novelty_date_range_upper");
        int variantIdColumn = p_2.L(cursor, "variant_id");
        int variantTypeColumn = p_2.L(cursor, "variant_type");
        int variantDiscountPriceColumn = p_2.L(cursor, "variant_discount_price");
        int variantProductNameColumn = p_2.L(cursor, "variant_product_name");
        int variantProductPriceColumn = p_2.L(cursor, "variant_product_price");
        int variantProductImgUrlColumn = p_2.L(cursor, "variant_product_img_url");
        int variantPriceInMoneyColumn = p_2.L(cursor, "variant_trade_item_price_in_money");
        int variantPriceInBonusesColumn = p_2.L(cursor, "variant_trade_item_price_in_bonuses");
        int variantCashBackPercentageColumn = p_2.L(cursor, "variant_trade_item_cash_back_percentage");
        int categoryIdColumn = p_2.L(cursor, "variant_product_category_id");
        int categoryParentIdColumn = p_2.L(cursor, "variant_product_category_parent_id");
        int categoryNameColumn = p_2.L(cursor, "variant_product_category_name");
        int promotionsExistColumn = p_2.L(cursor, "promotions_is_exists");
        int discountIdColumn = p_2.L(cursor, "promotions_discount_promotion_id");
        int discountTypeColumn = p_2.L(cursor, "promotions_discount_promotion_type");
        int discountNameColumn = p_2.L(cursor, "promotions_discount_promotion_name");
        int discountPercentColumn = p_2.L(cursor, "promotions_discount_promotion_percent");
        int discountReceiptTotalColumn = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        int discountLowerColumn = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        int discountUpperColumn = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        int cashBackIdColumn = p_2.L(cursor, "promotions_cash_back_promotion_id");
        int cashBackTypeColumn = p_2.L(cursor, "promotions_cash_back_promotion_type");
        int cashBackNameColumn = p_2.L(cursor, "promotions_cash_back_promotion_name");
        int cashBackPercentColumn = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int cashBackReceiptTotalColumn = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int cashBackLowerColumn = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int cashBackUpperColumn = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        int preOrderAllowedColumn = p_2.L(cursor, "permission_is_pre_order_allowed");
        int deliveryAllowedColumn = p_2.L(cursor, "permission_is_delivery_allowed");
        // Sized to the row count of the page, so a page of 20 rows fills the list without growing
        // it.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext returns false after the last row, which ends the loop.
        while (cursor.moveToNext()) {
            // The id is read as a primitive int with no isNull check, unlike the nullable columns
            // that follow.
            int id = cursor.getInt(idColumn);
            // Each nullable text column is checked with isNull first, so SQL NULL becomes Java
            // null and not a string value.
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String about = cursor.isNull(aboutColumn) ? null : cursor.getString(aboutColumn);
            String imageUrl = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
            String thumbImageUrl = cursor.isNull(thumbImageUrlColumn) ? null : cursor.getString(thumbImageUrlColumn);
            String outcome = cursor.isNull(outcomeColumn) ? null : cursor.getString(outcomeColumn);
            String ingredients = cursor.isNull(ingredientsColumn) ? null : cursor.getString(ingredientsColumn);
            String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
            String pubStartDate = cursor.isNull(pubStartDateColumn) ? null : cursor.getString(pubStartDateColumn);
            String pubFinalDate = cursor.isNull(pubFinalDateColumn) ? null : cursor.getString(pubFinalDateColumn);
            // Flags are stored as integers and read in two steps: NULL gives null, 0 gives FALSE,
            // and any other value, such as 1, gives TRUE.
            Integer isNoveltyValue = cursor.isNull(isNoveltyColumn) ? null : Integer.valueOf(cursor.getInt(isNoveltyColumn));
            Boolean isNovelty = isNoveltyValue == null ? null : Boolean.valueOf(isNoveltyValue.intValue() != 0);
            Integer isFavouriteValue = cursor.isNull(isFavouriteColumn) ? null : Integer.valueOf(cursor.getInt(isFavouriteColumn));
            Boolean isFavourite = isFavouriteValue == null ? null : Boolean.valueOf(isFavouriteValue.intValue() != 0);
            Integer isPriceHiddenValue = cursor.isNull(isPriceHiddenColumn) ? null : Integer.valueOf(cursor.getInt(isPriceHiddenColumn));
            Boolean isPriceHidden = isPriceHiddenValue == null ? null : Boolean.valueOf(isPriceHiddenValue.intValue() != 0);
            // amount_per_view is read as text, not as a number.
            String amountPerView = cursor.isNull(amountPerViewColumn) ? null : cursor.getString(amountPerViewColumn);
            Integer bonusesAvailableValue = cursor.isNull(bonusesAvailableColumn) ? null : Integer.valueOf(cursor.getInt(bonusesAvailableColumn));
            Boolean bonusesAvailable = bonusesAvailableValue == null ? null : Boolean.valueOf(bonusesAvailableValue.intValue() != 0);
            Integer bonusesCollectedValue = cursor.isNull(bonusesCollectedColumn) ? null : Integer.valueOf(cursor.getInt(bonusesCollectedColumn));
            Boolean bonusesCollected = bonusesCollectedValue == null ? null : Boolean.valueOf(bonusesCollectedValue.intValue() != 0);
            Integer isWeightValue = cursor.isNull(isWeightColumn) ? null : Integer.valueOf(cursor.getInt(isWeightColumn));
            Boolean isWeight = isWeightValue == null ? null : Boolean.valueOf(isWeightValue.intValue() != 0);
            // The weight unit is boxed as a Float so that NULL can stay null.
            Float weightUnit = cursor.isNull(weightUnitColumn) ? null : Float.valueOf(cursor.getFloat(weightUnitColumn));

            // An embedded object is null when all of its columns are null.
            NoveltyDateRange noveltyDateRange;
            if (cursor.isNull(noveltyLowerColumn) && cursor.isNull(noveltyUpperColumn)) {
                noveltyDateRange = null;
            } else {
                // Each bound is read on its own, so a row with only the lower date yields a
                // NoveltyDateRange whose upper value is null.
                String noveltyLower = cursor.isNull(noveltyLowerColumn) ? null : cursor.getString(noveltyLowerColumn);
                String noveltyUpper = cursor.isNull(noveltyUpperColumn) ? null : cursor.getString(noveltyUpperColumn);
                noveltyDateRange = new NoveltyDateRange(noveltyLower, noveltyUpper);
            }

            OfferVariant variant;
            // The all-null test also covers the three category columns, because ProductCategory is
            // nested inside the variant. A row where only the category name is set still produces
            // a variant, with every other variant field null.
            if (cursor.isNull(variantIdColumn) && cursor.isNull(variantTypeColumn) && cursor.isNull(variantDiscountPriceColumn)
                    && cursor.isNull(variantProductNameColumn) && cursor.isNull(variantProductPriceColumn)
                    && cursor.isNull(variantProductImgUrlColumn) && cursor.isNull(variantPriceInMoneyColumn)
                    && cursor.isNull(variantPriceInBonusesColumn) && cursor.isNull(variantCashBackPercentageColumn)
                    && cursor.isNull(categoryIdColumn) && cursor.isNull(categoryParentIdColumn) && cursor.isNull(categoryNameColumn)) {
                variant = null;
            } else {
                Integer variantId = cursor.isNull(variantIdColumn) ? null : Integer.valueOf(cursor.getInt(variantIdColumn));
                String variantTypeName = cursor.isNull(variantTypeColumn) ? null : cursor.getString(variantTypeColumn);
                // The type name goes to EnumConverters even when it is null, so EnumConverters
                // alone decides how null or unknown names map.
                OfferVariantType variantType = EnumConverters.toOfferVariantType(variantTypeName);
                String discountPrice = cursor.isNull(variantDiscountPriceColumn) ? null : cursor.getString(variantDiscountPriceColumn);
                String productName = cursor.isNull(variantProductNameColumn) ? null : cursor.getString(variantProductNameColumn);
                String productPrice = cursor.isNull(variantProductPriceColumn) ? null : cursor.getString(variantProductPriceColumn);
                String productImgUrl = cursor.isNull(variantProductImgUrlColumn) ? null : cursor.getString(variantProductImgUrlColumn);
                String priceInMoney = cursor.isNull(variantPriceInMoneyColumn) ? null : cursor.getString(variantPriceInMoneyColumn);
                // The price in bonuses is read as a long and the cash-back percentage as an int.
                // The other prices stay strings.
                Long priceInBonuses = cursor.isNull(variantPriceInBonusesColumn) ? null : Long.valueOf(cursor.getLong(variantPriceInBonusesColumn));
                Integer cashBackPercentage = cursor.isNull(variantCashBackPercentageColumn) ? null : Integer.valueOf(cursor.getInt(variantCashBackPercentageColumn));
                ProductCategory productCategory;
                // The category's own all-null test uses only its three columns, so a variant with
                // no category columns set gets a null category.
                if (cursor.isNull(categoryIdColumn) && cursor.isNull(categoryParentIdColumn) && cursor.isNull(categoryNameColumn)) {
                    productCategory = null;
                } else {
                    Integer categoryId = cursor.isNull(categoryIdColumn) ? null : Integer.valueOf(cursor.getInt(categoryIdColumn));
                    Integer categoryParentId = cursor.isNull(categoryParentIdColumn) ? null : Integer.valueOf(cursor.getInt(categoryParentIdColumn));
                    String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                    productCategory = new ProductCategory(categoryId, categoryParentId, categoryName);
                }
                // The arguments are positional, and the category comes before priceInMoney even
                // though its columns are read last. Keep this order in step with the OfferVariant
                // constructor.
                variant = new OfferVariant(variantId, variantType, discountPrice, productName, productPrice, productImgUrl,
                        productCategory, priceInMoney, priceInBonuses, cashBackPercentage);
            }

            OfferPromotions offerPromotions;
            // This test covers fifteen columns: the exists flag plus seven for each nested
            // promotion. The promotions object is built if any one of them is not null.
            if (cursor.isNull(promotionsExistColumn) && cursor.isNull(discountIdColumn) && cursor.isNull(discountTypeColumn)
                    && cursor.isNull(discountNameColumn) && cursor.isNull(discountPercentColumn)
                    && cursor.isNull(discountReceiptTotalColumn) && cursor.isNull(discountLowerColumn)
                    && cursor.isNull(discountUpperColumn) && cursor.isNull(cashBackIdColumn) && cursor.isNull(cashBackTypeColumn)
                    && cursor.isNull(cashBackNameColumn) && cursor.isNull(cashBackPercentColumn)
                    && cursor.isNull(cashBackReceiptTotalColumn) && cursor.isNull(cashBackLowerColumn)
                    && cursor.isNull(cashBackUpperColumn)) {
                offerPromotions = null;
            } else {
                // The exists flag is read on its own, so it can be null even when one or both
                // promotions are present.
                Integer promotionsExistValue = cursor.isNull(promotionsExistColumn) ? null : Integer.valueOf(cursor.getInt(promotionsExistColumn));
                Boolean promotionsExist = promotionsExistValue == null ? null : Boolean.valueOf(promotionsExistValue.intValue() != 0);
                Promotion discountPromotion;
                // The discount promotion is null only when all seven of its columns are null.
                // OfferPromotions can therefore hold an exists flag with both promotions null.
                if (cursor.isNull(discountIdColumn) && cursor.isNull(discountTypeColumn) && cursor.isNull(discountNameColumn)
                        && cursor.isNull(discountPercentColumn) && cursor.isNull(discountReceiptTotalColumn)
                        && cursor.isNull(discountLowerColumn) && cursor.isNull(discountUpperColumn)) {
                    discountPromotion = null;
                } else {
                    Integer discountId = cursor.isNull(discountIdColumn) ? null : Integer.valueOf(cursor.getInt(discountIdColumn));
                    String discountTypeName = cursor.isNull(discountTypeColumn) ? null : cursor.getString(discountTypeColumn);
                    PromotionType discountType = EnumConverters.toPromotionType(discountTypeName);
                    String discountName = cursor.isNull(discountNameColumn) ? null : cursor.getString(discountNameColumn);
                    // The percent is kept as text exactly as stored.
                    String discountPercent = cursor.isNull(discountPercentColumn) ? null : cursor.getString(discountPercentColumn);
                    PromotionCriteria discountCriteria;
                    // The criteria are nested one level below the promotion and the date range one
                    // level below the criteria, and each level runs its own all-null test on its
                    // own columns.
                    if (cursor.isNull(discountReceiptTotalColumn) && cursor.isNull(discountLowerColumn) && cursor.isNull(discountUpperColumn)) {
                        discountCriteria = null;
                    } else {
                        String receiptTotal = cursor.isNull(discountReceiptTotalColumn) ? null : cursor.getString(discountReceiptTotalColumn);
                        DateRange datesRange;
                        if (cursor.isNull(discountLowerColumn) && cursor.isNull(discountUpperColumn)) {
                            datesRange = null;
                        } else {
                            String lower = cursor.isNull(discountLowerColumn) ? null : cursor.getString(discountLowerColumn);
                            String upper = cursor.isNull(discountUpperColumn) ? null : cursor.getString(discountUpperColumn);
                            datesRange = new DateRange(lower, upper);
                        }
                        // The argument order is the date range, then the receipt total, which is
                        // the reverse of the order the columns are read in.
                        discountCriteria = new PromotionCriteria(datesRange, receiptTotal);
                    }
                    discountPromotion = new Promotion(discountId, discountType, discountName, discountPercent, discountCriteria);
                }
                // The cash-back block mirrors the discount block on its own seven columns. A
                // change to one block has to be repeated in the other to keep the two mappings
                // alike.
                Promotion cashBackPromotion;
                if (cursor.isNull(cashBackIdColumn) && cursor.isNull(cashBackTypeColumn) && cursor.isNull(cashBackNameColumn)
                        && cursor.isNull(cashBackPercentColumn) && cursor.isNull(cashBackReceiptTotalColumn)
                        && cursor.isNull(cashBackLowerColumn) && cursor.isNull(cashBackUpperColumn)) {
                    cashBackPromotion = null;
                } else {
                    Integer cashBackId = cursor.isNull(cashBackIdColumn) ? null : Integer.valueOf(cursor.getInt(cashBackIdColumn));
                    String cashBackTypeName = cursor.isNull(cashBackTypeColumn) ? null : cursor.getString(cashBackTypeColumn);
                    // The same promotion type converter is used for both discount and cash-back
                    // types.
                    PromotionType cashBackType = EnumConverters.toPromotionType(cashBackTypeName);
                    String cashBackName = cursor.isNull(cashBackNameColumn) ? null : cursor.getString(cashBackNameColumn);
                    String cashBackPercent = cursor.isNull(cashBackPercentColumn) ? null : cursor.getString(cashBackPercentColumn);
                    PromotionCriteria cashBackCriteria;
                    if (cursor.isNull(cashBackReceiptTotalColumn) && cursor.isNull(cashBackLowerColumn) && cursor.isNull(cashBackUpperColumn)) {
                        cashBackCriteria = null;
                    } else {
                        // The receipt total alone is enough to build the criteria. In that case
                        // the date range inside it is null.
                        String receiptTotal = cursor.isNull(cashBackReceiptTotalColumn) ? null : cursor.getString(cashBackReceiptTotalColumn);
                        DateRange datesRange;
                        if (cursor.isNull(cashBackLowerColumn) && cursor.isNull(cashBackUpperColumn)) {
                            datesRange = null;
                        } else {
                            String lower = cursor.isNull(cashBackLowerColumn) ? null : cursor.getString(cashBackLowerColumn);
                            String upper = cursor.isNull(cashBackUpperColumn) ? null : cursor.getString(cashBackUpperColumn);
                            datesRange = new DateRange(lower, upper);
                        }
                        cashBackCriteria = new PromotionCriteria(datesRange, receiptTotal);
                    }
                    cashBackPromotion = new Promotion(cashBackId, cashBackType, cashBackName, cashBackPercent, cashBackCriteria);
                }
                // The argument order is the exists flag, then the discount promotion, then the
                // cash-back promotion.
                offerPromotions = new OfferPromotions(promotionsExist, discountPromotion, cashBackPromotion);
            }

            OfferPermissions permissions;
            // Permissions come from two flag columns. If either one is set, the object is built
            // and the unset flag stays null.
            if (cursor.isNull(preOrderAllowedColumn) && cursor.isNull(deliveryAllowedColumn)) {
                permissions = null;
            } else {
                Integer preOrderAllowedValue = cursor.isNull(preOrderAllowedColumn) ? null : Integer.valueOf(cursor.getInt(preOrderAllowedColumn));
                Boolean preOrderAllowed = preOrderAllowedValue == null ? null : Boolean.valueOf(preOrderAllowedValue.intValue() != 0);
                Integer deliveryAllowedValue = cursor.isNull(deliveryAllowedColumn) ? null : Integer.valueOf(cursor.getInt(deliveryAllowedColumn));
                Boolean deliveryAllowed = deliveryAllowedValue == null ? null : Boolean.valueOf(deliveryAllowedValue.intValue() != 0);
                permissions = new OfferPermissions(preOrderAllowed, deliveryAllowed);
            }

            // The constructor is positional: the novelty range follows isNovelty, and the variant,
            // promotions and permissions come before amountPerView. Reordering OfferItem's
            // parameters requires changing this call to match.
            OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description,
                    pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, variant,
                    offerPromotions, permissions, amountPerView, bonusesAvailable, bonusesCollected, isWeight, weightUnit);
            // The two pre-order counters are not constructor arguments, so they are set as fields
            // after construction. They are read as primitives with no isNull check.
            offerItem.preOrderCounter = cursor.getInt(preOrderCounterColumn);
            offerItem.preOrderCounterWeight = cursor.getFloat(preOrderCounterWeightColumn);
            arrayList.add(offerItem);
        }
        return arrayList;
    }

    /**
     * The source query and the table names go to LimitOffsetPagingSource, which pages the query
     * and treats changes to those tables as a reason to reload. The DAO is kept in the converters
     * field.
     */
    public OfferPagingSource7(OfferDao converters, RoomSQLiteQuery sourceQuery, RoomDatabase db2, String... tables) {
        super(sourceQuery, db2, tables);
        this.converters = converters;
    }
}
