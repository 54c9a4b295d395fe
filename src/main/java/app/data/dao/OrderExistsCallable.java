/*
 * Runs a one-column query and reads its first row as a nullable Boolean. The finally block closes
 * the cursor and releases the query, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import util.DbUtil;

public final class OrderExistsCallable implements Callable {
    public final ShopChainDaoImpl database;
    public final RoomSQLiteQuery query;

    public OrderExistsCallable(ShopChainDaoImpl shopChainDaoImpl, RoomSQLiteQuery query) {
        this.database = shopChainDaoImpl;
        this.query = query;
    }

    @Override
    public final Object call() {
        Boolean bool;
        Integer num;
        ShopChainDaoImpl shopChainDaoImpl = this.database;
        RoomDatabase roomDatabase = shopChainDaoImpl.database;
        RoomSQLiteQuery query = this.query;
        Cursor cursor = DbUtil.query(roomDatabase, query, false);
        try {
            // Starts true and flips only when the value is 0: a first-column value of 0 yields
            // FALSE, and any other value such as 1 or 3 yields TRUE.
            boolean exists = true;
            if (cursor.moveToFirst()) {
                if (cursor.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(cursor.getInt(0));
                }
                if (num != null) {
                    if (num.intValue() == 0) {
                        exists = false;
                    }
                    bool = Boolean.valueOf(exists);
                    return bool;
                }
            }
            // Reached when there are no rows or when the first column is NULL; both cases return
            // null rather than FALSE.
            bool = null;
            return bool;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
