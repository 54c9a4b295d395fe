/*
 * Turns pages of order rows from a Room limit-offset query into Order objects, mirroring the
 * column layout that OrderInsertAdapter writes. The base class runs the query and hands each
 * page's cursor to convertRows. convertRows resolves all 28 column indexes once and then builds
 * one Order per row. Nested objects are rebuilt only when at least one of their columns is
 * non-null, and list columns are decoded with the converters from the OrderDaoImpl.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;
import java.util.List;

import orderinfo.BonusChange;
import orderinfo.OrderInfo;
import orderinfo.Staff;
import orders.Order;
import promotion.Promotion;
import rate.Rate;
import receipt.Receipt;

public final class OrderPagingSource extends LimitOffsetPagingSource<Order> {
    /**
     * Provides the promotion, trade item and product item decoders, which must match the encoders
     * used on insert.
     */
    public final OrderDaoImpl converters;

    /**
     * The query, database and table names go straight to the base class, which uses the tables to
     * know when stored data has changed.
     */
    public OrderPagingSource(OrderDaoImpl orderDaoImpl, RoomSQLiteQuery query, RoomDatabase roomDatabase, String... tables) {
        super(query, roomDatabase, tables);
        this.converters = orderDaoImpl;
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Indexes are resolved before the loop, so each row needs only positional reads.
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
        // The list is sized to the cursor's row count. Rows are read with moveToNext, so reading
        // starts just after the cursor's current position.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // id is read without a null check because it is a plain int in Order.
            int id = cursor.getInt(idIndex);
            String openedAt = cursor.isNull(openedAtIndex) ? null : cursor.getString(openedAtIndex);
            String closedAt = cursor.isNull(closedAtIndex) ? null : cursor.getString(closedAtIndex);
            String moneyCashBack = cursor.isNull(moneyCashBackIndex) ? null : cursor.getString(moneyCashBackIndex);
            Long bonusesCashBack = cursor.isNull(bonusesCashBackIndex) ? null : Long.valueOf(cursor.getLong(bonusesCashBackIndex));
            String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
            // promotions is decoded even when the column is NULL, so the converter decides what an
            // absent list becomes.
            String promotionsValue = cursor.isNull(promotionsIndex) ? null : cursor.getString(promotionsIndex);
            OrderDaoImpl orderDaoImpl = this.converters;
            List<Promotion> promotions = orderDaoImpl.promotionConverter.decode(promotionsValue);
            // Rate is built when either of its columns has a value and is null otherwise, so a
            // rate stored with both fields null reads back as no rate at all. For example,
            // rate_value 4 with no comment gives Rate(4, null).
            Rate rate = (!cursor.isNull(rateValueIndex) || !cursor.isNull(rateCommentIndex)) ? new Rate(cursor.isNull(rateValueIndex) ? null : Integer.valueOf(cursor.getInt(rateValueIndex)), cursor.isNull(rateCommentIndex) ? null : cursor.getString(rateCommentIndex)) : null;
            // OrderInfo, Staff, BonusChange and Receipt follow the same rule over their own
            // columns. For example, shop_id 12 with the other three shop columns NULL gives an
            // OrderInfo of 12 and three nulls, while four NULLs give null.
            OrderInfo orderInfo = (!cursor.isNull(shopIdIndex) || !cursor.isNull(shopNameIndex) || !cursor.isNull(shopAddressIndex) || !cursor.isNull(shopThumbLogoUrlIndex)) ? new OrderInfo(cursor.isNull(shopIdIndex) ? null : Integer.valueOf(cursor.getInt(shopIdIndex)), cursor.isNull(shopNameIndex) ? null : cursor.getString(shopNameIndex), cursor.isNull(shopAddressIndex) ? null : cursor.getString(shopAddressIndex), cursor.isNull(shopThumbLogoUrlIndex) ? null : cursor.getString(shopThumbLogoUrlIndex)) : null;
            Staff staff = (!cursor.isNull(staffIdIndex) || !cursor.isNull(staffFullNameIndex)) ? new Staff(cursor.isNull(staffIdIndex) ? null : Integer.valueOf(cursor.getInt(staffIdIndex)), cursor.isNull(staffFullNameIndex) ? null : cursor.getString(staffFullNameIndex)) : null;
            BonusChange bonusChange = (!cursor.isNull(rsOrderIdIndex) || !cursor.isNull(rsPriceInMoneyIndex) || !cursor.isNull(rsPriceInBonusesIndex) || !cursor.isNull(rsChangeInBonusesIndex) || !cursor.isNull(rsChangeInMoneyIndex)) ? new BonusChange(cursor.isNull(rsOrderIdIndex) ? null : cursor.getString(rsOrderIdIndex), cursor.isNull(rsPriceInMoneyIndex) ? null : cursor.getString(rsPriceInMoneyIndex), cursor.isNull(rsPriceInBonusesIndex) ? null : Long.valueOf(cursor.getLong(rsPriceInBonusesIndex)), cursor.isNull(rsChangeInBonusesIndex) ? null : Integer.valueOf(cursor.getInt(rsChangeInBonusesIndex)), cursor.isNull(rsChangeInMoneyIndex) ? null : cursor.getString(rsChangeInMoneyIndex)) : null;
            // Receipt also counts its two encoded list columns, so a row holding only trade items
            // still yields a Receipt with every price null.
            Receipt receipt = (!cursor.isNull(totalPriceInMoneyIndex) || !cursor.isNull(totalPriceInBonusesIndex) || !cursor.isNull(totalPriceInBonusesMoneyIndex) || !cursor.isNull(totalPriceIndex) || !cursor.isNull(discountTotalPriceIndex) || !cursor.isNull(tradeItemsIndex) || !cursor.isNull(productItemsIndex)) ? new Receipt(cursor.isNull(totalPriceInMoneyIndex) ? null : cursor.getString(totalPriceInMoneyIndex), cursor.isNull(totalPriceInBonusesIndex) ? null : Long.valueOf(cursor.getLong(totalPriceInBonusesIndex)), cursor.isNull(totalPriceInBonusesMoneyIndex) ? null : cursor.getString(totalPriceInBonusesMoneyIndex), cursor.isNull(totalPriceIndex) ? null : cursor.getString(totalPriceIndex), cursor.isNull(discountTotalPriceIndex) ? null : cursor.getString(discountTotalPriceIndex), orderDaoImpl.tradeItemConverter.decode(cursor.isNull(tradeItemsIndex) ? null : cursor.getString(tradeItemsIndex)), orderDaoImpl.productItemConverter.decode(cursor.isNull(productItemsIndex) ? null : cursor.getString(productItemsIndex))) : null;
            Order order = new Order(id, openedAt, closedAt, moneyCashBack, bonusesCashBack, comment, rate, orderInfo, staff, bonusChange, receipt, promotions);
            // The Order constructor does not take the response index, so it is set on the new
            // object before the Order is added to the page.
            order.indexInResponse = cursor.getInt(indexInResponseIndex);
            arrayList.add(order);
        }
        return arrayList;
    }
}
