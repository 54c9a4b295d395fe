/*
 * Runs a prepared Room query and turns its first result row into one OfferItem, or returns null
 * when the result has no rows. Each embedded group is built only when at least one of its columns
 * is non-null, so an all-NULL group becomes a null reference rather than an object full of nulls.
 * These groups are the novelty range, the variant with its category, the discount and cash-back
 * promotions with their criteria and date ranges, and the permissions. Integer flag columns become
 * Booleans, and SQL NULL stays null. The cursor is closed at the end of every call, but the query
 * itself is released only when this object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.concurrent.Callable;

import categories.ProductCategory;
import converters.EnumConverters;
import criteria.DateRange;
import criteria.PromotionCriteria;
import util.DbUtil;
import offerinfo.NoveltyDateRange;
import offerinfo.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotion.Promotion;
import variants.OfferVariant;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;

/**
 * Pairs the query with the DAO so that call() can run the read later; call() does not release the
 * query, so the same instance can be called again.
 */
public final class OfferDetailsQuery implements Callable<OfferItem> {
  /**
   * Prepared statement together with its bound arguments, released by this object in finalize.
   */
  public final RoomSQLiteQuery query;

  /**
   * DAO whose database field supplies the RoomDatabase that the query runs against.
   */
  public final OfferDao2 database;

  public OfferDetailsQuery(OfferDao2 offerDao, RoomSQLiteQuery robolectricShadow$Primitives$RoomSQLiteQuery) {
    this.database = offerDao;
    this.query = robolectricShadow$Primitives$RoomSQLiteQuery;
  }

  /**
   * The query is released only here, when the garbage collector finalizes this object, because
   * call() leaves it in place.
   */
  @Override
  public void finalize() {
    this.query.release();
  }

  /**
   * Reads at most one row: after looking up every index it moves to the first row, and any further
   * rows are ignored.
   */
  @Override
  public OfferItem call() {
    // This method owns the cursor opened here, and the finally block closes it on the empty-result
    // return, on the normal return and on any exception.
    Cursor cursor = DbUtil.query(this.database.database, this.query, false);
    try {
      // All index lookups happen before the cursor moves, and each value is reused by the row
      // reads below. The name prefixes separate the embedded groups: variant_,
      // promotions_discount_promotion_, promotions_cash_back_promotion_ and permission_. That is
      // why the discount and cash-back blocks look alike but read different indices.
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
      int promotionsIsExistsIndex = p_2.L(cursor, "promotions_is_exists");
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
      // An empty result gives null instead of an OfferItem.
      if (!cursor.moveToFirst()) {
        return null;
      }

      // id is read as a primitive int with no isNull check, unlike the text columns after it,
      // which keep SQL NULL as a Java null.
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

      // Flags are stored as integers: any non-zero value becomes TRUE, 0 becomes FALSE and NULL
      // stays null. For example, is_novelty 2 gives TRUE. The same three-way mapping applies to
      // every Boolean read below.
      Integer isNoveltyValue = cursor.isNull(isNoveltyIndex) ? null : Integer.valueOf(cursor.getInt(isNoveltyIndex));
      Boolean isNovelty = isNoveltyValue == null ? null : Boolean.valueOf(isNoveltyValue.intValue() != 0);

      Integer isFavouriteValue = cursor.isNull(isFavouriteIndex) ? null : Integer.valueOf(cursor.getInt(isFavouriteIndex));
      Boolean isFavourite = isFavouriteValue == null ? null : Boolean.valueOf(isFavouriteValue.intValue() != 0);

      Integer isPriceHiddenValue = cursor.isNull(isPriceHiddenIndex) ? null : Integer.valueOf(cursor.getInt(isPriceHiddenIndex));
      Boolean isPriceHidden = isPriceHiddenValue == null ? null : Boolean.valueOf(isPriceHiddenValue.intValue() != 0);

      String amountPerView = cursor.isNull(amountPerViewIndex) ? null : cursor.getString(amountPerViewIndex);

      Integer bonusesAvailableValue = cursor.isNull(isBonusesPerViewAvailableIndex)
          ? null : Integer.valueOf(cursor.getInt(isBonusesPerViewAvailableIndex));
      Boolean isBonusesPerViewAvailable = bonusesAvailableValue == null
          ? null : Boolean.valueOf(bonusesAvailableValue.intValue() != 0);

      Integer bonusesCollectedValue = cursor.isNull(isBonusesPerViewCollectedIndex)
          ? null : Integer.valueOf(cursor.getInt(isBonusesPerViewCollectedIndex));
      Boolean isBonusesPerViewCollected = bonusesCollectedValue == null
          ? null : Boolean.valueOf(bonusesCollectedValue.intValue() != 0);

      Integer isWeightValue = cursor.isNull(isWeightIndex) ? null : Integer.valueOf(cursor.getInt(isWeightIndex));
      Boolean isWeight = isWeightValue == null ? null : Boolean.valueOf(isWeightValue.intValue() != 0);

      // A NULL weight_unit stays a null Float rather than becoming 0.
      Float weightUnit = cursor.isNull(weightUnitIndex) ? null : Float.valueOf(cursor.getFloat(weightUnitIndex));

      NoveltyDateRange noveltyDateRange;
      // The range is created when either bound is present. For example, lower set and upper NULL
      // gives a NoveltyDateRange with a null upper bound. The range is null only when both bounds
      // are NULL.
      if (cursor.isNull(noveltyLowerIndex) && cursor.isNull(noveltyUpperIndex)) {
        noveltyDateRange = null;
      } else {
        String lower = cursor.isNull(noveltyLowerIndex) ? null : cursor.getString(noveltyLowerIndex);
        String upper = cursor.isNull(noveltyUpperIndex) ? null : cursor.getString(noveltyUpperIndex);
        noveltyDateRange = new NoveltyDateRange(lower, upper);
      }

      OfferVariant variant;
      // The variant is null only when all twelve of its columns are NULL. If even one of them has
      // a value, an OfferVariant is built, and its other fields are null.
      if (cursor.isNull(variantIdIndex) && cursor.isNull(variantTypeIndex) && cursor.isNull(variantDiscountPriceIndex)
          && cursor.isNull(variantProductNameIndex) && cursor.isNull(variantProductPriceIndex)
          && cursor.isNull(variantProductImgUrlIndex) && cursor.isNull(variantPriceInMoneyIndex)
          && cursor.isNull(variantPriceInBonusesIndex) && cursor.isNull(variantCashBackPercentageIndex)
          && cursor.isNull(variantCategoryIdIndex) && cursor.isNull(variantCategoryParentIdIndex)
          && cursor.isNull(variantCategoryNameIndex)) {
        variant = null;
      } else {
        Integer variantId = cursor.isNull(variantIdIndex) ? null : Integer.valueOf(cursor.getInt(variantIdIndex));
        String variantTypeValue = cursor.isNull(variantTypeIndex) ? null : cursor.getString(variantTypeIndex);
        // The type text, which may be null, is converted into an OfferVariantType by
        // EnumConverters before the variant is constructed.
        OfferVariantType variantType = EnumConverters.toOfferVariantType(variantTypeValue);
        String discountPrice = cursor.isNull(variantDiscountPriceIndex) ? null : cursor.getString(variantDiscountPriceIndex);
        String productName = cursor.isNull(variantProductNameIndex) ? null : cursor.getString(variantProductNameIndex);
        String productPrice = cursor.isNull(variantProductPriceIndex) ? null : cursor.getString(variantProductPriceIndex);
        String productImgUrl = cursor.isNull(variantProductImgUrlIndex) ? null : cursor.getString(variantProductImgUrlIndex);
        String priceInMoney = cursor.isNull(variantPriceInMoneyIndex) ? null : cursor.getString(variantPriceInMoneyIndex);
        // The bonus price is read as a 64-bit Long, while the cash-back percentage below is an
        // Integer.
        Long priceInBonuses = cursor.isNull(variantPriceInBonusesIndex)
            ? null : Long.valueOf(cursor.getLong(variantPriceInBonusesIndex));
        Integer cashBackPercentage = cursor.isNull(variantCashBackPercentageIndex)
            ? null : Integer.valueOf(cursor.getInt(variantCashBackPercentageIndex));
        ProductCategory category;
        // The category follows the same rule one level down: it is built only if one of its three
        // columns is non-null. For example, a row with only variant_product_name set gives a
        // variant whose category is null.
        if (cursor.isNull(variantCategoryIdIndex) && cursor.isNull(variantCategoryParentIdIndex)
            && cursor.isNull(variantCategoryNameIndex)) {
          category = null;
        } else {
          Integer categoryId = cursor.isNull(variantCategoryIdIndex)
              ? null : Integer.valueOf(cursor.getInt(variantCategoryIdIndex));
          Integer parentId = cursor.isNull(variantCategoryParentIdIndex)
              ? null : Integer.valueOf(cursor.getInt(variantCategoryParentIdIndex));
          String categoryName = cursor.isNull(variantCategoryNameIndex) ? null : cursor.getString(variantCategoryNameIndex);
          category = new ProductCategory(categoryId, parentId, categoryName);
        }
        // The argument order differs from the read order: category sits between the image URL and
        // the price in money.
        variant = new OfferVariant(variantId, variantType, discountPrice, productName, productPrice, productImgUrl,
            category, priceInMoney, priceInBonuses, cashBackPercentage);
      }

      OfferPromotions promotions;
      // Promotions is null only when all fifteen columns are NULL, including promotions_is_exists.
      // For example, promotions_is_exists = 0 with everything else NULL still gives an
      // OfferPromotions holding FALSE and two null promotions.
      if (cursor.isNull(promotionsIsExistsIndex) && cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex)
          && cursor.isNull(discountNameIndex) && cursor.isNull(discountPercentIndex)
          && cursor.isNull(discountTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex)
          && cursor.isNull(discountDatesUpperIndex) && cursor.isNull(cashBackIdIndex)
          && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex)
          && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackTotalPriceIndex)
          && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
        promotions = null;
      } else {
        Integer isExistsValue = cursor.isNull(promotionsIsExistsIndex)
            ? null : Integer.valueOf(cursor.getInt(promotionsIsExistsIndex));
        Boolean isExists = isExistsValue == null ? null : Boolean.valueOf(isExistsValue.intValue() != 0);

        Promotion discountPromotion;
        // The discount promotion is built if any of its seven columns is non-null. Its criteria
        // and date range nest inside it under the same any-non-null rule.
        if (cursor.isNull(discountIdIndex) && cursor.isNull(discountTypeIndex) && cursor.isNull(discountNameIndex)
            && cursor.isNull(discountPercentIndex) && cursor.isNull(discountTotalPriceIndex)
            && cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) {
          discountPromotion = null;
        } else {
          Integer promotionId = cursor.isNull(discountIdIndex) ? null : Integer.valueOf(cursor.getInt(discountIdIndex));
          String typeValue = cursor.isNull(discountTypeIndex) ? null : cursor.getString(discountTypeIndex);
          PromotionType type = EnumConverters.toPromotionType(typeValue);
          String promotionName = cursor.isNull(discountNameIndex) ? null : cursor.getString(discountNameIndex);
          String percent = cursor.isNull(discountPercentIndex) ? null : cursor.getString(discountPercentIndex);
          PromotionCriteria criteria;
          // Criteria is null only when the total price and both date bounds are NULL. A total
          // price on its own gives criteria with a null date range.
          if (cursor.isNull(discountTotalPriceIndex) && cursor.isNull(discountDatesLowerIndex)
              && cursor.isNull(discountDatesUpperIndex)) {
            criteria = null;
          } else {
            String totalPrice = cursor.isNull(discountTotalPriceIndex) ? null : cursor.getString(discountTotalPriceIndex);
            DateRange datesRange;
            if (cursor.isNull(discountDatesLowerIndex) && cursor.isNull(discountDatesUpperIndex)) {
              datesRange = null;
            } else {
              String lower = cursor.isNull(discountDatesLowerIndex) ? null : cursor.getString(discountDatesLowerIndex);
              String upper = cursor.isNull(discountDatesUpperIndex) ? null : cursor.getString(discountDatesUpperIndex);
              datesRange = new DateRange(lower, upper);
            }
            // The constructor takes the date range first and the total price second, the reverse
            // of the order in which they are read.
            criteria = new PromotionCriteria(datesRange, totalPrice);
          }
          discountPromotion = new Promotion(promotionId, type, promotionName, percent, criteria);
        }

        Promotion cashBackPromotion;
        // The cash-back promotion is built the same way as the discount promotion, but from the
        // promotions_cash_back_promotion_ indices.
        if (cursor.isNull(cashBackIdIndex) && cursor.isNull(cashBackTypeIndex) && cursor.isNull(cashBackNameIndex)
            && cursor.isNull(cashBackPercentIndex) && cursor.isNull(cashBackTotalPriceIndex)
            && cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
          cashBackPromotion = null;
        } else {
          Integer promotionId = cursor.isNull(cashBackIdIndex) ? null : Integer.valueOf(cursor.getInt(cashBackIdIndex));
          String typeValue = cursor.isNull(cashBackTypeIndex) ? null : cursor.getString(cashBackTypeIndex);
          PromotionType type = EnumConverters.toPromotionType(typeValue);
          String promotionName = cursor.isNull(cashBackNameIndex) ? null : cursor.getString(cashBackNameIndex);
          String percent = cursor.isNull(cashBackPercentIndex) ? null : cursor.getString(cashBackPercentIndex);
          PromotionCriteria criteria;
          if (cursor.isNull(cashBackTotalPriceIndex) && cursor.isNull(cashBackDatesLowerIndex)
              && cursor.isNull(cashBackDatesUpperIndex)) {
            criteria = null;
          } else {
            String totalPrice = cursor.isNull(cashBackTotalPriceIndex) ? null : cursor.getString(cashBackTotalPriceIndex);
            DateRange datesRange;
            if (cursor.isNull(cashBackDatesLowerIndex) && cursor.isNull(cashBackDatesUpperIndex)) {
              datesRange = null;
            } else {
              String lower = cursor.isNull(cashBackDatesLowerIndex) ? null : cursor.getString(cashBackDatesLowerIndex);
              String upper = cursor.isNull(cashBackDatesUpperIndex) ? null : cursor.getString(cashBackDatesUpperIndex);
              datesRange = new DateRange(lower, upper);
            }
            criteria = new PromotionCriteria(datesRange, totalPrice);
          }
          cashBackPromotion = new Promotion(promotionId, type, promotionName, percent, criteria);
        }

        // isExists is passed exactly as read, whether or not either promotion object was built.
        promotions = new OfferPromotions(isExists, discountPromotion, cashBackPromotion);
      }

      OfferPermissions permissions;
      // Permissions are built when either flag is non-null, and each flag uses the same 0,
      // non-zero or NULL mapping.
      if (cursor.isNull(preOrderAllowedIndex) && cursor.isNull(deliveryAllowedIndex)) {
        permissions = null;
      } else {
        Integer preOrderValue = cursor.isNull(preOrderAllowedIndex)
            ? null : Integer.valueOf(cursor.getInt(preOrderAllowedIndex));
        Boolean isPreOrderAllowed = preOrderValue == null ? null : Boolean.valueOf(preOrderValue.intValue() != 0);
        Integer deliveryValue = cursor.isNull(deliveryAllowedIndex)
            ? null : Integer.valueOf(cursor.getInt(deliveryAllowedIndex));
        Boolean isDeliveryAllowed = deliveryValue == null ? null : Boolean.valueOf(deliveryValue.intValue() != 0);
        permissions = new OfferPermissions(isPreOrderAllowed, isDeliveryAllowed);
      }

      // In the constructor, noveltyDateRange comes right after isNovelty, and the view-bonus and
      // weight fields come last. Positions matter because neighbouring arguments often share a
      // type, such as isFavourite and isPriceHidden, which are both Boolean.
      OfferItem offer = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description,
          pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, variant, promotions,
          permissions, amountPerView, isBonusesPerViewAvailable, isBonusesPerViewCollected, isWeight, weightUnit);
      // The pre-order counters are assigned as fields after construction. They are read as a
      // primitive int and float without the isNull checks used for the other columns.
      offer.preOrderCounter = cursor.getInt(preOrderCounterIndex);
      offer.preOrderCounterWeight = cursor.getFloat(preOrderCounterWeightIndex);
      return offer;
    } finally {
      cursor.close();
    }
  }
}
