/*
 * Turns each page of rows loaded by Room's limit/offset paging into OfferItem objects. The
 * constructor hands the query, database and table names to LimitOffsetPagingSource, which calls
 * convertRows with the cursor for each page. convertRows looks up every column once. Then, for
 * each row, it reads the scalar fields and rebuilds the nested variant, category, promotions,
 * criteria and permission objects. Variant and promotion types are decoded with converters reached
 * through offerDao.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import offers.OfferItem;
import category.ProductCategory;
import com.google.android.play.core.appupdate.p_2;
import criteria.DateRange;
import criteria.PromotionCriteria;
import offer.NoveltyDateRange;
import offer.OfferPermissions;
import promotion.Promotion;
import promotion.Promotions;
import converters.EnumConverters;
import variant.OfferVariant;

import java.util.ArrayList;

import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;

public final class OfferPagingSource4 extends LimitOffsetPagingSource<OfferItem> {
    /**
     * Source of the converter objects used while decoding variant and promotion types; set once in
     * the constructor.
     */
    public final OfferDao2 offerDao;

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // These lookups run once before the loop, and the ints they return are the positions
        // passed to the Cursor getters for every row. The names must match the columns the paged
        // query selects.
        int preOrderCounterColumn = p_2.L(cursor, "pre_order_counter");
        int preOrderCounterWeightColumn = p_2.L(cursor, "pre_order_counter_weight");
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
        int bonusesPerViewAvailableColumn = p_2.L(cursor, "is_bonuses_per_view_available");
        int bonusesPerViewCollectedColumn = p_2.L(cursor, "is_bonuses_per_view_collected");
        int isWeightColumn = p_2.L(cursor, "is_weight");
        int weightUnitColumn = p_2.L(cursor, "weight_unit");
        // novelty_date_range_lower and _upper together form one NoveltyDateRange; the variant_,
        // promotions_ and permission_ prefixes below likewise group the columns of each nested
        // object.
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
        // The category columns carry the variant_product_ prefix, so they count as variant columns
        // when deciding whether the variant is null.
        int categoryIdColumn = p_2.L(cursor, "variant_product_category_id");
        int categoryParentIdColumn = p_2.L(cursor, "variant_product_category_parent_id");
        int categoryNameColumn = p_2.L(cursor, "variant_product_category_name");
        int promotionsExistColumn = p_2.L(cursor, "promotions_is_exists");
        int discountIdColumn = p_2.L(cursor, "promotions_discount_promotion_id");
        int discountTypeColumn = p_2.L(cursor, "promotions_discount_promotion_type");
        int discountNameColumn = p_2.L(cursor, "promotions_discount_promotion_name");
        int discountPercentColumn = p_2.L(cursor, "promotions_discount_promotion_percent");
        int discountTotalPriceColumn = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        int discountLowerColumn = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        int discountUpperColumn = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        int cashBackIdColumn = p_2.L(cursor, "promotions_cash_back_promotion_id");
        int cashBackTypeColumn = p_2.L(cursor, "promotions_cash_back_promotion_type");
        int cashBackNameColumn = p_2.L(cursor, "promotions_cash_back_promotion_name");
        int cashBackPercentColumn = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int cashBackTotalPriceColumn = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int cashBackLowerColumn = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int cashBackUpperColumn = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        int preOrderAllowedColumn = p_2.L(cursor, "permission_is_pre_order_allowed");
        int deliveryAllowedColumn = p_2.L(cursor, "permission_is_delivery_allowed");
        // The list is presized to the cursor's row count, so it never has to grow while a page is
        // filled.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext returns false once past the last row, which ends the loop; an empty page
        // gives an empty list.
        while (cursor.moveToNext()) {
            // id is read with no null check, unlike the optional fields below.
            int id = cursor.getInt(idColumn);
            // Nullable text columns are checked with isNull first, so SQL NULL maps to a Java
            // null.
            String name = cursor.isNull(nameColumn) ? null : cursor.getString(nameColumn);
            String about = cursor.isNull(aboutColumn) ? null : cursor.getString(aboutColumn);
            String imageUrl = cursor.isNull(imageUrlColumn) ? null : cursor.getString(imageUrlColumn);
            String thumbImageUrl = cursor.isNull(thumbImageUrlColumn) ? null : cursor.getString(thumbImageUrlColumn);
            String outcome = cursor.isNull(outcomeColumn) ? null : cursor.getString(outcomeColumn);
            String ingredients = cursor.isNull(ingredientsColumn) ? null : cursor.getString(ingredientsColumn);
            String description = cursor.isNull(descriptionColumn) ? null : cursor.getString(descriptionColumn);
            String pubStartDate = cursor.isNull(pubStartDateColumn) ? null : cursor.getString(pubStartDateColumn);
            String pubFinalDate = cursor.isNull(pubFinalDateColumn) ? null : cursor.getString(pubFinalDateColumn);
            // The Integer is boxed first so that a NULL column can be told apart from 0 before it
            // is turned into a Boolean.
            Integer isNoveltyValue = cursor.isNull(isNoveltyColumn) ? null : Integer.valueOf(cursor.getInt(isNoveltyColumn));
            // Flags are stored as integers: any nonzero value is true, so 1 and 2 both read as
            // true, 0 reads as false, and NULL stays null.
            Boolean isNovelty = isNoveltyValue == null ? null : Boolean.valueOf(isNoveltyValue.intValue() != 0);
            Integer isFavouriteValue = cursor.isNull(isFavouriteColumn) ? null : Integer.valueOf(cursor.getInt(isFavouriteColumn));
            Boolean isFavourite = isFavouriteValue == null ? null : Boolean.valueOf(isFavouriteValue.intValue() != 0);
            Integer isPriceHiddenValue = cursor.isNull(isPriceHiddenColumn) ? null : Integer.valueOf(cursor.getInt(isPriceHiddenColumn));
            Boolean isPriceHidden = isPriceHiddenValue == null ? null : Boolean.valueOf(isPriceHiddenValue.intValue() != 0);
            String amountPerView = cursor.isNull(amountPerViewColumn) ? null : cursor.getString(amountPerViewColumn);
            Integer bonusesPerViewAvailableValue = cursor.isNull(bonusesPerViewAvailableColumn) ? null : Integer.valueOf(cursor.getInt(bonusesPerViewAvailableColumn));
            Boolean bonusesPerViewAvailable = bonusesPerViewAvailableValue == null ? null : Boolean.valueOf(bonusesPerViewAvailableValue.intValue() != 0);
            Integer bonusesPerViewCollectedValue = cursor.isNull(bonusesPerViewCollectedColumn) ? null : Integer.valueOf(cursor.getInt(bonusesPerViewCollectedColumn));
            Boolean bonusesPerViewCollected = bonusesPerViewCollectedValue == null ? null : Boolean.valueOf(bonusesPerViewCollectedValue.intValue() != 0);
            Integer isWeightValue = cursor.isNull(isWeightColumn) ? null : Integer.valueOf(cursor.getInt(isWeightColumn));
            Boolean isWeight = isWeightValue == null ? null : Boolean.valueOf(isWeightValue.intValue() != 0);
            Float weightUnit = cursor.isNull(weightUnitColumn) ? null : Float.valueOf(cursor.getFloat(weightUnitColumn));
            // The range is built when at least one bound is present. For example, lower set and
            // upper NULL gives NoveltyDateRange(lower, null), while both NULL gives no range at
            // all.
            NoveltyDateRange noveltyDateRange = (cursor.isNull(noveltyLowerColumn) && cursor.isNull(noveltyUpperColumn)) ? null : new NoveltyDateRange(cursor.isNull(noveltyLowerColumn) ? null : cursor.getString(noveltyLowerColumn), cursor.isNull(noveltyUpperColumn) ? null : cursor.getString(noveltyUpperColumn));
            OfferVariant offerVariant;
            // The variant is null only when all twelve of its columns, including the three nested
            // category columns, are NULL. Any single non-null value produces a variant whose other
            // fields may be null.
            if (cursor.isNull(variantIdColumn) && cursor.isNull(variantTypeColumn) && cursor.isNull(variantDiscountPriceColumn) && cursor.isNull(variantProductNameColumn) && cursor.isNull(variantProductPriceColumn) && cursor.isNull(variantProductImgUrlColumn) && cursor.isNull(variantPriceInMoneyColumn) && cursor.isNull(variantPriceInBonusesColumn) && cursor.isNull(variantCashBackPercentageColumn) && cursor.isNull(categoryIdColumn) && cursor.isNull(categoryParentIdColumn) && cursor.isNull(categoryNameColumn)) {
                offerVariant = null;
            } else {
                // Inside a non-null variant each field is still read with its own isNull check, so
                // partial rows keep their nulls.
                Integer variantId = cursor.isNull(variantIdColumn) ? null : Integer.valueOf(cursor.getInt(variantIdColumn));
                String variantTypeName = cursor.isNull(variantTypeColumn) ? null : cursor.getString(variantTypeColumn);
                OfferDao2 offerDao2 = this.offerDao;
                offerDao2.offerConverters.getClass();
                // The stored type text is passed to EnumConverters.toOfferVariantType, reached
                // through offerDao's offerConverters; how NULL or unknown text is mapped depends
                // on that converter.
                OfferVariantType offerVariantType = EnumConverters.toOfferVariantType(variantTypeName);
                String discountPrice = cursor.isNull(variantDiscountPriceColumn) ? null : cursor.getString(variantDiscountPriceColumn);
                String productName = cursor.isNull(variantProductNameColumn) ? null : cursor.getString(variantProductNameColumn);
                String productPrice = cursor.isNull(variantProductPriceColumn) ? null : cursor.getString(variantProductPriceColumn);
                String productImgUrl = cursor.isNull(variantProductImgUrlColumn) ? null : cursor.getString(variantProductImgUrlColumn);
                String priceInMoney = cursor.isNull(variantPriceInMoneyColumn) ? null : cursor.getString(variantPriceInMoneyColumn);
                // priceInBonuses is read as a 64-bit long, the only long in the variant;
                // cashBackPercentage below is an int.
                Long priceInBonuses = cursor.isNull(variantPriceInBonusesColumn) ? null : Long.valueOf(cursor.getLong(variantPriceInBonusesColumn));
                Integer cashBackPercentage = cursor.isNull(variantCashBackPercentageColumn) ? null : Integer.valueOf(cursor.getInt(variantCashBackPercentageColumn));
                ProductCategory productCategory;
                // The category follows the same rule one level down: it is null only when its
                // three columns are all NULL.
                if (cursor.isNull(categoryIdColumn) && cursor.isNull(categoryParentIdColumn) && cursor.isNull(categoryNameColumn)) {
                    productCategory = null;
                } else {
                    Integer categoryId = cursor.isNull(categoryIdColumn) ? null : Integer.valueOf(cursor.getInt(categoryIdColumn));
                    Integer categoryParentId = cursor.isNull(categoryParentIdColumn) ? null : Integer.valueOf(cursor.getInt(categoryParentIdColumn));
                    String categoryName = cursor.isNull(categoryNameColumn) ? null : cursor.getString(categoryNameColumn);
                    // ProductCategory takes id, parent id and name. For example, id 5, parent NULL
                    // and a name gives a category with a null parent.
                    productCategory = new ProductCategory(categoryId, categoryParentId, categoryName);
                }
                // Argument order matters: the category goes between productImgUrl and
                // priceInMoney, not in column order.
                offerVariant = new OfferVariant(variantId, offerVariantType, discountPrice, productName, productPrice, productImgUrl, productCategory, priceInMoney, priceInBonuses, cashBackPercentage);
            }
            Promotions promotions;
            // Promotions is null only when its exists flag and all fourteen discount and cash-back
            // columns are NULL.
            if (cursor.isNull(promotionsExistColumn) && cursor.isNull(discountIdColumn) && cursor.isNull(discountTypeColumn) && cursor.isNull(discountNameColumn) && cursor.isNull(discountPercentColumn) && cursor.isNull(discountTotalPriceColumn) && cursor.isNull(discountLowerColumn) && cursor.isNull(discountUpperColumn) && cursor.isNull(cashBackIdColumn) && cursor.isNull(cashBackTypeColumn) && cursor.isNull(cashBackNameColumn) && cursor.isNull(cashBackPercentColumn) && cursor.isNull(cashBackTotalPriceColumn) && cursor.isNull(cashBackLowerColumn) && cursor.isNull(cashBackUpperColumn)) {
                promotions = null;
            } else {
                Integer promotionsExistValue = cursor.isNull(promotionsExistColumn) ? null : Integer.valueOf(cursor.getInt(promotionsExistColumn));
                // promotions_is_exists follows the same integer-to-Boolean rule as the flags
                // above.
                Boolean promotionsExist = promotionsExistValue == null ? null : Boolean.valueOf(promotionsExistValue.intValue() != 0);
                Promotion discountPromotion;
                // The discount promotion is decoded apart from cash back, so one can be null while
                // the other is set.
                if (cursor.isNull(discountIdColumn) && cursor.isNull(discountTypeColumn) && cursor.isNull(discountNameColumn) && cursor.isNull(discountPercentColumn) && cursor.isNull(discountTotalPriceColumn) && cursor.isNull(discountLowerColumn) && cursor.isNull(discountUpperColumn)) {
                    discountPromotion = null;
                } else {
                    Integer discountId = cursor.isNull(discountIdColumn) ? null : Integer.valueOf(cursor.getInt(discountIdColumn));
                    String discountTypeName = cursor.isNull(discountTypeColumn) ? null : cursor.getString(discountTypeColumn);
                    this.offerDao.promotionConverters.getClass();
                    // Promotion types for both the discount and the cash-back blocks go through
                    // EnumConverters.toPromotionType.
                    PromotionType discountType = EnumConverters.toPromotionType(discountTypeName);
                    String discountName = cursor.isNull(discountNameColumn) ? null : cursor.getString(discountNameColumn);
                    // Percent and, below, total price are read as text, so their stored formatting
                    // is kept as is.
                    String discountPercent = cursor.isNull(discountPercentColumn) ? null : cursor.getString(discountPercentColumn);
                    // Criteria are null only when the total price and both date bounds are NULL,
                    // and the inner DateRange is null when both bounds are NULL. For example,
                    // total price set with bounds NULL gives PromotionCriteria(null, totalPrice),
                    // and lower bound set alone gives PromotionCriteria(DateRange(lower, null),
                    // null).
                    PromotionCriteria discountCriteria = (cursor.isNull(discountTotalPriceColumn) && cursor.isNull(discountLowerColumn) && cursor.isNull(discountUpperColumn)) ? null : new PromotionCriteria((cursor.isNull(discountLowerColumn) && cursor.isNull(discountUpperColumn)) ? null : new DateRange(cursor.isNull(discountLowerColumn) ? null : cursor.getString(discountLowerColumn), cursor.isNull(discountUpperColumn) ? null : cursor.getString(discountUpperColumn)), cursor.isNull(discountTotalPriceColumn) ? null : cursor.getString(discountTotalPriceColumn));
                    discountPromotion = new Promotion(discountId, discountType, discountName, discountPercent, discountCriteria);
                }
                Promotion cashBackPromotion;
                // The same seven-column rule applies to the cash-back promotion, read from the
                // promotions_cash_back_ columns.
                if (cursor.isNull(cashBackIdColumn) && cursor.isNull(cashBackTypeColumn) && cursor.isNull(cashBackNameColumn) && cursor.isNull(cashBackPercentColumn) && cursor.isNull(cashBackTotalPriceColumn) && cursor.isNull(cashBackLowerColumn) && cursor.isNull(cashBackUpperColumn)) {
                    cashBackPromotion = null;
                } else {
                    Integer cashBackId = cursor.isNull(cashBackIdColumn) ? null : Integer.valueOf(cursor.getInt(cashBackIdColumn));
                    String cashBackTypeName = cursor.isNull(cashBackTypeColumn) ? null : cursor.getString(cashBackTypeColumn);
                    this.offerDao.promotionConverters.getClass();
                    PromotionType cashBackType = EnumConverters.toPromotionType(cashBackTypeName);
                    String cashBackName = cursor.isNull(cashBackNameColumn) ? null : cursor.getString(cashBackNameColumn);
                    String cashBackPercent = cursor.isNull(cashBackPercentColumn) ? null : cursor.getString(cashBackPercentColumn);
                    // Built exactly as the discount criteria above, so both promotions decode
                    // their dates and totals the same way.
                    PromotionCriteria cashBackCriteria = (cursor.isNull(cashBackTotalPriceColumn) && cursor.isNull(cashBackLowerColumn) && cursor.isNull(cashBackUpperColumn)) ? null : new PromotionCriteria((cursor.isNull(cashBackLowerColumn) && cursor.isNull(cashBackUpperColumn)) ? null : new DateRange(cursor.isNull(cashBackLowerColumn) ? null : cursor.getString(cashBackLowerColumn), cursor.isNull(cashBackUpperColumn) ? null : cursor.getString(cashBackUpperColumn)), cursor.isNull(cashBackTotalPriceColumn) ? null : cursor.getString(cashBackTotalPriceColumn));
                    cashBackPromotion = new Promotion(cashBackId, cashBackType, cashBackName, cashBackPercent, cashBackCriteria);
                }
                // A Promotions object is made even when both promotions are null, as long as the
                // exists flag is set.
                promotions = new Promotions(promotionsExist, discountPromotion, cashBackPromotion);
            }
            OfferPermissions permissions;
            // Permissions are null only when both permission columns are NULL; otherwise each flag
            // is decoded on its own.
            if (cursor.isNull(preOrderAllowedColumn) && cursor.isNull(deliveryAllowedColumn)) {
                permissions = null;
            } else {
                Integer preOrderAllowedValue = cursor.isNull(preOrderAllowedColumn) ? null : Integer.valueOf(cursor.getInt(preOrderAllowedColumn));
                Boolean preOrderAllowed = preOrderAllowedValue == null ? null : Boolean.valueOf(preOrderAllowedValue.intValue() != 0);
                Integer deliveryAllowedValue = cursor.isNull(deliveryAllowedColumn) ? null : Integer.valueOf(cursor.getInt(deliveryAllowedColumn));
                Boolean deliveryAllowed = deliveryAllowedValue == null ? null : Boolean.valueOf(deliveryAllowedValue.intValue() != 0);
                // For example, pre-order 1 and delivery NULL gives OfferPermissions(true, null).
                permissions = new OfferPermissions(preOrderAllowed, deliveryAllowed);
            }
            // OfferItem takes noveltyDateRange right after isNovelty and the nested objects before
            // amountPerView, so the argument order differs from the column order.
            OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, promotions, permissions, amountPerView, bonusesPerViewAvailable, bonusesPerViewCollected, isWeight, weightUnit);
            // The pre-order counters are not constructor parameters, so they are assigned after
            // construction, and they are read without an isNull check.
            offerItem.preOrderCounter = cursor.getInt(preOrderCounterColumn);
            offerItem.preOrderCounterWeight = cursor.getFloat(preOrderCounterWeightColumn);
            // Each row gives exactly one OfferItem, so the list size equals the number of rows the
            // cursor held, in cursor order.
            arrayList.add(offerItem);
        }
        return arrayList;
    }

    /**
     * tables names the tables whose changes LimitOffsetPagingSource watches in order to invalidate
     * this source; query is the query it pages with limit and offset.
     */
    public OfferPagingSource4(OfferDao2 offerDao, RoomSQLiteQuery query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.offerDao = offerDao;
    }
}
