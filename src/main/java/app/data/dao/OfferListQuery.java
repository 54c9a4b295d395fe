/*
 * Runs a prepared Room query against the DAO's database and maps each result row to an OfferItem,
 * returning them in cursor order as a list that is empty when nothing matches. Plain columns go
 * straight into fields. Groups of prefixed columns are folded into nested objects: a novelty date
 * range, a variant with its product category, promotions holding a discount and a cash-back
 * promotion with criteria and dates, and permissions. Integer flag columns become three-state
 * Booleans. Each call closes its own cursor, but the statement is released only when the object is
 * finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import categories.ProductCategory;
import converters.EnumConverters;
import criteria.DateRange;
import criteria.PromotionCriteria;
import offers.OfferItem;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import promotions.OfferPromotions;
import promotion.Promotion;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import util.DbUtil;
import variants.OfferVariant;

public final class OfferListQuery implements Callable<List<OfferItem>> {
    /**
     * DAO whose database is queried afresh on every call.
     */
    public final CartDaoImpl dao;
    /**
     * Prepared query shared by every call. Call never releases it, so it stays usable across
     * repeated runs until finalize frees it.
     */
    public final RoomSQLiteQuery statement;

    public OfferListQuery(CartDaoImpl cartDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = cartDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    /**
     * Releases the statement only when the object is garbage collected, because call leaves it
     * open so that the same query can run again.
     */
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }

    /**
     * Each call runs the query again and builds a new list; nothing is cached between calls.
     */
    @Override // java.util.concurrent.Callable
    public final List<OfferItem> call() {
        // Opens a new cursor over the shared statement; the finally block below closes only this
        // cursor.
        Cursor query = DbUtil.query(this.dao.database, this.statement, false);
        try {
            // These positions are taken once, before the loop, and reused for every row, so the
            // per-row code reads values by index only.
            int idColumn = p_2.L(query, "id");
            int nameColumn = p_2.L(query, "name");
            int aboutColumn = p_2.L(query, "about");
            int imageUrlColumn = p_2.L(query, "image_url");
            int thumbImageUrlColumn = p_2.L(query, "thumb_image_url");
            int outcomeColumn = p_2.L(query, "outcome");
            int ingredientsColumn = p_2.L(query, "ingredients");
            int descriptionColumn = p_2.L(query, "description");
            int pubStartDateColumn = p_2.L(query, "pub_start_date");
            int pubFinalDateColumn = p_2.L(query, "pub_final_date");
            int isNoveltyColumn = p_2.L(query, "is_novelty");
            int isFavouriteColumn = p_2.L(query, "is_favourite");
            int isPriceHiddenColumn = p_2.L(query, "is_price_hidden");
            int amountPerViewColumn = p_2.L(query, "amount_per_view");
            int isBonusesPerViewAvailableColumn = p_2.L(query, "is_bonuses_per_view_available");
            int isBonusesPerViewCollectedColumn = p_2.L(query, "is_bonuses_per_view_collected");
            int isWeightColumn = p_2.L(query, "is_weight");
            int weightUnitColumn = p_2.L(query, "weight_unit");
            int preOrderCounterColumn = p_2.L(query, "pre_order_counter");
            int preOrderCounterWeightColumn = p_2.L(query, "pre_order_counter_weight");
            int noveltyLowerColumn = p_2.L(query, "novelty_date_range_lower");
            int noveltyUpperColumn = p_2.L(query, "novelty_date_range_upper");
            int variantIdColumn = p_2.L(query, "variant_id");
            int variantTypeColumn = p_2.L(query, "variant_type");
            int discountPriceColumn = p_2.L(query, "variant_discount_price");
            int productNameColumn = p_2.L(query, "variant_product_name");
            int productPriceColumn = p_2.L(query, "variant_product_price");
            int productImgUrlColumn = p_2.L(query, "variant_product_img_url");
            int priceInMoneyColumn = p_2.L(query, "variant_trade_item_price_in_money");
            int priceInBonusesColumn = p_2.L(query, "variant_trade_item_price_in_bonuses");
            int cashBackPercentageColumn = p_2.L(query, "variant_trade_item_cash_back_percentage");
            int categoryIdColumn = p_2.L(query, "variant_product_category_id");
            int categoryParentIdColumn = p_2.L(query, "variant_product_category_parent_id");
            int categoryNameColumn = p_2.L(query, "variant_product_category_name");
            int isExistsColumn = p_2.L(query, "promotions_is_exists");
            int discountIdColumn = p_2.L(query, "promotions_discount_promotion_id");
            int discountTypeColumn = p_2.L(query, "promotions_discount_promotion_type");
            int discountNameColumn = p_2.L(query, "promotions_discount_promotion_name");
            int discountPercentColumn = p_2.L(query, "promotions_discount_promotion_percent");
            int discountReceiptTotalColumn = p_2.L(query, "promotions_discount_promotion_criteria_receipt_total_price");
            int discountLowerColumn = p_2.L(query, "promotions_discount_promotion_criteria_dates_range_lower");
            int discountUpperColumn = p_2.L(query, "promotions_discount_promotion_criteria_dates_range_upper");
            int cashBackIdColumn = p_2.L(query, "promotions_cash_back_promotion_id");
            int cashBackTypeColumn = p_2.L(query, "promotions_cash_back_promotion_type");
            int cashBackNameColumn = p_2.L(query, "promotions_cash_back_promotion_name");
            int cashBackPercentColumn = p_2.L(query, "promotions_cash_back_promotion_percent");
            int cashBackReceiptTotalColumn = p_2.L(query, "promotions_cash_back_promotion_criteria_receipt_total_price");
            int cashBackLowerColumn = p_2.L(query, "promotions_cash_back_promotion_criteria_dates_range_lower");
            int cashBackUpperColumn = p_2.L(query, "promotions_cash_back_promotion_criteria_dates_range_upper");
            int preOrderAllowedColumn = p_2.L(query, "permission_is_pre_order_allowed");
            int deliveryAllowedColumn = p_2.L(query, "permission_is_delivery_allowed");
            // Sizing the list from the row count avoids regrowth while rows are added. A count of
            // zero still yields an empty list, which is returned.
            ArrayList<OfferItem> arrayList = new ArrayList<>(query.getCount());
            // A new cursor starts before the first row, so moveToNext visits every row from the
            // first onward and returns false after the last.
            while (query.moveToNext()) {
                // id is read as a plain int with no NULL check, unlike the nullable columns that
                // follow.
                int id = query.getInt(idColumn);
                // Each nullable text column is tested with isNull first, so an SQL NULL reaches
                // the OfferItem as null.
                String name = query.isNull(nameColumn) ? null : query.getString(nameColumn);
                String about = query.isNull(aboutColumn) ? null : query.getString(aboutColumn);
                String imageUrl = query.isNull(imageUrlColumn) ? null : query.getString(imageUrlColumn);
                String thumbImageUrl = query.isNull(thumbImageUrlColumn) ? null : query.getString(thumbImageUrlColumn);
                String outcome = query.isNull(outcomeColumn) ? null : query.getString(outcomeColumn);
                String ingredients = query.isNull(ingredientsColumn) ? null : query.getString(ingredientsColumn);
                String description = query.isNull(descriptionColumn) ? null : query.getString(descriptionColumn);
                String pubStartDate = query.isNull(pubStartDateColumn) ? null : query.getString(pubStartDateColumn);
                String pubFinalDate = query.isNull(pubFinalDateColumn) ? null : query.getString(pubFinalDateColumn);
                // Integer flags are read as a nullable Integer and then turned into a Boolean:
                // NULL gives null, 0 gives false, and any non-zero value such as 1 or 5 gives
                // true.
                Integer isNoveltyValue = query.isNull(isNoveltyColumn) ? null : Integer.valueOf(query.getInt(isNoveltyColumn));
                Boolean isNovelty = isNoveltyValue == null ? null : Boolean.valueOf(isNoveltyValue.intValue() != 0);
                Integer isFavouriteValue = query.isNull(isFavouriteColumn) ? null : Integer.valueOf(query.getInt(isFavouriteColumn));
                Boolean isFavourite = isFavouriteValue == null ? null : Boolean.valueOf(isFavouriteValue.intValue() != 0);
                Integer isPriceHiddenValue = query.isNull(isPriceHiddenColumn) ? null : Integer.valueOf(query.getInt(isPriceHiddenColumn));
                Boolean isPriceHidden = isPriceHiddenValue == null ? null : Boolean.valueOf(isPriceHiddenValue.intValue() != 0);
                String amountPerView = query.isNull(amountPerViewColumn) ? null : query.getString(amountPerViewColumn);
                Integer bonusesAvailableValue = query.isNull(isBonusesPerViewAvailableColumn) ? null : Integer.valueOf(query.getInt(isBonusesPerViewAvailableColumn));
                Boolean isBonusesPerViewAvailable = bonusesAvailableValue == null ? null : Boolean.valueOf(bonusesAvailableValue.intValue() != 0);
                Integer bonusesCollectedValue = query.isNull(isBonusesPerViewCollectedColumn) ? null : Integer.valueOf(query.getInt(isBonusesPerViewCollectedColumn));
                Boolean isBonusesPerViewCollected = bonusesCollectedValue == null ? null : Boolean.valueOf(bonusesCollectedValue.intValue() != 0);
                Integer isWeightValue = query.isNull(isWeightColumn) ? null : Integer.valueOf(query.getInt(isWeightColumn));
                Boolean isWeight = isWeightValue == null ? null : Boolean.valueOf(isWeightValue.intValue() != 0);
                // weight_unit is read as a Float, and NULL is kept as null.
                Float weightUnit = query.isNull(weightUnitColumn) ? null : Float.valueOf(query.getFloat(weightUnitColumn));
                // Embedded objects stay null when all of their columns are NULL.
                NoveltyDateRange noveltyDateRange;
                // If only one bound is present, the range is still built with the other bound
                // null; a lower date with a NULL upper gives a range whose upper is null.
                if (query.isNull(noveltyLowerColumn) && query.isNull(noveltyUpperColumn)) {
                    noveltyDateRange = null;
                } else {
                    noveltyDateRange = new NoveltyDateRange(query.isNull(noveltyLowerColumn) ? null : query.getString(noveltyLowerColumn), query.isNull(noveltyUpperColumn) ? null : query.getString(noveltyUpperColumn));
                }
                OfferVariant offerVariant;
                // The check spans all twelve variant columns, category columns included. A row
                // whose only non-NULL variant value is variant_product_category_id, say 5,
                // therefore still gets a variant: all its fields are null except a category
                // holding 5.
                if (query.isNull(variantIdColumn) && query.isNull(variantTypeColumn) && query.isNull(discountPriceColumn) && query.isNull(productNameColumn) && query.isNull(productPriceColumn) && query.isNull(productImgUrlColumn) && query.isNull(priceInMoneyColumn) && query.isNull(priceInBonusesColumn) && query.isNull(cashBackPercentageColumn) && query.isNull(categoryIdColumn) && query.isNull(categoryParentIdColumn) && query.isNull(categoryNameColumn)) {
                    offerVariant = null;
                } else {
                    Integer variantId = query.isNull(variantIdColumn) ? null : Integer.valueOf(query.getInt(variantIdColumn));
                    // The stored type text, or null, is passed to EnumConverters to produce the
                    // variant type.
                    OfferVariantType variantType = EnumConverters.toOfferVariantType(query.isNull(variantTypeColumn) ? null : query.getString(variantTypeColumn));
                    String discountPrice = query.isNull(discountPriceColumn) ? null : query.getString(discountPriceColumn);
                    String productName = query.isNull(productNameColumn) ? null : query.getString(productNameColumn);
                    String productPrice = query.isNull(productPriceColumn) ? null : query.getString(productPriceColumn);
                    String productImgUrl = query.isNull(productImgUrlColumn) ? null : query.getString(productImgUrlColumn);
                    String priceInMoney = query.isNull(priceInMoneyColumn) ? null : query.getString(priceInMoneyColumn);
                    // The bonus price is read as a Long and the cash-back percentage as an
                    // Integer, while the money prices stay as strings.
                    Long priceInBonuses = query.isNull(priceInBonusesColumn) ? null : Long.valueOf(query.getLong(priceInBonusesColumn));
                    Integer cashBackPercentage = query.isNull(cashBackPercentageColumn) ? null : Integer.valueOf(query.getInt(cashBackPercentageColumn));
                    ProductCategory productCategory;
                    // The category is checked again on its own three columns, so a variant with an
                    // id but no category data gets a null category.
                    if (query.isNull(categoryIdColumn) && query.isNull(categoryParentIdColumn) && query.isNull(categoryNameColumn)) {
                        productCategory = null;
                    } else {
                        productCategory = new ProductCategory(query.isNull(categoryIdColumn) ? null : Integer.valueOf(query.getInt(categoryIdColumn)), query.isNull(categoryParentIdColumn) ? null : Integer.valueOf(query.getInt(categoryParentIdColumn)), query.isNull(categoryNameColumn) ? null : query.getString(categoryNameColumn));
                    }
                    // The arguments follow the constructor's order, which puts the category
                    // between the image URL and the trade-item prices rather than after them as in
                    // the column list.
                    offerVariant = new OfferVariant(variantId, variantType, discountPrice, productName, productPrice, productImgUrl, productCategory, priceInMoney, priceInBonuses, cashBackPercentage);
                }
                OfferPromotions offerPromotions;
                // promotions_is_exists counts toward this check. A row with it set to 0 and every
                // promotion column NULL therefore gets promotions of false with no discount and no
                // cash-back promotion, rather than null.
                if (query.isNull(isExistsColumn) && query.isNull(discountIdColumn) && query.isNull(discountTypeColumn) && query.isNull(discountNameColumn) && query.isNull(discountPercentColumn) && query.isNull(discountReceiptTotalColumn) && query.isNull(discountLowerColumn) && query.isNull(discountUpperColumn) && query.isNull(cashBackIdColumn) && query.isNull(cashBackTypeColumn) && query.isNull(cashBackNameColumn) && query.isNull(cashBackPercentColumn) && query.isNull(cashBackReceiptTotalColumn) && query.isNull(cashBackLowerColumn) && query.isNull(cashBackUpperColumn)) {
                    offerPromotions = null;
                } else {
                    Integer isExistsValue = query.isNull(isExistsColumn) ? null : Integer.valueOf(query.getInt(isExistsColumn));
                    Boolean isExists = isExistsValue == null ? null : Boolean.valueOf(isExistsValue.intValue() != 0);
                    Promotion discountPromotion;
                    // The discount promotion depends only on its seven columns; its criteria and
                    // date range are nested checks on subsets of them.
                    if (query.isNull(discountIdColumn) && query.isNull(discountTypeColumn) && query.isNull(discountNameColumn) && query.isNull(discountPercentColumn) && query.isNull(discountReceiptTotalColumn) && query.isNull(discountLowerColumn) && query.isNull(discountUpperColumn)) {
                        discountPromotion = null;
                    } else {
                        Integer discountId = query.isNull(discountIdColumn) ? null : Integer.valueOf(query.getInt(discountIdColumn));
                        PromotionType discountType = EnumConverters.toPromotionType(query.isNull(discountTypeColumn) ? null : query.getString(discountTypeColumn));
                        String discountName = query.isNull(discountNameColumn) ? null : query.getString(discountNameColumn);
                        // The promotion percent is kept as text, unlike the integer cash-back
                        // percentage of the variant.
                        String discountPercent = query.isNull(discountPercentColumn) ? null : query.getString(discountPercentColumn);
                        PromotionCriteria discountCriteria;
                        // Criteria exist if the receipt total or either date bound is present. A
                        // receipt total alone gives criteria with a null date range.
                        if (query.isNull(discountReceiptTotalColumn) && query.isNull(discountLowerColumn) && query.isNull(discountUpperColumn)) {
                            discountCriteria = null;
                        } else {
                            String receiptTotal = query.isNull(discountReceiptTotalColumn) ? null : query.getString(discountReceiptTotalColumn);
                            DateRange dateRange;
                            if (query.isNull(discountLowerColumn) && query.isNull(discountUpperColumn)) {
                                dateRange = null;
                            } else {
                                dateRange = new DateRange(query.isNull(discountLowerColumn) ? null : query.getString(discountLowerColumn), query.isNull(discountUpperColumn) ? null : query.getString(discountUpperColumn));
                            }
                            // The constructor takes the date range first and the receipt total
                            // second, the reverse of the order in which they were read.
                            discountCriteria = new PromotionCriteria(dateRange, receiptTotal);
                        }
                        discountPromotion = new Promotion(discountId, discountType, discountName, discountPercent, discountCriteria);
                    }
                    Promotion cashBackPromotion;
                    // The cash-back branch mirrors the discount branch using the cash_back
                    // columns. The two are checked separately, so either promotion can be null
                    // while the other is built.
                    if (query.isNull(cashBackIdColumn) && query.isNull(cashBackTypeColumn) && query.isNull(cashBackNameColumn) && query.isNull(cashBackPercentColumn) && query.isNull(cashBackReceiptTotalColumn) && query.isNull(cashBackLowerColumn) && query.isNull(cashBackUpperColumn)) {
                        cashBackPromotion = null;
                    } else {
                        Integer cashBackId = query.isNull(cashBackIdColumn) ? null : Integer.valueOf(query.getInt(cashBackIdColumn));
                        PromotionType cashBackType = EnumConverters.toPromotionType(query.isNull(cashBackTypeColumn) ? null : query.getString(cashBackTypeColumn));
                        String cashBackName = query.isNull(cashBackNameColumn) ? null : query.getString(cashBackNameColumn);
                        String cashBackPercent = query.isNull(cashBackPercentColumn) ? null : query.getString(cashBackPercentColumn);
                        PromotionCriteria cashBackCriteria;
                        if (query.isNull(cashBackReceiptTotalColumn) && query.isNull(cashBackLowerColumn) && query.isNull(cashBackUpperColumn)) {
                            cashBackCriteria = null;
                        } else {
                            String receiptTotal = query.isNull(cashBackReceiptTotalColumn) ? null : query.getString(cashBackReceiptTotalColumn);
                            DateRange dateRange;
                            if (query.isNull(cashBackLowerColumn) && query.isNull(cashBackUpperColumn)) {
                                dateRange = null;
                            } else {
                                dateRange = new DateRange(query.isNull(cashBackLowerColumn) ? null : query.getString(cashBackLowerColumn), query.isNull(cashBackUpperColumn) ? null : query.getString(cashBackUpperColumn));
                            }
                            cashBackCriteria = new PromotionCriteria(dateRange, receiptTotal);
                        }
                        cashBackPromotion = new Promotion(cashBackId, cashBackType, cashBackName, cashBackPercent, cashBackCriteria);
                    }
                    // Here either promotion may be null while the wrapper is not, when only the
                    // other group or the exists flag holds data.
                    offerPromotions = new OfferPromotions(isExists, discountPromotion, cashBackPromotion);
                }
                OfferPermissions offerPermissions;
                // Permissions are null only when both flags are NULL. If one flag is set,
                // permissions are built with the other as null.
                if (query.isNull(preOrderAllowedColumn) && query.isNull(deliveryAllowedColumn)) {
                    offerPermissions = null;
                } else {
                    Integer preOrderAllowedValue = query.isNull(preOrderAllowedColumn) ? null : Integer.valueOf(query.getInt(preOrderAllowedColumn));
                    Boolean isPreOrderAllowed = preOrderAllowedValue == null ? null : Boolean.valueOf(preOrderAllowedValue.intValue() != 0);
                    Integer deliveryAllowedValue = query.isNull(deliveryAllowedColumn) ? null : Integer.valueOf(query.getInt(deliveryAllowedColumn));
                    Boolean isDeliveryAllowed = deliveryAllowedValue == null ? null : Boolean.valueOf(deliveryAllowedValue.intValue() != 0);
                    offerPermissions = new OfferPermissions(isPreOrderAllowed, isDeliveryAllowed);
                }
                // The pre-order counters are not constructor arguments, so they are set on the
                // object after it is built.
                OfferItem offerItem = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, offerPromotions, offerPermissions, amountPerView, isBonusesPerViewAvailable, isBonusesPerViewCollected, isWeight, weightUnit);
                // Both counters are read as plain numbers with no NULL check, unlike the other
                // numeric columns.
                offerItem.preOrderCounter = query.getInt(preOrderCounterColumn);
                offerItem.preOrderCounterWeight = query.getFloat(preOrderCounterWeightColumn);
                arrayList.add(offerItem);
            }
            return arrayList;
        } finally {
            // Only the cursor is closed here; the statement is left for finalize so that later
            // calls can run it again.
            query.close();
        }
    }
}
