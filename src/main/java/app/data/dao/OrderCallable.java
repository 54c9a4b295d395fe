/*
 * Reads at most one Order for a prepared Room query. It runs the query against the DAO's database
 * and builds an Order from the first row only, returning null when there are no rows. The nested
 * rate, shop info, staff, bonus change and receipt objects are rebuilt from flattened column
 * groups. Promotions, trade items and product items are stored as text and turned back into lists
 * by the DAO's converters. The cursor is closed however the call ends, but the query is released
 * only when this object is finalized, so the callable owns the query for its whole life.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import com.google.android.play.core.appupdate.p_2;
import util.DbUtil;
import orders.Order;
import orderinfo.BonusChange;
import orderinfo.OrderInfo;
import orderinfo.Staff;
import promotion.Promotion;
import rate.Rate;
import receipt.Receipt;

import java.util.List;
import java.util.concurrent.Callable;

public final class OrderCallable implements Callable {
    /**
     * Holds the prepared statement and its bound arguments. It is released only in finalize, so it
     * remains usable across repeated calls.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database and the converters used to decode the text columns.
     */
    public final OrderDaoImpl dao;

    public OrderCallable(OrderDaoImpl orderDaoImpl, RoomSQLiteQuery query) {
        this.dao = orderDaoImpl;
        this.query = query;
    }

    /**
     * Returns an Order or null. The return type is Object because Callable is used here without a
     * type argument.
     */
    @Override
    public final Object call() {
        Object obj;
        Cursor cursor = DbUtil.query(this.dao.database, this.query, false);
        try {
            int idIndex = p_2.L(cursor, "id");
            int openedAtIndex = p_2.L(cursor, "opened_at");
            int closedAtIndex = p_2.L(cursor, "closed_at");
            int moneyCashBackIndex = p_2.L(cursor, "money_cash_back");
            int bonusesCashBackIndex = p_2.L(cursor, "bonuses_cash_back");
            int commentIndex = p_2.L(cursor, "comment");
            int promotionsIndex = p_2.L(cursor, "promotions");
            int indexInResponseIndex = p_2.L(cursor, "index_in_response");
            int rateValueIndex = p_2.L(cursor, "rate_value");
            int rateCommentIndex = p_2.L(cursor, "rate_comment");
            int shopIdIndex = p_2.L(cursor, "shop_id");
            int shopNameIndex = p_2.L(cursor, "shop_name");
            int shopAddressIndex = p_2.L(cursor, "shop_address");
            int shopThumbLogoUrlIndex = p_2.L(cursor, "shop_thumb_logo_url");
            int staffIdIndex = p_2.L(cursor, "staff_id");
            int staffFullNameIndex = p_2.L(cursor, "staff_full_name");
            int rsOrderIdIndex = p_2.L(cursor, "rs_order_id");
            int rsPriceInMoneyIndex = p_2.L(cursor, "rs_price_in_money");
            int rsPriceInBonusesIndex = p_2.L(cursor, "rs_price_in_bonuses");
            int rsChangeInBonusesIndex = p_2.L(cursor, "rs_change_in_bonuses");
            int rsChangeInMoneyIndex = p_2.L(cursor, "rs_change_in_money");
            int totalPriceInMoneyIndex = p_2.L(cursor, "receipt_total_price_in_money");
            int totalPriceInBonusesIndex = p_2.L(cursor, "receipt_total_price_in_bonuses");
            int totalPriceInBonusesMoneyIndex = p_2.L(cursor, "receipt_total_price_in_bonuses_money");
            int totalPriceIndex = p_2.L(cursor, "receipt_total_price");
            int discountTotalPriceIndex = p_2.L(cursor, "receipt_discount_total_price");
            int tradeItemsIndex = p_2.L(cursor, "receipt_order_trade_items");
            int productItemsIndex = p_2.L(cursor, "receipt_order_product_items");
            // Any rows after the first are ignored. An empty result makes the method return null
            // instead of throwing.
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(idIndex);
                String openedAt = cursor.isNull(openedAtIndex) ? null : cursor.getString(openedAtIndex);
                String closedAt = cursor.isNull(closedAtIndex) ? null : cursor.getString(closedAtIndex);
                String moneyCashBack = cursor.isNull(moneyCashBackIndex) ? null : cursor.getString(moneyCashBackIndex);
                // Each nullable column is tested with isNull before it is read, so a NULL stays
                // null instead of depending on what getLong returns for NULL. For example, a NULL
                // bonuses_cash_back gives a null Long rather than 0L.
                Long bonusesCashBack = cursor.isNull(bonusesCashBackIndex) ? null : Long.valueOf(cursor.getLong(bonusesCashBackIndex));
                String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                String promotionsValue = cursor.isNull(promotionsIndex) ? null : cursor.getString(promotionsIndex);
                // The converter receives the raw text, which may be null. What it produces for
                // null is up to the converter.
                List<Promotion> promotions = this.dao.promotionConverter.decode(promotionsValue);
                // Each embedded object is null when all of its columns are null.
                Rate rate = (cursor.isNull(rateValueIndex) && cursor.isNull(rateCommentIndex)) ? null : new Rate(cursor.isNull(rateValueIndex) ? null : Integer.valueOf(cursor.getInt(rateValueIndex)), cursor.isNull(rateCommentIndex) ? null : cursor.getString(rateCommentIndex));
                // OrderInfo is built if any of its four shop columns is non-null. For example, a
                // row with only shop_name set gives an OrderInfo whose id, address and logo url
                // are null.
                OrderInfo orderInfo = (((cursor.isNull(shopIdIndex) && cursor.isNull(shopNameIndex)) && cursor.isNull(shopAddressIndex)) && cursor.isNull(shopThumbLogoUrlIndex)) ? null : new OrderInfo(cursor.isNull(shopIdIndex) ? null : Integer.valueOf(cursor.getInt(shopIdIndex)), cursor.isNull(shopNameIndex) ? null : cursor.getString(shopNameIndex), cursor.isNull(shopAddressIndex) ? null : cursor.getString(shopAddressIndex), cursor.isNull(shopThumbLogoUrlIndex) ? null : cursor.getString(shopThumbLogoUrlIndex));
                Staff staff = (cursor.isNull(staffIdIndex) && cursor.isNull(staffFullNameIndex)) ? null : new Staff(cursor.isNull(staffIdIndex) ? null : Integer.valueOf(cursor.getInt(staffIdIndex)), cursor.isNull(staffFullNameIndex) ? null : cursor.getString(staffFullNameIndex));
                // BonusChange draws on the five rs_ columns. Its price in bonuses is read as a
                // Long, but its change in bonuses is read as an Integer.
                BonusChange bonusChange = ((((cursor.isNull(rsOrderIdIndex) && cursor.isNull(rsPriceInMoneyIndex)) && cursor.isNull(rsPriceInBonusesIndex)) && cursor.isNull(rsChangeInBonusesIndex)) && cursor.isNull(rsChangeInMoneyIndex)) ? null : new BonusChange(cursor.isNull(rsOrderIdIndex) ? null : cursor.getString(rsOrderIdIndex), cursor.isNull(rsPriceInMoneyIndex) ? null : cursor.getString(rsPriceInMoneyIndex), cursor.isNull(rsPriceInBonusesIndex) ? null : Long.valueOf(cursor.getLong(rsPriceInBonusesIndex)), cursor.isNull(rsChangeInBonusesIndex) ? null : Integer.valueOf(cursor.getInt(rsChangeInBonusesIndex)), cursor.isNull(rsChangeInMoneyIndex) ? null : cursor.getString(rsChangeInMoneyIndex));
                Receipt receipt;
                // The receipt is null only when all seven receipt columns are null. Once it is
                // built, the trade-item and product-item converters may still receive null text.
                if ((cursor.isNull(totalPriceInMoneyIndex) && cursor.isNull(totalPriceInBonusesIndex) && cursor.isNull(totalPriceInBonusesMoneyIndex) && cursor.isNull(totalPriceIndex) && cursor.isNull(discountTotalPriceIndex) && cursor.isNull(tradeItemsIndex)) && cursor.isNull(productItemsIndex)) {
                    receipt = null;
                } else {
                    receipt = new Receipt(cursor.isNull(totalPriceInMoneyIndex) ? null : cursor.getString(totalPriceInMoneyIndex), cursor.isNull(totalPriceInBonusesIndex) ? null : Long.valueOf(cursor.getLong(totalPriceInBonusesIndex)), cursor.isNull(totalPriceInBonusesMoneyIndex) ? null : cursor.getString(totalPriceInBonusesMoneyIndex), cursor.isNull(totalPriceIndex) ? null : cursor.getString(totalPriceIndex), cursor.isNull(discountTotalPriceIndex) ? null : cursor.getString(discountTotalPriceIndex), this.dao.tradeItemConverter.decode(cursor.isNull(tradeItemsIndex) ? null : cursor.getString(tradeItemsIndex)), this.dao.productItemConverter.decode(cursor.isNull(productItemsIndex) ? null : cursor.getString(productItemsIndex)));
                }
                Order order = new Order(id, openedAt, closedAt, moneyCashBack, bonusesCashBack, comment, rate, orderInfo, staff, bonusChange, receipt, promotions);
                // indexInResponse is set after construction instead of being passed to the
                // constructor. It is read with getInt without an isNull check, so it has no null
                // case.
                order.indexInResponse = cursor.getInt(indexInResponseIndex);
                obj = order;
            } else {
                obj = null;
            }
        } finally {
            // Closing in finally frees the cursor even when a converter or a constructor throws.
            cursor.close();
        }
        return obj;
    }

    @Override
    public final void finalize() {
        // Releases the query when the garbage collector finalizes this callable, which keeps the
        // query valid for every earlier call.
        this.query.release();
    }
}
