/*
 * Turns each page of rows from a Room paging query into a list of OfferItem objects, one per row.
 * Room's LimitOffsetPagingSource runs the paged query and hands the resulting cursor to
 * convertRows. That method reads the flat columns and rebuilds the nested objects: a novelty date
 * range, a variant with its product category, a promotions holder with a discount and a cash-back
 * promotion (each with criteria and a date range), and a pair of permissions. The DAO given to the
 * constructor is kept so convertRows can reach its converter fields while decoding enum columns.
 * Nullable integer flags become Boolean, so SQL NULL stays distinct from false.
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
import offerparts.NoveltyDateRange;
import offerparts.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotions.Promotion;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import variants.OfferVariant;

/**
 * Maps rows of the offer query to {@link OfferItem} entities. An embedded object is only
 * built when at least one of its columns is not null.
 */
public final class OfferPagingSource5 extends LimitOffsetPagingSource<OfferItem> {
    /**
     * Used in this class only to touch the DAO's offerConverters and promotionConverters fields;
     * the enum decoding itself goes through static EnumConverters methods.
     */
    public final OfferDao dao;

    /**
     * The query, database and varargs table names are forwarded unchanged to Room's paging base
     * class, which runs the paged query and uses the table names to watch for changes that
     * invalidate loaded pages.
     */
    public OfferPagingSource5(OfferDao dao, RoomSQLiteQuery sourceQuery, RoomDatabase roomDatabase, String... tables) {
        super(sourceQuery, roomDatabase, tables);
        this.dao = dao;
    }

    /**
     * The base class calls this hook with the cursor for each loaded page, and the returned list
     * becomes that page's data, in cursor order.
     */
    @Override
    public final ArrayList<OfferItem> convertRows(Cursor cursorQuery) {
        // Every column position is resolved once before the loop, so each row only reuses the
        // stored ints. Each result is then passed to the Cursor getters and isNull checks as a
        // column index. These labels have to match the aliases the offer query produces, such as
        // the flattened prefixes variant_, promotions_discount_promotion_ and permission_.
        int idIndex = p_2.L(cursorQuery, "id");
        int nameIndex = p_2.L(cursorQuery, "name");
        int aboutIndex = p_2.L(cursorQuery, "about");
        int imageUrlIndex = p_2.L(cursorQuery, "image_url");
        int thumbImageUrlIndex = p_2.L(cursorQuery, "thumb_image_url");
        int outcomeIndex = p_2.L(cursorQuery, "outcome");
        int ingredientsIndex = p_2.L(cursorQuery, "ingredients");
        int descriptionIndex = p_2.L(cursorQuery, "description");
        int pubStartDateIndex = p_2.L(cursorQuery, "pub_start_date");
        int pubFinalDateIndex = p_2.L(cursorQuery, "pub_final_date");
        int isNoveltyIndex = p_2.L(cursorQuery, "is_novelty");
        int isFavouriteIndex = p_2.L(cursorQuery, "is_favourite");
        int isPriceHiddenIndex = p_2.L(cursorQuery, "is_price_hidden");
        int amountPerViewIndex = p_2.L(cursorQuery, "amount_per_view");
        int bonusesAvailableIndex = p_2.L(cursorQuery, "is_bonuses_per_view_available");
        int bonusesCollectedIndex = p_2.L(cursorQuery, "is_bonuses_per_view_collected");
        int isWeightIndex = p_2.L(cursorQuery, "is_weight");
        int weightUnitIndex = p_2.L(cursorQuery, "weight_unit");
        int preOrderCounterIndex = p_2.L(cursorQuery, "pre_order_counter");
        int preOrderCounterWeightIndex = p_2.L(cursorQuery, "pre_order_counter_weight");
        int noveltyLowerIndex = p_2.L(cursorQuery, "novelty_date_range_lower");
        int noveltyUpperIndex = p_2.L(cursorQuery, "novelty_date_range_upper");
        int variantIdIndex = p_2.L(cursorQuery, "variant_id");
        int variantTypeIndex = p_2.L(cursorQuery, "variant_type");
        int variantDiscountPriceIndex = p_2.L(cursorQuery, "variant_discount_price");
        int variantProductNameIndex = p_2.L(cursorQuery, "variant_product_name");
        int variantProductPriceIndex = p_2.L(cursorQuery, "variant_product_price");
        int variantProductImgUrlIndex = p_2.L(cursorQuery, "variant_product_img_url");
        int variantPriceInMoneyIndex = p_2.L(cursorQuery, "variant_trade_item_price_in_money");
        int variantPriceInBonusesIndex = p_2.L(cursorQuery, "variant_trade_item_price_in_bonuses");
        int variantCashBackIndex = p_2.L(cursorQuery, "variant_trade_item_cash_back_percentage");
        int categoryIdIndex = p_2.L(cursorQuery, "variant_product_category_id");
        int categoryParentIdIndex = p_2.L(cursorQuery, "variant_product_category_parent_id");
        int categoryNameIndex = p_2.L(cursorQuery, "variant_product_category_name");
        int promotionsExistIndex = p_2.L(cursorQuery, "promotions_is_exists");
        int discountIdIndex = p_2.L(cursorQuery, "promotions_discount_promotion_id");
        int discountTypeIndex = p_2.L(cursorQuery, "promotions_discount_promotion_type");
        int discountNameIndex = p_2.L(cursorQuery, "promotions_discount_promotion_name");
        int discountPercentIndex = p_2.L(cursorQuery, "promotions_discount_promotion_percent");
        int discountReceiptTotalIndex = p_2.L(cursorQuery, "promotions_discount_promotion_criteria_receipt_total_price");
        int discountLowerIndex = p_2.L(cursorQuery, "promotions_discount_promotion_criteria_dates_range_lower");
        int discountUpperIndex = p_2.L(cursorQuery, "promotions_discount_promotion_criteria_dates_range_upper");
        int cashBackIdIndex = p_2.L(cursorQuery, "promotions_cash_back_promotion_id");
        int cashBackTypeIndex = p_2.L(cursorQuery, "promotions_cash_back_promotion_type");
        int cashBackNameIndex = p_2.L(cursorQuery, "promotions_cash_back_promotion_name");
        int cashBackPercentIndex = p_2.L(cursorQuery, "promotions_cash_back_promotion_percent");
        int cashBackReceiptTotalIndex = p_2.L(cursorQuery, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int cashBackLowerIndex = p_2.L(cursorQuery, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int cashBackUpperIndex = p_2.L(cursorQuery, "promotions_cash_back_promotion_criteria_dates_range_upper");
        int preOrderAllowedIndex = p_2.L(cursorQuery, "permission_is_pre_order_allowed");
        int deliveryAllowedIndex = p_2.L(cursorQuery, "permission_is_delivery_allowed");
        // The list is pre-sized from getCount, the row count of this page, so it does not grow
        // while rows are added; an empty cursor gives an empty list.
        ArrayList<OfferItem> items = new ArrayList<>(cursorQuery.getCount());
        // The loop relies on the cursor starting before its first row: moveToNext advances one row
        // per pass and returns false after the last one, which ends the loop.
        while (cursorQuery.moveToNext()) {
            // id is read as a primitive with no isNull check. The nullable columns that follow
            // each go through isNull first, so SQL NULL becomes Java null rather than a default
            // value.
            int id = cursorQuery.getInt(idIndex);
            String name = cursorQuery.isNull(nameIndex) ? null : cursorQuery.getString(nameIndex);
            String about = cursorQuery.isNull(aboutIndex) ? null : cursorQuery.getString(aboutIndex);
            String imageUrl = cursorQuery.isNull(imageUrlIndex) ? null : cursorQuery.getString(imageUrlIndex);
            String thumbImageUrl = cursorQuery.isNull(thumbImageUrlIndex) ? null : cursorQuery.getString(thumbImageUrlIndex);
            String outcome = cursorQuery.isNull(outcomeIndex) ? null : cursorQuery.getString(outcomeIndex);
            String ingredients = cursorQuery.isNull(ingredientsIndex) ? null : cursorQuery.getString(ingredientsIndex);
            String description = cursorQuery.isNull(descriptionIndex) ? null : cursorQuery.getString(descriptionIndex);
            String pubStartDate = cursorQuery.isNull(pubStartDateIndex) ? null : cursorQuery.getString(pubStartDateIndex);
            String pubFinalDate = cursorQuery.isNull(pubFinalDateIndex) ? null : cursorQuery.getString(pubFinalDateIndex);
            // Flags are stored as integers: the column is read as an Integer, then any nonzero
            // value maps to TRUE and zero to FALSE, while NULL stays null. For example, 1 gives
            // TRUE and 0 gives FALSE. Every flag in this method follows the same two-step pattern.
            Integer isNoveltyValue = cursorQuery.isNull(isNoveltyIndex) ? null : Integer.valueOf(cursorQuery.getInt(isNoveltyIndex));
            Boolean isNovelty = isNoveltyValue == null ? null : Boolean.valueOf(isNoveltyValue.intValue() != 0);
            Integer isFavouriteValue = cursorQuery.isNull(isFavouriteIndex) ? null : Integer.valueOf(cursorQuery.getInt(isFavouriteIndex));
            Boolean isFavourite = isFavouriteValue == null ? null : Boolean.valueOf(isFavouriteValue.intValue() != 0);
            Integer isPriceHiddenValue = cursorQuery.isNull(isPriceHiddenIndex) ? null : Integer.valueOf(cursorQuery.getInt(isPriceHiddenIndex));
            Boolean isPriceHidden = isPriceHiddenValue == null ? null : Boolean.valueOf(isPriceHiddenValue.intValue() != 0);
            String amountPerView = cursorQuery.isNull(amountPerViewIndex) ? null : cursorQuery.getString(amountPerViewIndex);
            Integer bonusesAvailableValue = cursorQuery.isNull(bonusesAvailableIndex) ? null : Integer.valueOf(cursorQuery.getInt(bonusesAvailableIndex));
            Boolean bonusesAvailable = bonusesAvailableValue == null ? null : Boolean.valueOf(bonusesAvailableValue.intValue() != 0);
            Integer bonusesCollectedValue = cursorQuery.isNull(bonusesCollectedIndex) ? null : Integer.valueOf(cursorQuery.getInt(bonusesCollectedIndex));
            Boolean bonusesCollected = bonusesCollectedValue == null ? null : Boolean.valueOf(bonusesCollectedValue.intValue() != 0);
            Integer isWeightValue = cursorQuery.isNull(isWeightIndex) ? null : Integer.valueOf(cursorQuery.getInt(isWeightIndex));
            Boolean isWeight = isWeightValue == null ? null : Boolean.valueOf(isWeightValue.intValue() != 0);
            // weight_unit is boxed into a Float so a NULL column remains null instead of becoming
            // 0.0.
            Float weightUnit = cursorQuery.isNull(weightUnitIndex) ? null : Float.valueOf(cursorQuery.getFloat(weightUnitIndex));

            NoveltyDateRange noveltyDateRange;
            // A range is built when either bound is present. For example, a lower bound with a
            // NULL upper bound gives a NoveltyDateRange whose upper value is null; only when both
            // are NULL does the item get no range.
            if (cursorQuery.isNull(noveltyLowerIndex) && cursorQuery.isNull(noveltyUpperIndex)) {
                noveltyDateRange = null;
            } else {
                String lower = cursorQuery.isNull(noveltyLowerIndex) ? null : cursorQuery.getString(noveltyLowerIndex);
                String upper = cursorQuery.isNull(noveltyUpperIndex) ? null : cursorQuery.getString(noveltyUpperIndex);
                noveltyDateRange = new NoveltyDateRange(lower, upper);
            }

            OfferVariant offerVariant;
            // This test also covers the three category columns. A row where only a category column
            // is set therefore still yields an OfferVariant: its own fields are all null and its
            // productCategory is filled.
            if (cursorQuery.isNull(variantIdIndex) && cursorQuery.isNull(variantTypeIndex) && cursorQuery.isNull(variantDiscountPriceIndex)
                    && cursorQuery.isNull(variantProductNameIndex) && cursorQuery.isNull(variantProductPriceIndex)
                    && cursorQuery.isNull(variantProductImgUrlIndex) && cursorQuery.isNull(variantPriceInMoneyIndex)
                    && cursorQuery.isNull(variantPriceInBonusesIndex) && cursorQuery.isNull(variantCashBackIndex)
                    && cursorQuery.isNull(categoryIdIndex) && cursorQuery.isNull(categoryParentIdIndex) && cursorQuery.isNull(categoryNameIndex)) {
                offerVariant = null;
            } else {
                Integer variantId = cursorQuery.isNull(variantIdIndex) ? null : Integer.valueOf(cursorQuery.getInt(variantIdIndex));
                String variantTypeName = cursorQuery.isNull(variantTypeIndex) ? null : cursorQuery.getString(variantTypeIndex);
                // getClass() is called only for its side effect: it throws NullPointerException
                // when the DAO's offerConverters field is null, and its result is discarded.
                this.dao.offerConverters.getClass();
                // The variant type text, which may be null, is decoded by the static
                // EnumConverters method, not through the DAO's converter instance.
                OfferVariantType offerVariantType = EnumConverters.toOfferVariantType(variantTypeName);
                String discountPrice = cursorQuery.isNull(variantDiscountPriceIndex) ? null : cursorQuery.getString(variantDiscountPriceIndex);
                String productName = cursorQuery.isNull(variantProductNameIndex) ? null : cursorQuery.getString(variantProductNameIndex);
                String productPrice = cursorQuery.isNull(variantProductPriceIndex) ? null : cursorQuery.getString(variantProductPriceIndex);
                String productImgUrl = cursorQuery.isNull(variantProductImgUrlIndex) ? null : cursorQuery.getString(variantProductImgUrlIndex);
                String priceInMoney = cursorQuery.isNull(variantPriceInMoneyIndex) ? null : cursorQuery.getString(variantPriceInMoneyIndex);
                // Bonus price is read with getLong and cash-back percentage with getInt, both
                // boxed to keep NULL; the money prices and discount price stay as strings.
                Long priceInBonuses = cursorQuery.isNull(variantPriceInBonusesIndex) ? null : Long.valueOf(cursorQuery.getLong(variantPriceInBonusesIndex));
                Integer cashBackPercentage = cursorQuery.isNull(variantCashBackIndex) ? null : Integer.valueOf(cursorQuery.getInt(variantCashBackIndex));
                ProductCategory productCategory;
                // The category is nested inside the variant and is built when any of its three
                // columns is non-null. For example, a parent id alone gives a ProductCategory with
                // a null id and a null name.
                if (cursorQuery.isNull(categoryIdIndex) && cursorQuery.isNull(categoryParentIdIndex) && cursorQuery.isNull(categoryNameIndex)) {
                    productCategory = null;
                } else {
                    Integer categoryId = cursorQuery.isNull(categoryIdIndex) ? null : Integer.valueOf(cursorQuery.getInt(categoryIdIndex));
                    Integer categoryParentId = cursorQuery.isNull(categoryParentIdIndex) ? null : Integer.valueOf(cursorQuery.getInt(categoryParentIdIndex));
                    String categoryName = cursorQuery.isNull(categoryNameIndex) ? null : cursorQuery.getString(categoryNameIndex);
                    productCategory = new ProductCategory(categoryId, categoryParentId, categoryName);
                }
                // The argument order differs from the reading order: productCategory goes between
                // productImgUrl and priceInMoney, so this call must track any reordering of the
                // OfferVariant constructor.
                offerVariant = new OfferVariant(variantId, offerVariantType, discountPrice, productName, productPrice, productImgUrl, productCategory, priceInMoney, priceInBonuses, cashBackPercentage);
            }

            OfferPromotions offerPromotions;
            // The test includes promotions_is_exists along with every discount and cash-back
            // column. A row with only that flag set yields an OfferPromotions holding the flag and
            // two null promotions.
            if (cursorQuery.isNull(promotionsExistIndex) && cursorQuery.isNull(discountIdIndex) && cursorQuery.isNull(discountTypeIndex)
                    && cursorQuery.isNull(discountNameIndex) && cursorQuery.isNull(discountPercentIndex)
                    && cursorQuery.isNull(discountReceiptTotalIndex) && cursorQuery.isNull(discountLowerIndex)
                    && cursorQuery.isNull(discountUpperIndex) && cursorQuery.isNull(cashBackIdIndex)
                    && cursorQuery.isNull(cashBackTypeIndex) && cursorQuery.isNull(cashBackNameIndex)
                    && cursorQuery.isNull(cashBackPercentIndex) && cursorQuery.isNull(cashBackReceiptTotalIndex)
                    && cursorQuery.isNull(cashBackLowerIndex) && cursorQuery.isNull(cashBackUpperIndex)) {
                offerPromotions = null;
            } else {
                // promotionsExist is read on its own, so it can be null even when a discount or
                // cash-back promotion below is present.
                Integer promotionsExistValue = cursorQuery.isNull(promotionsExistIndex) ? null : Integer.valueOf(cursorQuery.getInt(promotionsExistIndex));
                Boolean promotionsExist = promotionsExistValue == null ? null : Boolean.valueOf(promotionsExistValue.intValue() != 0);

                Promotion discountPromotion;
                // The discount promotion is checked against its own seven columns only,
                // independent of the cash-back columns, so either promotion can be null while the
                // other is built.
                if (cursorQuery.isNull(discountIdIndex) && cursorQuery.isNull(discountTypeIndex) && cursorQuery.isNull(discountNameIndex)
                        && cursorQuery.isNull(discountPercentIndex) && cursorQuery.isNull(discountReceiptTotalIndex)
                        && cursorQuery.isNull(discountLowerIndex) && cursorQuery.isNull(discountUpperIndex)) {
                    discountPromotion = null;
                } else {
                    Integer discountId = cursorQuery.isNull(discountIdIndex) ? null : Integer.valueOf(cursorQuery.getInt(discountIdIndex));
                    String discountTypeName = cursorQuery.isNull(discountTypeIndex) ? null : cursorQuery.getString(discountTypeIndex);
                    // This has the same null-check effect on promotionConverters as the
                    // offerConverters call above; the type text is decoded by the static
                    // EnumConverters.toPromotionType.
                    this.dao.promotionConverters.getClass();
                    PromotionType discountType = EnumConverters.toPromotionType(discountTypeName);
                    String discountName = cursorQuery.isNull(discountNameIndex) ? null : cursorQuery.getString(discountNameIndex);
                    String discountPercent = cursorQuery.isNull(discountPercentIndex) ? null : cursorQuery.getString(discountPercentIndex);
                    PromotionCriteria discountCriteria;
                    // Criteria are built when the receipt total or either date bound is present.
                    // For example, a receipt total of "100" with both dates NULL gives
                    // PromotionCriteria with a null date range and "100".
                    if (cursorQuery.isNull(discountReceiptTotalIndex) && cursorQuery.isNull(discountLowerIndex) && cursorQuery.isNull(discountUpperIndex)) {
                        discountCriteria = null;
                    } else {
                        String receiptTotalPrice = cursorQuery.isNull(discountReceiptTotalIndex) ? null : cursorQuery.getString(discountReceiptTotalIndex);
                        DateRange dateRange;
                        // The date range sits one level deeper and follows the same rule: it is
                        // absent only when both bounds are NULL.
                        if (cursorQuery.isNull(discountLowerIndex) && cursorQuery.isNull(discountUpperIndex)) {
                            dateRange = null;
                        } else {
                            String lower = cursorQuery.isNull(discountLowerIndex) ? null : cursorQuery.getString(discountLowerIndex);
                            String upper = cursorQuery.isNull(discountUpperIndex) ? null : cursorQuery.getString(discountUpperIndex);
                            dateRange = new DateRange(lower, upper);
                        }
                        // PromotionCriteria takes the date range first and the receipt total
                        // second, the opposite of the order the columns are read above.
                        discountCriteria = new PromotionCriteria(dateRange, receiptTotalPrice);
                    }
                    discountPromotion = new Promotion(discountId, discountType, discountName, discountPercent, discountCriteria);
                }

                Promotion cashBackPromotion;
                // The cash-back branch mirrors the discount branch step for step, using the
                // cash-back columns. A column added to either promotion must go into that
                // promotion's null test as well as its read. Otherwise a row where only that
                // column is set still produces a null promotion.
                if (cursorQuery.isNull(cashBackIdIndex) && cursorQuery.isNull(cashBackTypeIndex) && cursorQuery.isNull(cashBackNameIndex)
                        && cursorQuery.isNull(cashBackPercentIndex) && cursorQuery.isNull(cashBackReceiptTotalIndex)
                        && cursorQuery.isNull(cashBackLowerIndex) && cursorQuery.isNull(cashBackUpperIndex)) {
                    cashBackPromotion = null;
                } else {
                    Integer cashBackId = cursorQuery.isNull(cashBackIdIndex) ? null : Integer.valueOf(cursorQuery.getInt(cashBackIdIndex));
                    String cashBackTypeName = cursorQuery.isNull(cashBackTypeIndex) ? null : cursorQuery.getString(cashBackTypeIndex);
                    // As above, this throws NullPointerException if the DAO's promotionConverters
                    // is null; the value itself is discarded.
                    this.dao.promotionConverters.getClass();
                    PromotionType cashBackType = EnumConverters.toPromotionType(cashBackTypeName);
                    String cashBackName = cursorQuery.isNull(cashBackNameIndex) ? null : cursorQuery.getString(cashBackNameIndex);
                    String cashBackPercent = cursorQuery.isNull(cashBackPercentIndex) ? null : cursorQuery.getString(cashBackPercentIndex);
                    PromotionCriteria cashBackCriteria;
                    // This follows the same criteria rule as the discount branch: receipt total,
                    // lower or upper bound, any one of them non-null, is enough to build a
                    // PromotionCriteria.
                    if (cursorQuery.isNull(cashBackReceiptTotalIndex) && cursorQuery.isNull(cashBackLowerIndex) && cursorQuery.isNull(cashBackUpperIndex)) {
                        cashBackCriteria = null;
                    } else {
                        String receiptTotalPrice = cursorQuery.isNull(cashBackReceiptTotalIndex) ? null : cursorQuery.getString(cashBackReceiptTotalIndex);
                        DateRange dateRange;
                        if (cursorQuery.isNull(cashBackLowerIndex) && cursorQuery.isNull(cashBackUpperIndex)) {
                            dateRange = null;
                        } else {
                            String lower = cursorQuery.isNull(cashBackLowerIndex) ? null : cursorQuery.getString(cashBackLowerIndex);
                            String upper = cursorQuery.isNull(cashBackUpperIndex) ? null : cursorQuery.getString(cashBackUpperIndex);
                            dateRange = new DateRange(lower, upper);
                        }
                        cashBackCriteria = new PromotionCriteria(dateRange, receiptTotalPrice);
                    }
                    cashBackPromotion = new Promotion(cashBackId, cashBackType, cashBackName, cashBackPercent, cashBackCriteria);
                }
                // Both promotions and the flag are passed even when null, so callers must expect
                // an OfferPromotions whose discount or cash-back promotion is missing.
                offerPromotions = new OfferPromotions(promotionsExist, discountPromotion, cashBackPromotion);
            }

            OfferPermissions offerPermissions;
            // Permissions are built when either flag is non-null. For example, a delivery flag of
            // 1 with a NULL pre-order flag gives OfferPermissions(null, TRUE).
            if (cursorQuery.isNull(preOrderAllowedIndex) && cursorQuery.isNull(deliveryAllowedIndex)) {
                offerPermissions = null;
            } else {
                Integer preOrderAllowedValue = cursorQuery.isNull(preOrderAllowedIndex) ? null : Integer.valueOf(cursorQuery.getInt(preOrderAllowedIndex));
                Boolean preOrderAllowed = preOrderAllowedValue == null ? null : Boolean.valueOf(preOrderAllowedValue.intValue() != 0);
                Integer deliveryAllowedValue = cursorQuery.isNull(deliveryAllowedIndex) ? null : Integer.valueOf(cursorQuery.getInt(deliveryAllowedIndex));
                Boolean deliveryAllowed = deliveryAllowedValue == null ? null : Boolean.valueOf(deliveryAllowedValue.intValue() != 0);
                offerPermissions = new OfferPermissions(preOrderAllowed, deliveryAllowed);
            }

            // The constructor takes twenty-two values, and their order differs from the column
            // order: noveltyDateRange follows isNovelty, and the variant, promotions and
            // permissions objects come before amountPerView.
            OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, offerPromotions, offerPermissions, amountPerView, bonusesAvailable, bonusesCollected, isWeight, weightUnit);
            // The two pre-order counters are not constructor arguments. They are assigned to
            // fields after construction and read as primitives, without the isNull check used for
            // the other nullable columns.
            offerItem.preOrderCounter = cursorQuery.getInt(preOrderCounterIndex);
            offerItem.preOrderCounterWeight = cursorQuery.getFloat(preOrderCounterWeightIndex);
            items.add(offerItem);
        }
        // The list holds one OfferItem per cursor row, in the order the rows were read.
        return items;
    }
}
