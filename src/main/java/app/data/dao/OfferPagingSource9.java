/*
 * Pages offer rows out of the Room database as OfferItem objects. The Room LimitOffsetPagingSource
 * base class runs the wrapped query with a limit and offset for each page and hands the resulting
 * cursor to convertRows, which turns every row into one OfferItem. Each row's flat, prefixed
 * columns are folded back into nested objects: a variant with its product category, discount and
 * cash back promotions with their criteria and date ranges, permissions, and a novelty date range.
 * The DAO given at construction is kept only so the row mapper can reach its offer converters.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;

import offers.OfferItem;
import offer.NoveltyDateRange;
import offer.OfferPermissions;
import promotion.OfferPromotions;
import promotion.Promotion;
import variant.OfferVariant;
import category.ProductCategory;
import criteria.DateRange;
import criteria.PromotionCriteria;
import converters.EnumConverters;

/**
 * Each instance is bound to one query and one set of watched tables, so a fresh instance is needed
 * once the base class invalidates it.
 */
public final class OfferPagingSource9 extends LimitOffsetPagingSource<OfferItem> {

    /**
     * Owning DAO; convertRows touches only its offerConverters member. That access throws a
     * NullPointerException when the member is null, because the enum conversion itself goes
     * through static EnumConverters methods.
     */
    public final OfferDao2 converters;

    // Maps each row of the joined offer query to an OfferItem; an embedded object is null when all of its columns are null.
    @Override
    public final ArrayList convertRows(Cursor cursorArg) {
        // Declared without values because each one is set in a branch of the all-NULL checks
        // further down the loop body.
        OfferVariant offerVariant;
        OfferPermissions offerPermissions;
        // Every column index is looked up once per page, before the loop, and reused for every
        // row; the suffixes follow the order of the names, so indices without a suffix and with
        // suffix 2 belong to the pre-order counters read last in the loop.
        int columnIndexOrThrow = com.google.android.play.core.appupdate.p_2.L(cursorArg, "pre_order_counter");
        int columnIndexOrThrow2 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "pre_order_counter_weight");
        int columnIndexOrThrow3 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "id");
        int columnIndexOrThrow4 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "name");
        int columnIndexOrThrow5 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "about");
        int columnIndexOrThrow6 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "image_url");
        int columnIndexOrThrow7 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "thumb_image_url");
        int columnIndexOrThrow8 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "outcome");
        int columnIndexOrThrow9 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "ingredients");
        int columnIndexOrThrow10 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "description");
        int columnIndexOrThrow11 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "pub_start_date");
        int columnIndexOrThrow12 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "pub_final_date");
        int columnIndexOrThrow13 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "is_novelty");
        int columnIndexOrThrow14 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "is_favourite");
        int columnIndexOrThrow15 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "is_price_hidden");
        int columnIndexOrThrow16 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "amount_per_view");
        int columnIndexOrThrow17 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "is_bonuses_per_view_available");
        int columnIndexOrThrow18 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "is_bonuses_per_view_collected");
        int columnIndexOrThrow19 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "is_weight");
        int columnIndexOrThrow20 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "weight_unit");
        int columnIndexOrThrow21 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "novelty_date_range_lower");
        int columnIndexOrThrow22 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "novelty_date_range_upper");
        int columnIndexOrThrow23 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_id");
        int columnIndexOrThrow24 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_type");
        int columnIndexOrThrow25 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_discount_price");
        int columnIndexOrThrow26 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_product_name");
        int columnIndexOrThrow27 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_product_price");
        int columnIndexOrThrow28 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_product_img_url");
        int columnIndexOrThrow29 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_trade_item_price_in_money");
        int columnIndexOrThrow30 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_trade_item_price_in_bonuses");
        int columnIndexOrThrow31 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_trade_item_cash_back_percentage");
        int columnIndexOrThrow32 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_product_category_id");
        int columnIndexOrThrow33 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_product_category_parent_id");
        int columnIndexOrThrow34 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "variant_product_category_name");
        int columnIndexOrThrow35 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_is_exists");
        int columnIndexOrThrow36 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_discount_promotion_id");
        int columnIndexOrThrow37 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_discount_promotion_type");
        int columnIndexOrThrow38 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_discount_promotion_name");
        int columnIndexOrThrow39 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_discount_promotion_percent");
        int columnIndexOrThrow40 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_discount_promotion_criteria_receipt_total_price");
        int columnIndexOrThrow41 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_discount_promotion_criteria_dates_range_lower");
        int columnIndexOrThrow42 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_discount_promotion_criteria_dates_range_upper");
        int columnIndexOrThrow43 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_cash_back_promotion_id");
        int columnIndexOrThrow44 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_cash_back_promotion_type");
        int columnIndexOrThrow45 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_cash_back_promotion_name");
        int columnIndexOrThrow46 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_cash_back_promotion_percent");
        int columnIndexOrThrow47 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_cash_back_promotion_criteria_receipt_total_price");
        int columnIndexOrThrow48 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_cash_back_promotion_criteria_dates_range_lower");
        int columnIndexOrThrow49 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "promotions_cash_back_promotion_criteria_dates_range_upper");
        int columnIndexOrThrow50 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "permission_is_pre_order_allowed");
        int columnIndexOrThrow51 = com.google.android.play.core.appupdate.p_2.L(cursorArg, "permission_is_delivery_allowed");
        // Sized to the cursor's row count, which is at most the page's limit; an empty cursor
        // yields an empty list.
        ArrayList arrayList = new ArrayList(cursorArg.getCount());
        // moveToNext walks forward from the cursor's current position and stops once it runs past
        // the last row.
        while (cursorArg.moveToNext()) {
            // The id goes straight into a primitive int with no isNull check, unlike every other
            // column except the two pre-order counters.
            int i = cursorArg.getInt(columnIndexOrThrow3);
            // Text columns map NULL to a null String instead of calling getString, so absent
            // values stay null in the OfferItem.
            String string = cursorArg.isNull(columnIndexOrThrow4) ? null : cursorArg.getString(columnIndexOrThrow4);
            String string2 = cursorArg.isNull(columnIndexOrThrow5) ? null : cursorArg.getString(columnIndexOrThrow5);
            String string3 = cursorArg.isNull(columnIndexOrThrow6) ? null : cursorArg.getString(columnIndexOrThrow6);
            String string4 = cursorArg.isNull(columnIndexOrThrow7) ? null : cursorArg.getString(columnIndexOrThrow7);
            String string5 = cursorArg.isNull(columnIndexOrThrow8) ? null : cursorArg.getString(columnIndexOrThrow8);
            String string6 = cursorArg.isNull(columnIndexOrThrow9) ? null : cursorArg.getString(columnIndexOrThrow9);
            String string7 = cursorArg.isNull(columnIndexOrThrow10) ? null : cursorArg.getString(columnIndexOrThrow10);
            String string8 = cursorArg.isNull(columnIndexOrThrow11) ? null : cursorArg.getString(columnIndexOrThrow11);
            String string9 = cursorArg.isNull(columnIndexOrThrow12) ? null : cursorArg.getString(columnIndexOrThrow12);
            // SQLite keeps booleans as integers: NULL stays null, 0 becomes false, and any other
            // value becomes true, so a stored 2 reads as true.
            Integer numValueOf = cursorArg.isNull(columnIndexOrThrow13) ? null : cursorArg.getInt(columnIndexOrThrow13);
            Boolean boolValueOf = numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0);
            Integer numValueOf2 = cursorArg.isNull(columnIndexOrThrow14) ? null : cursorArg.getInt(columnIndexOrThrow14);
            Boolean boolValueOf2 = numValueOf2 == null ? null : Boolean.valueOf(numValueOf2.intValue() != 0);
            Integer numValueOf3 = cursorArg.isNull(columnIndexOrThrow15) ? null : cursorArg.getInt(columnIndexOrThrow15);
            Boolean boolValueOf3 = numValueOf3 == null ? null : Boolean.valueOf(numValueOf3.intValue() != 0);
            // amount_per_view is carried as text, not as a number.
            String string10 = cursorArg.isNull(columnIndexOrThrow16) ? null : cursorArg.getString(columnIndexOrThrow16);
            Integer numValueOf4 = cursorArg.isNull(columnIndexOrThrow17) ? null : cursorArg.getInt(columnIndexOrThrow17);
            Boolean boolValueOf4 = numValueOf4 == null ? null : Boolean.valueOf(numValueOf4.intValue() != 0);
            Integer numValueOf5 = cursorArg.isNull(columnIndexOrThrow18) ? null : cursorArg.getInt(columnIndexOrThrow18);
            Boolean boolValueOf5 = numValueOf5 == null ? null : Boolean.valueOf(numValueOf5.intValue() != 0);
            Integer numValueOf6 = cursorArg.isNull(columnIndexOrThrow19) ? null : cursorArg.getInt(columnIndexOrThrow19);
            Boolean boolValueOf6 = numValueOf6 == null ? null : Boolean.valueOf(numValueOf6.intValue() != 0);
            // weight_unit is read as a nullable Float, not as text.
            Float fValueOf = cursorArg.isNull(columnIndexOrThrow20) ? null : cursorArg.getFloat(columnIndexOrThrow20);
            // The range exists when either bound is present; lower set with upper NULL builds a
            // range with a null upper bound, and only both NULL gives no range.
            NoveltyDateRange noveltyDateRange = (cursorArg.isNull(columnIndexOrThrow21) && cursorArg.isNull(columnIndexOrThrow22)) ? null : new NoveltyDateRange(cursorArg.isNull(columnIndexOrThrow21) ? null : cursorArg.getString(columnIndexOrThrow21), cursorArg.isNull(columnIndexOrThrow22) ? null : cursorArg.getString(columnIndexOrThrow22));
            // The variant is null only when all twelve variant_ columns are NULL; a single
            // non-null column, for example just variant_id, still produces a variant whose other
            // fields are null.
            if (cursorArg.isNull(columnIndexOrThrow23) && cursorArg.isNull(columnIndexOrThrow24) && cursorArg.isNull(columnIndexOrThrow25) && cursorArg.isNull(columnIndexOrThrow26) && cursorArg.isNull(columnIndexOrThrow27) && cursorArg.isNull(columnIndexOrThrow28) && cursorArg.isNull(columnIndexOrThrow29) && cursorArg.isNull(columnIndexOrThrow30) && cursorArg.isNull(columnIndexOrThrow31) && cursorArg.isNull(columnIndexOrThrow32) && cursorArg.isNull(columnIndexOrThrow33) && cursorArg.isNull(columnIndexOrThrow34)) {
                offerVariant = null;
            } else {
                Integer numValueOf7 = cursorArg.isNull(columnIndexOrThrow23) ? null : Integer.valueOf(cursorArg.getInt(columnIndexOrThrow23));
                String string11 = cursorArg.isNull(columnIndexOrThrow24) ? null : cursorArg.getString(columnIndexOrThrow24);
                // This dereference of offerConverters throws before any conversion if it is null;
                // the variant type string, NULL included, is then passed to the static enum
                // converter.
                this.converters.offerConverters.getClass();
                // Constructor order differs from column order: the product category built from the
                // three category columns comes before the trade item money, bonuses and cash back
                // columns. The category is null when all three of its columns are NULL. Money
                // price stays text, bonuses are read as a Long and cash back percentage as an
                // Integer.
                offerVariant = new OfferVariant(numValueOf7, EnumConverters.toOfferVariantType(string11), cursorArg.isNull(columnIndexOrThrow25) ? null : cursorArg.getString(columnIndexOrThrow25), cursorArg.isNull(columnIndexOrThrow26) ? null : cursorArg.getString(columnIndexOrThrow26), cursorArg.isNull(columnIndexOrThrow27) ? null : cursorArg.getString(columnIndexOrThrow27), cursorArg.isNull(columnIndexOrThrow28) ? null : cursorArg.getString(columnIndexOrThrow28), (cursorArg.isNull(columnIndexOrThrow32) && cursorArg.isNull(columnIndexOrThrow33) && cursorArg.isNull(columnIndexOrThrow34)) ? null : new ProductCategory(cursorArg.isNull(columnIndexOrThrow32) ? null : Integer.valueOf(cursorArg.getInt(columnIndexOrThrow32)), cursorArg.isNull(columnIndexOrThrow33) ? null : Integer.valueOf(cursorArg.getInt(columnIndexOrThrow33)), cursorArg.isNull(columnIndexOrThrow34) ? null : cursorArg.getString(columnIndexOrThrow34)), cursorArg.isNull(columnIndexOrThrow29) ? null : cursorArg.getString(columnIndexOrThrow29), cursorArg.isNull(columnIndexOrThrow30) ? null : Long.valueOf(cursorArg.getLong(columnIndexOrThrow30)), cursorArg.isNull(columnIndexOrThrow31) ? null : Integer.valueOf(cursorArg.getInt(columnIndexOrThrow31)));
            }
            // The same all-NULL rule applies at three levels. The wrapper is null only when all
            // fifteen promotions_ columns are NULL, and each of the discount and cash back
            // promotions is null when its own seven columns are NULL. Inside a promotion, the
            // criteria are null when the receipt total and both date bounds are NULL, and the date
            // range is null when both bounds are. PromotionCriteria takes the date range before
            // the receipt total. For example, a row with only promotions_is_exists = 1 gives
            // OfferPromotions of true with both promotions null.
            OfferPromotions offerPromotions = (cursorArg.isNull(columnIndexOrThrow35) && cursorArg.isNull(columnIndexOrThrow36) && cursorArg.isNull(columnIndexOrThrow37) && cursorArg.isNull(columnIndexOrThrow38) && cursorArg.isNull(columnIndexOrThrow39) && cursorArg.isNull(columnIndexOrThrow40) && cursorArg.isNull(columnIndexOrThrow41) && cursorArg.isNull(columnIndexOrThrow42) && cursorArg.isNull(columnIndexOrThrow43) && cursorArg.isNull(columnIndexOrThrow44) && cursorArg.isNull(columnIndexOrThrow45) && cursorArg.isNull(columnIndexOrThrow46) && cursorArg.isNull(columnIndexOrThrow47) && cursorArg.isNull(columnIndexOrThrow48) && cursorArg.isNull(columnIndexOrThrow49)) ? null : new OfferPromotions(
                    cursorArg.isNull(columnIndexOrThrow35) ? null : Boolean.valueOf(cursorArg.getInt(columnIndexOrThrow35) != 0),
                    (cursorArg.isNull(columnIndexOrThrow36) && cursorArg.isNull(columnIndexOrThrow37) && cursorArg.isNull(columnIndexOrThrow38) && cursorArg.isNull(columnIndexOrThrow39) && cursorArg.isNull(columnIndexOrThrow40) && cursorArg.isNull(columnIndexOrThrow41) && cursorArg.isNull(columnIndexOrThrow42)) ? null : new Promotion(
                            cursorArg.isNull(columnIndexOrThrow36) ? null : Integer.valueOf(cursorArg.getInt(columnIndexOrThrow36)),
                            EnumConverters.toPromotionType(cursorArg.isNull(columnIndexOrThrow37) ? null : cursorArg.getString(columnIndexOrThrow37)),
                            cursorArg.isNull(columnIndexOrThrow38) ? null : cursorArg.getString(columnIndexOrThrow38),
                            cursorArg.isNull(columnIndexOrThrow39) ? null : cursorArg.getString(columnIndexOrThrow39),
                            (cursorArg.isNull(columnIndexOrThrow40) && cursorArg.isNull(columnIndexOrThrow41) && cursorArg.isNull(columnIndexOrThrow42)) ? null : new PromotionCriteria(
                                    (cursorArg.isNull(columnIndexOrThrow41) && cursorArg.isNull(columnIndexOrThrow42)) ? null : new DateRange(cursorArg.isNull(columnIndexOrThrow41) ? null : cursorArg.getString(columnIndexOrThrow41), cursorArg.isNull(columnIndexOrThrow42) ? null : cursorArg.getString(columnIndexOrThrow42)),
                                    cursorArg.isNull(columnIndexOrThrow40) ? null : cursorArg.getString(columnIndexOrThrow40))),
                    (cursorArg.isNull(columnIndexOrThrow43) && cursorArg.isNull(columnIndexOrThrow44) && cursorArg.isNull(columnIndexOrThrow45) && cursorArg.isNull(columnIndexOrThrow46) && cursorArg.isNull(columnIndexOrThrow47) && cursorArg.isNull(columnIndexOrThrow48) && cursorArg.isNull(columnIndexOrThrow49)) ? null : new Promotion(
                            cursorArg.isNull(columnIndexOrThrow43) ? null : Integer.valueOf(cursorArg.getInt(columnIndexOrThrow43)),
                            EnumConverters.toPromotionType(cursorArg.isNull(columnIndexOrThrow44) ? null : cursorArg.getString(columnIndexOrThrow44)),
                            cursorArg.isNull(columnIndexOrThrow45) ? null : cursorArg.getString(columnIndexOrThrow45),
                            cursorArg.isNull(columnIndexOrThrow46) ? null : cursorArg.getString(columnIndexOrThrow46),
                            (cursorArg.isNull(columnIndexOrThrow47) && cursorArg.isNull(columnIndexOrThrow48) && cursorArg.isNull(columnIndexOrThrow49)) ? null : new PromotionCriteria(
                                    (cursorArg.isNull(columnIndexOrThrow48) && cursorArg.isNull(columnIndexOrThrow49)) ? null : new DateRange(cursorArg.isNull(columnIndexOrThrow48) ? null : cursorArg.getString(columnIndexOrThrow48), cursorArg.isNull(columnIndexOrThrow49) ? null : cursorArg.getString(columnIndexOrThrow49)),
                                    cursorArg.isNull(columnIndexOrThrow47) ? null : cursorArg.getString(columnIndexOrThrow47))));
            // Permissions are null only when both permission columns are NULL; delivery allowed =
            // 0 with pre-order NULL gives permissions holding a null pre-order flag and false for
            // delivery.
            if (cursorArg.isNull(columnIndexOrThrow50) && cursorArg.isNull(columnIndexOrThrow51)) {
                offerPermissions = null;
            } else {
                Integer numValueOf8 = cursorArg.isNull(columnIndexOrThrow50) ? null : cursorArg.getInt(columnIndexOrThrow50);
                Boolean boolValueOf7 = numValueOf8 == null ? null : Boolean.valueOf(numValueOf8.intValue() != 0);
                Integer numValueOf9 = cursorArg.isNull(columnIndexOrThrow51) ? null : cursorArg.getInt(columnIndexOrThrow51);
                Boolean bdeliveryAllowedValue = numValueOf9 != null ? Boolean.valueOf(numValueOf9.intValue() != 0) : null;
                offerPermissions = new OfferPermissions(boolValueOf7, bdeliveryAllowedValue);
            }
            // Argument order is not column order: the novelty date range sits right after
            // is_novelty, and the variant, promotions and permissions come before amount_per_view,
            // the remaining flags and the weight unit.
            OfferItem offerItem = new OfferItem(i, string, string2, string3, string4, string5, string6, string7, string8, string9, boolValueOf, noveltyDateRange, boolValueOf2, boolValueOf3, offerVariant, offerPromotions, offerPermissions, string10, boolValueOf4, boolValueOf5, boolValueOf6, fValueOf);
            // The pre-order counters are not constructor parameters, so they are assigned after
            // construction; both are read as primitives without an isNull check.
            offerItem.preOrderCounter = cursorArg.getInt(columnIndexOrThrow);
            offerItem.preOrderCounterWeight = cursorArg.getFloat(columnIndexOrThrow2);
            arrayList.add(offerItem);
        }
        // Items are appended in cursor order, so the page keeps the query's ordering.
        return arrayList;
    }

    /**
     * sourceQuery is the offer query without paging, which the base class wraps with a limit and
     * offset; strArr names the tables it observes so the source is invalidated when they change.
     */
    public OfferPagingSource9(OfferDao2 offerDao2, RoomSQLiteQuery sourceQuery, RoomDatabase roomDatabase, String... strArr) {
        super(sourceQuery, roomDatabase, strArr);
        this.converters = offerDao2;
    }
}
