/*
 * Runs a prepared Room query against the DAO's database and turns its first result row into a
 * BookingInfo, or into null when the query returns no rows. The caller supplies the DAO and the
 * statement. Call opens the cursor and reads six named columns. Its finally block closes the
 * cursor and releases the statement, so each instance serves a single call.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.concurrent.Callable;

import model.BookingInfo;
import util.DbUtil;

public final class CurrentShopQuery implements Callable<BookingInfo> {
    public final ShopChainDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public CurrentShopQuery(ShopChainDaoImpl shopChainDaoImpl, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = shopChainDaoImpl;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final BookingInfo call() {
        Integer chainId;
        Integer isCurrentChainValue;
        Boolean isCurrentChain;
        BookingInfo bookingInfo;
        Cursor query = DbUtil.query(this.dao.database, this.statement, false);
        try {
            int shopIdColumn = p_2.L(query, "shop_id");
            int cityIdColumn = p_2.L(query, "city_id");
            int chainIdColumn = p_2.L(query, "chain_id");
            int isPendingShopColumn = p_2.L(query, "is_pending_shop");
            int isCurrentShopColumn = p_2.L(query, "is_current_shop");
            int isCurrentChainColumn = p_2.L(query, "is_current_chain");
            // Only the first row is read and any later rows are ignored; an empty result gives
            // null rather than an exception.
            if (query.moveToFirst()) {
                int shopId = query.getInt(shopIdColumn);
                int cityId = query.getInt(cityIdColumn);
                // chain_id may be NULL, so it is kept as a nullable Integer instead of being read
                // as a plain int.
                if (query.isNull(chainIdColumn)) {
                    chainId = null;
                } else {
                    chainId = Integer.valueOf(query.getInt(chainIdColumn));
                }
                boolean isPendingShop = query.getInt(isPendingShopColumn) != 0;
                boolean isCurrentShop = query.getInt(isCurrentShopColumn) != 0;
                // is_current_chain becomes a three-state Boolean: NULL stays null, 0 gives false,
                // and any other value, such as 2, gives true.
                if (query.isNull(isCurrentChainColumn)) {
                    isCurrentChainValue = null;
                } else {
                    isCurrentChainValue = Integer.valueOf(query.getInt(isCurrentChainColumn));
                }
                if (isCurrentChainValue == null) {
                    isCurrentChain = null;
                } else {
                    isCurrentChain = Boolean.valueOf(isCurrentChainValue.intValue() != 0);
                }
                bookingInfo = new BookingInfo(shopId, cityId, chainId, isPendingShop, isCurrentShop, isCurrentChain);
            } else {
                bookingInfo = null;
            }
            return bookingInfo;
        } finally {
            // This runs after a return and after a thrown error alike, so the cursor is closed and
            // the statement released either way.
            query.close();
            this.statement.release();
        }
    }
}
