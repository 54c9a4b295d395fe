/*
 * Runs a prepared Room query against the database held by a ShopChainDaoImpl and turns the first
 * result row, if there is one, into a BookingInfo. call() opens a cursor, reads six named columns
 * and always closes the cursor in finally. The query itself is not released in call(), so the same
 * callable can be run more than once.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.concurrent.Callable;

import util.DbUtil;
import model.BookingInfo;

public final class CurrentShopCallable implements Callable {
    public final ShopChainDaoImpl database;
    public final RoomSQLiteQuery query;

    public CurrentShopCallable(ShopChainDaoImpl shopChainDaoImpl, RoomSQLiteQuery query) {
        this.database = shopChainDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Integer num;
        ShopChainDaoImpl shopChainDaoImpl = this.database;
        RoomDatabase roomDatabase = shopChainDaoImpl.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DbUtil.query(roomDatabase, query, false);
        try {
            int shopIdIndex = p_2.L(cursor, "shop_id");
            int cityIdIndex = p_2.L(cursor, "city_id");
            int chainIdIndex = p_2.L(cursor, "chain_id");
            int isPendingShopIndex = p_2.L(cursor, "is_pending_shop");
            int isCurrentShopIndex = p_2.L(cursor, "is_current_shop");
            int isCurrentChainIndex = p_2.L(cursor, "is_current_chain");
            // Stays null when the cursor has no rows, so an empty result gives null rather than an
            // exception; any rows after the first are ignored.
            BookingInfo bookingInfo = null;
            if (cursor.moveToFirst()) {
                int shopId = cursor.getInt(shopIdIndex);
                int cityId = cursor.getInt(cityIdIndex);
                // chain_id may be NULL and is kept as null instead of being read as 0.
                Integer chainId = cursor.isNull(chainIdIndex) ? null : Integer.valueOf(cursor.getInt(chainIdIndex));
                boolean isPendingShop = false;
                if (cursor.getInt(isPendingShopIndex) != 0) {
                    isPendingShop = true;
                }
                boolean isCurrentShop = cursor.getInt(isCurrentShopIndex) != 0;
                // The nullable integer becomes a three-state Boolean: SQL NULL gives null, 0 gives
                // FALSE, and any other value such as 1 or 5 gives TRUE.
                if (cursor.isNull(isCurrentChainIndex)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(isCurrentChainIndex));
                }
                Boolean isCurrentChain = null;
                if (num != null) {
                    isCurrentChain = Boolean.valueOf(num.intValue() != 0);
                }
                bookingInfo = new BookingInfo(shopId, cityId, chainId, isPendingShop, isCurrentShop, isCurrentChain);
            }
            return bookingInfo;
        } finally {
            cursor.close();
        }
    }

    // The query is released only when this callable is collected.
    @Override
    public final void finalize() {
        this.query.release();
    }
}
