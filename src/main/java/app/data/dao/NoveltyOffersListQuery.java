/*
 * Turns each row of a paged Room query into an OfferItem tree for a LimitOffsetPagingSource. Flat,
 * prefixed columns such as variant_product_category_name or promotions_cash_back_promotion_percent
 * are folded back into nested variant, category, promotion, criteria, date range and permission
 * objects. The constructor hands the query, database and table names to the paging superclass,
 * which runs the query for each page and passes the cursor to the row-mapping method. That method
 * resolves every column position once and then walks the cursor, building nested objects from the
 * innermost outward. The stored OfferDao2 is consulted while mapping, and enum text goes through
 * EnumConverters.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;

import offer.NoveltyDateRange;
import offer.OfferPermissions;
import promotion.OfferPromotions;
import promotion.Promotion;
import variant.OfferVariant;
import category.ProductCategory;
import offers.OfferItem;
import criteria.DateRange;
import criteria.PromotionCriteria;
import converters.EnumConverters;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;

public final class NoveltyOffersListQuery extends LimitOffsetPagingSource<OfferItem> {
    /**
     * DAO handed in by the constructor. Mapping requires its offerConverters and
     * promotionConverters fields to be non-null, since both are dereferenced whenever a variant or
     * a promotion is built.
     */
    public final OfferDao2 converters;

    /**
     * The query, database and table names go straight to LimitOffsetPagingSource, which runs the
     * query with a limit and offset for each page and invalidates the source when any listed table
     * changes. The DAO is stored only after super, as Java requires the super call first.
     */
    public NoveltyOffersListQuery(OfferDao2 offerDao2, RoomSQLiteQuery query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.converters = offerDao2;
    }

    /* Maps every row to an OfferItem; an embedded object stays null when all of its columns are null. */
    @Override // androidx.room.paging.LimitOffsetPagingSource
    public final ArrayList e(Cursor cursor) {
        // Every column position is looked up here by name, once, before the row loop, and each
        // result is reused as the cursor position for all rows. Renaming a column in the SQL means
        // changing the matching string here.
        int idIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "id");
        int nameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "name");
        int aboutIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "about");
        int imageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "image_url");
        int thumbImageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "thumb_image_url");
        int outcomeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "outcome");
        int ingredientsIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "ingredients");
        int descriptionIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "description");
        int pubStartDateIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pub_start_date");
        int pubFinalDateIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pub_final_date");
        int isNoveltyIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_novelty");
        int isFavouriteIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_favourite");
        int isPriceHiddenIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_price_hidden");
        int amountPerViewIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "amount_per_view");
        int bonusesAvailableIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_bonuses_per_view_available");
        int bonusesCollectedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_bonuses_per_view_collected");
        int isWeightIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_weight");
        int weightUnitIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "weight_unit");
        int preOrderCounterIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_counter");
        int preOrderCounterWeightIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_counter_weight");
        int noveltyLowerIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "novelty_date_range_lower");
        int noveltyUpperIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "novelty_date_range_upper");
        int variantIdIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_id");
        int variantTypeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_type");
        int discountPriceIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_discount_price");
        int productNameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_product_name");
        int productPriceIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_product_price");
        int productImgUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_product_img_url");
        int priceInMoneyIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_trade_item_price_in_money");
        int priceInBonusesIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_trade_item_price_in_bonuses");
        int cashBackPercentageIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_trade_item_cash_back_percentage");
        int categoryIdIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_product_category_id");
        int categoryParentIdIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_product_category_parent_id");
        int categoryNameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "variant_product_category_name");
        int promotionsExistsIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_is_exists");
        int discountIdIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_discount_promotion_id");
        int discountTypeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_discount_promotion_type");
        int discountNameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_discount_promotion_name");
        int discountPercentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_discount_promotion_percent");
        int discountReceiptTotalPriceIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        int discountRangeLowerIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        int discountRangeUpperIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        int cashBackIdIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_cash_back_promotion_id");
        int cashBackTypeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_cash_back_promotion_type");
        int cashBackNameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_cash_back_promotion_name");
        int cashBackPercentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int cashBackReceiptTotalPriceIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int cashBackRangeLowerIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int cashBackRangeUpperIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        int preOrderAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_pre_order_allowed");
        int deliveryAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_delivery_allowed");
        // The row count is only a capacity hint. An empty cursor skips the loop entirely and
        // returns an empty list, not null.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext advances one row at a time, so each row is read once and the list keeps the
        // query's order.
        while (cursor.moveToNext()) {
            // The id is read without an isNull check, unlike the other columns apart from the two
            // pre-order counters, so the mapping treats it as always present.
            int id = cursor.getInt(idIndex);
            // Text columns are checked with isNull first and stay Java null when the column holds
            // SQL NULL, so a missing value stays distinct from an empty string.
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
            String imageUrl = cursor.isNull(imageUrlIndex) ? null : cursor.getString(imageUrlIndex);
            String thumbImageUrl = cursor.isNull(thumbImageUrlIndex) ? null : cursor.getString(thumbImageUrlIndex);
            String outcome = cursor.isNull(outcomeIndex) ? null : cursor.getString(outcomeIndex);
            String ingredients = cursor.isNull(ingredientsIndex) ? null : cursor.getString(ingredientsIndex);
            String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
            String pubStartDate = cursor.isNull(pubStartDateIndex) ? null : cursor.getString(pubStartDateIndex);
            String pubFinalDate = cursor.isNull(pubFinalDateIndex) ? null : cursor.getString(pubFinalDateIndex);
            // SQLite has no boolean type, so flags are stored as integers and read into three
            // states. NULL gives null, 0 gives false, and any other value, such as 1 or even 2,
            // gives true.
            Integer isNoveltyValue = cursor.isNull(isNoveltyIndex) ? null : Integer.valueOf(cursor.getInt(isNoveltyIndex));
            Boolean isNovelty;
            if (isNoveltyValue == null) {
                isNovelty = null;
            } else {
                isNovelty = Boolean.valueOf(isNoveltyValue.intValue() != 0);
            }
            Integer isFavouriteValue = cursor.isNull(isFavouriteIndex) ? null : Integer.valueOf(cursor.getInt(isFavouriteIndex));
            Boolean isFavourite;
            if (isFavouriteValue == null) {
                isFavourite = null;
            } else {
                isFavourite = Boolean.valueOf(isFavouriteValue.intValue() != 0);
            }
            Integer isPriceHiddenValue = cursor.isNull(isPriceHiddenIndex) ? null : Integer.valueOf(cursor.getInt(isPriceHiddenIndex));
            Boolean isPriceHidden;
            if (isPriceHiddenValue == null) {
                isPriceHidden = null;
            } else {
                isPriceHidden = Boolean.valueOf(isPriceHiddenValue.intValue() != 0);
            }
            // amount_per_view is kept as text and not parsed, so it reaches OfferItem in whatever
            // format was stored.
            String amountPerView = cursor.isNull(amountPerViewIndex) ? null : cursor.getString(amountPerViewIndex);
            Integer bonusesAvailableValue = cursor.isNull(bonusesAvailableIndex) ? null : Integer.valueOf(cursor.getInt(bonusesAvailableIndex));
            Boolean isBonusesPerViewAvailable;
            if (bonusesAvailableValue == null) {
                isBonusesPerViewAvailable = null;
            } else {
                isBonusesPerViewAvailable = Boolean.valueOf(bonusesAvailableValue.intValue() != 0);
            }
            Integer bonusesCollectedValue = cursor.isNull(bonusesCollectedIndex) ? null : Integer.valueOf(cursor.getInt(bonusesCollectedIndex));
            Boolean isBonusesPerViewCollected;
            if (bonusesCollectedValue == null) {
                isBonusesPerViewCollected = null;
            } else {
                isBonusesPerViewCollected = Boolean.valueOf(bonusesCollectedValue.intValue() != 0);
            }
            Integer isWeightValue = cursor.isNull(isWeightIndex) ? null : Integer.valueOf(cursor.getInt(isWeightIndex));
            Boolean isWeight;
            if (isWeightValue == null) {
                isWeight = null;
            } else {
                isWeight = Boolean.valueOf(isWeightValue.intValue() != 0);
            }
            // weight_unit is read as a float with a null check, so NULL stays null instead of
            // turning into a number.
            Float weightUnit;
            if (cursor.isNull(weightUnitIndex)) {
                weightUnit = null;
            } else {
                weightUnit = Float.valueOf(cursor.getFloat(weightUnitIndex));
            }
            NoveltyDateRange noveltyDateRange;
            // The novelty range exists if either bound is set, so a one-sided range is possible. A
            // lower bound with the upper bound NULL gives NoveltyDateRange(lower, null). Only when
            // both bounds are NULL is there no range.
            if (cursor.isNull(noveltyLowerIndex) && cursor.isNull(noveltyUpperIndex)) {
                noveltyDateRange = null;
            } else {
                String noveltyLower = cursor.isNull(noveltyLowerIndex) ? null : cursor.getString(noveltyLowerIndex);
                String noveltyUpper = cursor.isNull(noveltyUpperIndex) ? null : cursor.getString(noveltyUpperIndex);
                noveltyDateRange = new NoveltyDateRange(noveltyLower, noveltyUpper);
            }
            OfferDao2 offerDao2 = this.converters;
            OfferVariant offerVariant;
            // The variant test spans its own nine columns plus the three nested category columns.
            // So a row whose only value is variant_product_category_name still yields an
            // OfferVariant whose other fields are all null, wrapping a ProductCategory.
            if (cursor.isNull(variantIdIndex) && cursor.isNull(variantTypeIndex) && cursor.isNull(discountPriceIndex) && cursor.isNull(productNameIndex) && cursor.isNull(productPriceIndex) && cursor.isNull(productImgUrlIndex) && cursor.isNull(priceInMoneyIndex) && cursor.isNull(priceInBonusesIndex) && cursor.isNull(cashBackPercentageIndex) && cursor.isNull(categoryIdIndex) && cursor.isNull(categoryParentIdIndex) && cursor.isNull(categoryNameIndex)) {
                offerVariant = null;
            } else {
                Integer variantId = cursor.isNull(variantIdIndex) ? null : Integer.valueOf(cursor.getInt(variantIdIndex));
                String variantTypeValue = cursor.isNull(variantTypeIndex) ? null : cursor.getString(variantTypeIndex);
                // The getClass result is discarded. The call only makes mapping fail with
                // NullPointerException when offerConverters is null. The conversion itself is the
                // static EnumConverters method, which is handed the type text even when that text
                // is null.
                offerDao2.offerConverters.getClass();
                OfferVariantType offerVariantType = EnumConverters.toOfferVariantType(variantTypeValue);
                // Discount, product and money prices stay as text. Only the bonus price is read as
                // a long and the cash back percentage as an int.
                String discountPrice = cursor.isNull(discountPriceIndex) ? null : cursor.getString(discountPriceIndex);
                String productName = cursor.isNull(productNameIndex) ? null : cursor.getString(productNameIndex);
                String productPrice = cursor.isNull(productPriceIndex) ? null : cursor.getString(productPriceIndex);
                String productImgUrl = cursor.isNull(productImgUrlIndex) ? null : cursor.getString(productImgUrlIndex);
                String priceInMoney = cursor.isNull(priceInMoneyIndex) ? null : cursor.getString(priceInMoneyIndex);
                // The bonus price is read with getLong, so values beyond the int range are kept
                // intact.
                Long priceInBonuses = cursor.isNull(priceInBonusesIndex) ? null : Long.valueOf(cursor.getLong(priceInBonusesIndex));
                Integer cashBackPercentage = cursor.isNull(cashBackPercentageIndex) ? null : Integer.valueOf(cursor.getInt(cashBackPercentageIndex));
                ProductCategory productCategory;
                // The category follows the same any-column rule. A parent id set alone gives
                // ProductCategory(null, parentId, null).
                if (cursor.isNull(categoryIdIndex) && cursor.isNull(categoryParentIdIndex) && cursor.isNull(categoryNameIndex)) {
                    productCategory = null;
                } else {
                    Integer categoryId = cursor.isNull(categoryIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryIdIndex));
                    Integer categoryParentId = cursor.isNull(categoryParentIdIndex) ? null : Integer.valueOf(cursor.getInt(categoryParentIdIndex));
                    String categoryName = cursor.isNull(categoryNameIndex) ? null : cursor.getString(categoryNameIndex);
                    productCategory = new ProductCategory(categoryId, categoryParentId, categoryName);
                }
                // The argument order differs from the reading order: the category goes after the
                // image URL and before the money price. Any edit must keep OfferVariant's
                // parameter order.
                offerVariant = new OfferVariant(variantId, offerVariantType, discountPrice, productName, productPrice, productImgUrl, productCategory, priceInMoney, priceInBonuses, cashBackPercentage);
            }
            OfferPromotions offerPromotions;
            // Promotions are null only when all fifteen columns are NULL. These are the exists
            // flag plus the seven columns of the discount promotion and the seven columns of the
            // cash back promotion.
            if (cursor.isNull(promotionsExistsIndex) && cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex) && cursor.isNull(discountNameIndex) && cursor.isNull(discountPercentIndex) && cursor.isNull(discountReceiptTotalPriceIndex) && cursor.isNull(discountRangeLowerIndex) && cursor.isNull(discountRangeUpperIndex) && cursor.isNull(cashBackIdIndex) && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex) && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackReceiptTotalPriceIndex) && cursor.isNull(cashBackRangeLowerIndex) && cursor.isNull(cashBackRangeUpperIndex)) {
                offerPromotions = null;
            } else {
                // The exists flag uses the same three-state integer mapping as the top-level
                // flags: NULL, 0, or non-zero.
                Integer promotionsExistsValue = cursor.isNull(promotionsExistsIndex) ? null : Integer.valueOf(cursor.getInt(promotionsExistsIndex));
                Boolean promotionsExist;
                if (promotionsExistsValue == null) {
                    promotionsExist = null;
                } else {
                    promotionsExist = Boolean.valueOf(promotionsExistsValue.intValue() != 0);
                }
                Promotion discountPromotion;
                // The discount promotion is built when any of its seven columns holds a value,
                // including its criteria and date bounds.
                if (cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex) && cursor.isNull(discountNameIndex) && cursor.isNull(discountPercentIndex) && cursor.isNull(discountReceiptTotalPriceIndex) && cursor.isNull(discountRangeLowerIndex) && cursor.isNull(discountRangeUpperIndex)) {
                    discountPromotion = null;
                } else {
                    Integer discountId = cursor.isNull(discountIdIndex) ? null : Integer.valueOf(cursor.getInt(discountIdIndex));
                    String discountTypeValue = cursor.isNull(discountTypeIndex) ? null : cursor.getString(discountTypeIndex);
                    // As with the variant, this only requires promotionConverters to be non-null.
                    // The conversion goes through the static toPromotionType, which may receive
                    // null text.
                    offerDao2.promotionConverters.getClass();
                    PromotionType discountType = EnumConverters.toPromotionType(discountTypeValue);
                    String discountName = cursor.isNull(discountNameIndex) ? null : cursor.getString(discountNameIndex);
                    // The percent is kept as text, not as a number.
                    String discountPercent = cursor.isNull(discountPercentIndex) ? null : cursor.getString(discountPercentIndex);
                    PromotionCriteria discountCriteria;
                    // Criteria nest one level deeper and are built when the receipt total price or
                    // either date bound is set. For example, a receipt total of "100" with both
                    // bounds NULL gives PromotionCriteria(null, "100").
                    if (cursor.isNull(discountReceiptTotalPriceIndex) && cursor.isNull(discountRangeLowerIndex) && cursor.isNull(discountRangeUpperIndex)) {
                        discountCriteria = null;
                    } else {
                        String discountReceiptTotalPrice = cursor.isNull(discountReceiptTotalPriceIndex) ? null : cursor.getString(discountReceiptTotalPriceIndex);
                        DateRange discountDateRange;
                        if (cursor.isNull(discountRangeLowerIndex) && cursor.isNull(discountRangeUpperIndex)) {
                            discountDateRange = null;
                        } else {
                            String discountRangeLower = cursor.isNull(discountRangeLowerIndex) ? null : cursor.getString(discountRangeLowerIndex);
                            String discountRangeUpper = cursor.isNull(discountRangeUpperIndex) ? null : cursor.getString(discountRangeUpperIndex);
                            discountDateRange = new DateRange(discountRangeLower, discountRangeUpper);
                        }
                        // PromotionCriteria takes the date range first and the receipt total
                        // second, the reverse of the order the values were read above.
                        discountCriteria = new PromotionCriteria(discountDateRange, discountReceiptTotalPrice);
                    }
                    discountPromotion = new Promotion(discountId, discountType, discountName, discountPercent, discountCriteria);
                }
                Promotion cashBackPromotion;
                // The cash back promotion repeats the discount steps over the
                // promotions_cash_back_ columns, with the same null tests at each nesting level
                // and the same PromotionType conversion.
                if (cursor.isNull(cashBackIdIndex) && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex) && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackReceiptTotalPriceIndex) && cursor.isNull(cashBackRangeLowerIndex) && cursor.isNull(cashBackRangeUpperIndex)) {
                    cashBackPromotion = null;
                } else {
                    Integer cashBackId = cursor.isNull(cashBackIdIndex) ? null : Integer.valueOf(cursor.getInt(cashBackIdIndex));
                    String cashBackTypeValue = cursor.isNull(cashBackTypeIndex) ? null : cursor.getString(cashBackTypeIndex);
                    offerDao2.promotionConverters.getClass();
                    PromotionType cashBackType = EnumConverters.toPromotionType(cashBackTypeValue);
                    String cashBackName = cursor.isNull(cashBackNameIndex) ? null : cursor.getString(cashBackNameIndex);
                    String cashBackPercent = cursor.isNull(cashBackPercentIndex) ? null : cursor.getString(cashBackPercentIndex);
                    PromotionCriteria cashBackCriteria;
                    if (cursor.isNull(cashBackReceiptTotalPriceIndex) && cursor.isNull(cashBackRangeLowerIndex) && cursor.isNull(cashBackRangeUpperIndex)) {
                        cashBackCriteria = null;
                    } else {
                        String cashBackReceiptTotalPrice = cursor.isNull(cashBackReceiptTotalPriceIndex) ? null : cursor.getString(cashBackReceiptTotalPriceIndex);
                        DateRange cashBackDateRange;
                        if (cursor.isNull(cashBackRangeLowerIndex) && cursor.isNull(cashBackRangeUpperIndex)) {
                            cashBackDateRange = null;
                        } else {
                            String cashBackRangeLower = cursor.isNull(cashBackRangeLowerIndex) ? null : cursor.getString(cashBackRangeLowerIndex);
                            String cashBackRangeUpper = cursor.isNull(cashBackRangeUpperIndex) ? null : cursor.getString(cashBackRangeUpperIndex);
                            cashBackDateRange = new DateRange(cashBackRangeLower, cashBackRangeUpper);
                        }
                        cashBackCriteria = new PromotionCriteria(cashBackDateRange, cashBackReceiptTotalPrice);
                    }
                    cashBackPromotion = new Promotion(cashBackId, cashBackType, cashBackName, cashBackPercent, cashBackCriteria);
                }
                // OfferPromotions can carry the exists flag alone. promotions_is_exists = 1 with
                // every other promotion column NULL gives OfferPromotions(true, null, null).
                offerPromotions = new OfferPromotions(promotionsExist, discountPromotion, cashBackPromotion);
            }
            OfferPermissions offerPermissions;
            // Permissions use the same any-column rule over two flags. Delivery allowed = 0 with
            // pre-order NULL gives OfferPermissions(null, false).
            if (cursor.isNull(preOrderAllowedIndex) && cursor.isNull(deliveryAllowedIndex)) {
                offerPermissions = null;
            } else {
                Integer preOrderAllowedValue = cursor.isNull(preOrderAllowedIndex) ? null : Integer.valueOf(cursor.getInt(preOrderAllowedIndex));
                Boolean isPreOrderAllowed = preOrderAllowedValue == null ? null : Boolean.valueOf(preOrderAllowedValue.intValue() != 0);
                Integer deliveryAllowedValue = cursor.isNull(deliveryAllowedIndex) ? null : Integer.valueOf(cursor.getInt(deliveryAllowedIndex));
                Boolean isDeliveryAllowed = deliveryAllowedValue == null ? null : Boolean.valueOf(deliveryAllowedValue.intValue() != 0);
                offerPermissions = new OfferPermissions(isPreOrderAllowed, isDeliveryAllowed);
            }
            // The constructor's order differs from the column order. The novelty range follows
            // is_novelty, and the nested variant, promotions and permissions come before
            // amount_per_view and the bonus and weight fields.
            OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, offerPromotions, offerPermissions, amountPerView, isBonusesPerViewAvailable, isBonusesPerViewCollected, isWeight, weightUnit);
            // The pre-order counters are not constructor arguments and are assigned after
            // construction. They are read with no isNull check, so the mapping treats them as
            // always present.
            offerItem.preOrderCounter = cursor.getInt(preOrderCounterIndex);
            offerItem.preOrderCounterWeight = cursor.getFloat(preOrderCounterWeightIndex);
            arrayList.add(offerItem);
        }
        return arrayList;
    }
}
