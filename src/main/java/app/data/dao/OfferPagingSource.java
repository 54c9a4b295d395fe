/*
 * Turns each page of offer rows that Room's limit-offset paging loads into OfferItem objects, so a
 * pager can show offers page by page. The constructor hands the query, database and watched tables
 * to LimitOffsetPagingSource, which runs the query for each page and calls convertRows on the
 * resulting cursor. convertRows resolves every column position once, then walks the rows and
 * rebuilds the flat, prefixed columns into nested variant, category, promotion, criteria, date
 * range and permission objects. Enum text columns go through EnumConverters, and the DAO held in
 * converters has its converter fields dereferenced along the way.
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
import offerdata.NoveltyDateRange;
import offerdata.OfferPermissions;
import offers.OfferItem;
import promotions.OfferPromotions;
import promotions.Promotion;
import converters.EnumConverters;
import ua.com.wl.dlp.data.db.entities.embedded.offer.variety.OfferVariantType;
import ua.com.wl.dlp.data.db.entities.embedded.promotion.PromotionType;
import variants.OfferVariant;

public final class OfferPagingSource extends LimitOffsetPagingSource<OfferItem> {
    /**
     * DAO whose offerConverters and promotionConverters fields are dereferenced while rows are
     * converted, so it has to be non-null by the time a page containing a variant or a promotion
     * is loaded.
     */
    public final OfferDao_Impl converters;

    /**
     * A change to any table named in tables invalidates this source through Room's invalidation
     * tracking, so the pager builds a new source and reloads. The DAO is only stored here and is
     * read later, in convertRows.
     */
    public OfferPagingSource(OfferDao_Impl __db_converters, RoomSQLiteQuery sourceQuery, RoomDatabase db, String... tables) {
        super(sourceQuery, db, tables);
        this.converters = __db_converters;
    }

    @Override
    public final ArrayList<OfferItem> convertRows(Cursor cursor) {
        // The positions are found once, before the loop, and reused for every row instead of being
        // looked up by name each time.
        int _cursorIndexOfId = p_2.L(cursor, "id");
        int _cursorIndexOfName = p_2.L(cursor, "name");
        int _cursorIndexOfAbout = p_2.L(cursor, "about");
        int _cursorIndexOfImageUrl = p_2.L(cursor, "image_url");
        int _cursorIndexOfThumbImageUrl = p_2.L(cursor, "thumb_image_url");
        int _cursorIndexOfOutcome = p_2.L(cursor, "outcome");
        int _cursorIndexOfIngredients = p_2.L(cursor, "ingredients");
        int _cursorIndexOfDescription = p_2.L(cursor, "description");
        int _cursorIndexOfPubStartDate = p_2.L(cursor, "pub_start_date");
        int _cursorIndexOfPubFinalDate = p_2.L(cursor, "pub_final_date");
        int _cursorIndexOfIsNovelty = p_2.L(cursor, "is_novelty");
        int _cursorIndexOfIsFavourite = p_2.L(cursor, "is_favourite");
        int _cursorIndexOfIsPriceHidden = p_2.L(cursor, "is_price_hidden");
        int _cursorIndexOfAmountPerView = p_2.L(cursor, "amount_per_view");
        int _cursorIndexOfIsBonusesPerViewAvailable = p_2.L(cursor, "is_bonuses_per_view_available");
        int _cursorIndexOfIsBonusesPerViewCollected = p_2.L(cursor, "is_bonuses_per_view_collected");
        int _cursorIndexOfIsWeight = p_2.L(cursor, "is_weight");
        int _cursorIndexOfWeightUnit = p_2.L(cursor, "weight_unit");
        int _cursorIndexOfPreOrderCounter = p_2.L(cursor, "pre_order_counter");
        int _cursorIndexOfPreOrderCounterWeight = p_2.L(cursor, "pre_order_counter_weight");
        // The two novelty range bounds are read together into one NoveltyDateRange further down.
        int _cursorIndexOfNoveltyDateRangeLower = p_2.L(cursor, "novelty_date_range_lower");
        int _cursorIndexOfNoveltyDateRangeUpper = p_2.L(cursor, "novelty_date_range_upper");
        // Columns prefixed with variant_ feed the nested OfferVariant and the ProductCategory
        // inside it.
        int _cursorIndexOfVariantId = p_2.L(cursor, "variant_id");
        int _cursorIndexOfVariantType = p_2.L(cursor, "variant_type");
        int _cursorIndexOfVariantDiscountPrice = p_2.L(cursor, "variant_discount_price");
        int _cursorIndexOfVariantProductName = p_2.L(cursor, "variant_product_name");
        int _cursorIndexOfVariantProductPrice = p_2.L(cursor, "variant_product_price");
        int _cursorIndexOfVariantProductImgUrl = p_2.L(cursor, "variant_product_img_url");
        int _cursorIndexOfVariantTradeItemPriceInMoney = p_2.L(cursor, "variant_trade_item_price_in_money");
        int _cursorIndexOfVariantTradeItemPriceInBonuses = p_2.L(cursor, "variant_trade_item_price_in_bonuses");
        int _cursorIndexOfVariantTradeItemCashBackPercentage = p_2.L(cursor, "variant_trade_item_cash_back_percentage");
        int _cursorIndexOfVariantProductCategoryId = p_2.L(cursor, "variant_product_category_id");
        int _cursorIndexOfVariantProductCategoryParentId = p_2.L(cursor, "variant_product_category_parent_id");
        int _cursorIndexOfVariantProductCategoryName = p_2.L(cursor, "variant_product_category_name");
        // The promotions_ columns hold one existence flag and two parallel groups, discount and
        // cash back, each with id, type, name, percent and three criteria columns.
        int _cursorIndexOfPromotionsIsExists = p_2.L(cursor, "promotions_is_exists");
        int _cursorIndexOfPromotionsDiscountPromotionId = p_2.L(cursor, "promotions_discount_promotion_id");
        int _cursorIndexOfPromotionsDiscountPromotionType = p_2.L(cursor, "promotions_discount_promotion_type");
        int _cursorIndexOfPromotionsDiscountPromotionName = p_2.L(cursor, "promotions_discount_promotion_name");
        int _cursorIndexOfPromotionsDiscountPromotionPercent = p_2.L(cursor, "promotions_discount_promotion_percent");
        int _cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice = p_2.L(cursor, "promotions_discount_promotion_criteria_receipt_total_price");
        int _cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_lower");
        int _cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper = p_2.L(cursor, "promotions_discount_promotion_criteria_dates_range_upper");
        int _cursorIndexOfPromotionsCashBackPromotionId = p_2.L(cursor, "promotions_cash_back_promotion_id");
        int _cursorIndexOfPromotionsCashBackPromotionType = p_2.L(cursor, "promotions_cash_back_promotion_type");
        int _cursorIndexOfPromotionsCashBackPromotionName = p_2.L(cursor, "promotions_cash_back_promotion_name");
        int _cursorIndexOfPromotionsCashBackPromotionPercent = p_2.L(cursor, "promotions_cash_back_promotion_percent");
        int _cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice = p_2.L(cursor, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int _cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int _cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper = p_2.L(cursor, "promotions_cash_back_promotion_criteria_dates_range_upper");
        // The permission_ columns feed OfferPermissions.
        int _cursorIndexOfPermissionIsPreOrderAllowed = p_2.L(cursor, "permission_is_pre_order_allowed");
        int _cursorIndexOfPermissionIsDeliveryAllowed = p_2.L(cursor, "permission_is_delivery_allowed");
        // Presized to the cursor's row count, so adding a full page of items never has to grow the
        // list.
        ArrayList<OfferItem> _result = new ArrayList<>(cursor.getCount());
        // moveToNext advances from the cursor's current position and returns false past the last
        // row, so an empty cursor skips the loop and yields an empty list.
        while (cursor.moveToNext()) {
            OfferVariant offerVariant;
            // Unlike the columns that follow, id is read straight into a primitive int, with no
            // NULL mapping.
            int id = cursor.getInt(_cursorIndexOfId);
            // Each text column checks isNull first, so a NULL cell becomes a null String field.
            String name = cursor.isNull(_cursorIndexOfName) ? null : cursor.getString(_cursorIndexOfName);
            String about = cursor.isNull(_cursorIndexOfAbout) ? null : cursor.getString(_cursorIndexOfAbout);
            String imageUrl = cursor.isNull(_cursorIndexOfImageUrl) ? null : cursor.getString(_cursorIndexOfImageUrl);
            String thumbImageUrl = cursor.isNull(_cursorIndexOfThumbImageUrl) ? null : cursor.getString(_cursorIndexOfThumbImageUrl);
            String outcome = cursor.isNull(_cursorIndexOfOutcome) ? null : cursor.getString(_cursorIndexOfOutcome);
            String ingredients = cursor.isNull(_cursorIndexOfIngredients) ? null : cursor.getString(_cursorIndexOfIngredients);
            String description = cursor.isNull(_cursorIndexOfDescription) ? null : cursor.getString(_cursorIndexOfDescription);
            String pubStartDate = cursor.isNull(_cursorIndexOfPubStartDate) ? null : cursor.getString(_cursorIndexOfPubStartDate);
            String pubFinalDate = cursor.isNull(_cursorIndexOfPubFinalDate) ? null : cursor.getString(_cursorIndexOfPubFinalDate);
            // Booleans are stored as integers: NULL stays null, 0 becomes false and any other
            // value becomes true, so 1 and 2 both give true. The boxed Integer step keeps the NULL
            // case apart from 0; the same pattern repeats for the other flags below.
            Integer _tmp = null;
            if (!cursor.isNull(_cursorIndexOfIsNovelty)) {
                _tmp = Integer.valueOf(cursor.getInt(_cursorIndexOfIsNovelty));
            }
            Boolean isNovelty = _tmp == null ? null : Boolean.valueOf(_tmp.intValue() != 0);
            Integer _tmp_5 = null;
            if (!cursor.isNull(_cursorIndexOfIsFavourite)) {
                _tmp_5 = Integer.valueOf(cursor.getInt(_cursorIndexOfIsFavourite));
            }
            Boolean isFavourite = _tmp_5 == null ? null : Boolean.valueOf(_tmp_5.intValue() != 0);
            Integer _tmp_6 = null;
            if (!cursor.isNull(_cursorIndexOfIsPriceHidden)) {
                _tmp_6 = Integer.valueOf(cursor.getInt(_cursorIndexOfIsPriceHidden));
            }
            Boolean isPriceHidden = _tmp_6 == null ? null : Boolean.valueOf(_tmp_6.intValue() != 0);
            // amount_per_view is kept as text, not parsed into a number.
            String amountPerView = cursor.isNull(_cursorIndexOfAmountPerView) ? null : cursor.getString(_cursorIndexOfAmountPerView);
            Integer _tmp_7 = null;
            if (!cursor.isNull(_cursorIndexOfIsBonusesPerViewAvailable)) {
                _tmp_7 = Integer.valueOf(cursor.getInt(_cursorIndexOfIsBonusesPerViewAvailable));
            }
            Boolean isBonusesPerViewAvailable = _tmp_7 == null ? null : Boolean.valueOf(_tmp_7.intValue() != 0);
            Integer _tmp_8 = null;
            if (!cursor.isNull(_cursorIndexOfIsBonusesPerViewCollected)) {
                _tmp_8 = Integer.valueOf(cursor.getInt(_cursorIndexOfIsBonusesPerViewCollected));
            }
            Boolean isBonusesPerViewCollected = _tmp_8 == null ? null : Boolean.valueOf(_tmp_8.intValue() != 0);
            Integer _tmp_9 = null;
            if (!cursor.isNull(_cursorIndexOfIsWeight)) {
                _tmp_9 = Integer.valueOf(cursor.getInt(_cursorIndexOfIsWeight));
            }
            Boolean isWeight = _tmp_9 == null ? null : Boolean.valueOf(_tmp_9.intValue() != 0);
            // weight_unit is read as a float and boxed, so NULL gives a null Float rather than
            // 0.0.
            Float weightUnit = cursor.isNull(_cursorIndexOfWeightUnit) ? null : Float.valueOf(cursor.getFloat(_cursorIndexOfWeightUnit));
            // The range is null only when both bounds are NULL; with only the upper bound set, the
            // result is a NoveltyDateRange whose lower bound is null and whose upper bound is that
            // text.
            NoveltyDateRange noveltyDateRange = (cursor.isNull(_cursorIndexOfNoveltyDateRangeLower) && cursor.isNull(_cursorIndexOfNoveltyDateRangeUpper)) ? null : new NoveltyDateRange(cursor.isNull(_cursorIndexOfNoveltyDateRangeLower) ? null : cursor.getString(_cursorIndexOfNoveltyDateRangeLower), cursor.isNull(_cursorIndexOfNoveltyDateRangeUpper) ? null : cursor.getString(_cursorIndexOfNoveltyDateRangeUpper));
            // A variant is built when at least one of its twelve columns is non-NULL; only when
            // all twelve are NULL does offerVariant stay null.
            if (!cursor.isNull(_cursorIndexOfVariantId) || !cursor.isNull(_cursorIndexOfVariantType) || !cursor.isNull(_cursorIndexOfVariantDiscountPrice) || !cursor.isNull(_cursorIndexOfVariantProductName) || !cursor.isNull(_cursorIndexOfVariantProductPrice) || !cursor.isNull(_cursorIndexOfVariantProductImgUrl) || !cursor.isNull(_cursorIndexOfVariantTradeItemPriceInMoney) || !cursor.isNull(_cursorIndexOfVariantTradeItemPriceInBonuses) || !cursor.isNull(_cursorIndexOfVariantTradeItemCashBackPercentage) || !cursor.isNull(_cursorIndexOfVariantProductCategoryId) || !cursor.isNull(_cursorIndexOfVariantProductCategoryParentId) || !cursor.isNull(_cursorIndexOfVariantProductCategoryName)) {
                // variant_id can be NULL even while other variant columns are set, so it is boxed
                // rather than read as a primitive.
                Integer variantId = cursor.isNull(_cursorIndexOfVariantId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfVariantId));
                OfferDao_Impl __db_converters = this.converters;
                int i = _cursorIndexOfVariantType;
                String typeStr = cursor.isNull(i) ? null : cursor.getString(i);
                // fails fast if the converter instance is missing
                __db_converters.offerConverters.getClass();
                // The stored type text is converted to an OfferVariantType through EnumConverters;
                // a NULL column passes null into that call.
                OfferVariantType variantType = EnumConverters.toOfferVariantType(typeStr);
                String discountPrice = cursor.isNull(_cursorIndexOfVariantDiscountPrice) ? null : cursor.getString(_cursorIndexOfVariantDiscountPrice);
                String productName = cursor.isNull(_cursorIndexOfVariantProductName) ? null : cursor.getString(_cursorIndexOfVariantProductName);
                String productPrice = cursor.isNull(_cursorIndexOfVariantProductPrice) ? null : cursor.getString(_cursorIndexOfVariantProductPrice);
                String productImgUrl = cursor.isNull(_cursorIndexOfVariantProductImgUrl) ? null : cursor.getString(_cursorIndexOfVariantProductImgUrl);
                String tradeItemPriceInMoney = cursor.isNull(_cursorIndexOfVariantTradeItemPriceInMoney) ? null : cursor.getString(_cursorIndexOfVariantTradeItemPriceInMoney);
                // The bonus price is read as a long and the cash back percentage as an int, each
                // boxed so NULL stays null.
                Long tradeItemPriceInBonuses = cursor.isNull(_cursorIndexOfVariantTradeItemPriceInBonuses) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfVariantTradeItemPriceInBonuses));
                Integer tradeItemCashBackPercentage = cursor.isNull(_cursorIndexOfVariantTradeItemCashBackPercentage) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfVariantTradeItemCashBackPercentage));
                // The category follows the same rule over its three columns: it is null only when
                // all three are NULL, so a row with only a category name gives
                // ProductCategory(null, null, name).
                ProductCategory productCategory = (cursor.isNull(_cursorIndexOfVariantProductCategoryId) && cursor.isNull(_cursorIndexOfVariantProductCategoryParentId) && cursor.isNull(_cursorIndexOfVariantProductCategoryName)) ? null : new ProductCategory(cursor.isNull(_cursorIndexOfVariantProductCategoryId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfVariantProductCategoryId)), cursor.isNull(_cursorIndexOfVariantProductCategoryParentId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfVariantProductCategoryParentId)), cursor.isNull(_cursorIndexOfVariantProductCategoryName) ? null : cursor.getString(_cursorIndexOfVariantProductCategoryName));
                // Argument order differs from the column order above: the category is passed
                // before the three trade item values.
                offerVariant = new OfferVariant(variantId, variantType, discountPrice, productName, productPrice, productImgUrl, productCategory, tradeItemPriceInMoney, tradeItemPriceInBonuses, tradeItemCashBackPercentage);
            } else {
                offerVariant = null;
            }
            OfferPromotions promotions;
            // Promotions are null only when all fifteen promotion columns are NULL; a set
            // promotions_is_exists alone is enough to build an OfferPromotions whose two promotion
            // slots are both null.
            if (cursor.isNull(_cursorIndexOfPromotionsIsExists) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionId) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionType) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionName) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionPercent) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionId) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionType) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionName) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionPercent) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                promotions = null;
            } else {
                // The flag uses the same integer rule as the other booleans: 0 is false, any other
                // value true, NULL null.
                Boolean isExists = cursor.isNull(_cursorIndexOfPromotionsIsExists) ? null : Boolean.valueOf(cursor.getInt(_cursorIndexOfPromotionsIsExists) != 0);
                Promotion discountPromotion;
                // The discount promotion is null when its seven columns are all NULL,
                // independently of the cash back group.
                if (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionId) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionType) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionName) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionPercent) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) {
                    discountPromotion = null;
                } else {
                    Integer discountPromotionId = cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfPromotionsDiscountPromotionId));
                    String discountTypeStr = cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionType) ? null : cursor.getString(_cursorIndexOfPromotionsDiscountPromotionType);
                    // The promotion converter field is dereferenced before each type conversion,
                    // so a null promotionConverters throws here.
                    this.converters.promotionConverters.getClass();
                    // The type text becomes a PromotionType through EnumConverters, as with the
                    // variant type.
                    PromotionType discountType = EnumConverters.toPromotionType(discountTypeStr);
                    // Criteria nest two levels: PromotionCriteria is null when its three columns
                    // are all NULL, and its DateRange is null when both date bounds are NULL. So a
                    // receipt total with no dates gives PromotionCriteria(null, total); the
                    // constructor takes the date range first, then the total.
                    discountPromotion = new Promotion(discountPromotionId, discountType, cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionName) ? null : cursor.getString(_cursorIndexOfPromotionsDiscountPromotionName), cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionPercent) ? null : cursor.getString(_cursorIndexOfPromotionsDiscountPromotionPercent), (cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) ? null : new PromotionCriteria((cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)) ? null : new DateRange(cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower) ? null : cursor.getString(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeLower), cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper) ? null : cursor.getString(_cursorIndexOfPromotionsDiscountPromotionCriteriaDatesRangeUpper)), cursor.isNull(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice) ? null : cursor.getString(_cursorIndexOfPromotionsDiscountPromotionCriteriaReceiptTotalPrice)));
                }
                Promotion cashBackPromotion;
                // The cash back promotion mirrors the discount branch exactly, reading the
                // cash_back column group instead.
                if (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionId) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionType) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionName) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionPercent) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) {
                    cashBackPromotion = null;
                } else {
                    Integer cashBackPromotionId = cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionId) ? null : Integer.valueOf(cursor.getInt(_cursorIndexOfPromotionsCashBackPromotionId));
                    String cashBackTypeStr = cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionType) ? null : cursor.getString(_cursorIndexOfPromotionsCashBackPromotionType);
                    this.converters.promotionConverters.getClass();
                    PromotionType cashBackType = EnumConverters.toPromotionType(cashBackTypeStr);
                    // Same nesting as the discount promotion: criteria from three columns, with a
                    // date range from the two bounds.
                    cashBackPromotion = new Promotion(cashBackPromotionId, cashBackType, cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionName) ? null : cursor.getString(_cursorIndexOfPromotionsCashBackPromotionName), cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionPercent) ? null : cursor.getString(_cursorIndexOfPromotionsCashBackPromotionPercent), (cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) ? null : new PromotionCriteria((cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) && cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)) ? null : new DateRange(cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower) ? null : cursor.getString(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeLower), cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper) ? null : cursor.getString(_cursorIndexOfPromotionsCashBackPromotionCriteriaDatesRangeUpper)), cursor.isNull(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice) ? null : cursor.getString(_cursorIndexOfPromotionsCashBackPromotionCriteriaReceiptTotalPrice)));
                }
                // isExists is passed as read, so it can be null even when one of the promotions is
                // present.
                promotions = new OfferPromotions(isExists, discountPromotion, cashBackPromotion);
            }
            // Permissions are null only when both flags are NULL; each flag uses the
            // nonzero-is-true rule, so values 1 and NULL give OfferPermissions(true, null).
            OfferPermissions permissions = (cursor.isNull(_cursorIndexOfPermissionIsPreOrderAllowed) && cursor.isNull(_cursorIndexOfPermissionIsDeliveryAllowed)) ? null : new OfferPermissions(cursor.isNull(_cursorIndexOfPermissionIsPreOrderAllowed) ? null : Boolean.valueOf(cursor.getInt(_cursorIndexOfPermissionIsPreOrderAllowed) != 0), cursor.isNull(_cursorIndexOfPermissionIsDeliveryAllowed) ? null : Boolean.valueOf(cursor.getInt(_cursorIndexOfPermissionIsDeliveryAllowed) != 0));
            // Arguments follow the constructor's order, not the column order above:
            // noveltyDateRange sits after isNovelty, and variant, promotions and permissions come
            // before amountPerView and the other per-view bonus fields.
            OfferItem item = new OfferItem(id, name, about, imageUrl, thumbImageUrl, outcome, ingredients, description, pubStartDate, pubFinalDate, isNovelty, noveltyDateRange, isFavourite, isPriceHidden, offerVariant, promotions, permissions, amountPerView, isBonusesPerViewAvailable, isBonusesPerViewCollected, isWeight, weightUnit);
            // The two pre-order counters are assigned as fields after construction rather than
            // passed to the constructor, and are read straight into primitives.
            item.preOrderCounter = cursor.getInt(_cursorIndexOfPreOrderCounter);
            item.preOrderCounterWeight = cursor.getFloat(_cursorIndexOfPreOrderCounterWeight);
            _result.add(item);
        }
        // Items appear in the list in the same order the cursor returned the rows.
        return _result;
    }
}
