/*
 * Loads one cart row from a prepared Room query into a CartItem, returning null when the query
 * yields no rows. The cursor is closed on both the normal and the exception path. The query is
 * released when the callable is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.concurrent.Callable;

import cart.CartItem;
import util.DbUtil;

public final class OrderCounterQueryCallable implements Callable {
    public final CartDaoImpl dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        CartItem offerItem = null;
        Cursor cursor = DbUtil.query(dao.database, query, false);
        try {
            int shopIdColumn = p_2.L(cursor, "shop_id");
            int offerIdColumn = p_2.L(cursor, "offer_id");
            int orderCounterColumn = p_2.L(cursor, "order_counter");
            int orderCounterWeightColumn = p_2.L(cursor, "order_counter_weight");
            // Only the first row is read, and any further rows are ignored.
            if (cursor.moveToFirst()) {
                // order_counter_weight is nullable and becomes a boxed Float or null, while the
                // other three columns are read as plain ints.
                offerItem = new CartItem(
                        cursor.getInt(shopIdColumn),
                        cursor.getInt(offerIdColumn),
                        cursor.getInt(orderCounterColumn),
                        cursor.isNull(orderCounterWeightColumn) ? null : Float.valueOf(cursor.getFloat(orderCounterWeightColumn)));
            }
            cursor.close();
            return offerItem;
        } catch (Throwable throwable) {
            cursor.close();
            // The throwable is rethrown unchanged after the cursor is closed, so callers see the
            // original failure.
            throw throwable;
        }
    }

    @Override
    public final void finalize() {
        query.release();
    }

    public OrderCounterQueryCallable(CartDaoImpl offerDaoImpl, RoomSQLiteQuery query) {
        this.dao = offerDaoImpl;
        this.query = query;
    }
}
