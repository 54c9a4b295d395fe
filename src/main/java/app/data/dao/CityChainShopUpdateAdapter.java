/*
 * Binds a BookingInfo to Room's UPDATE statement for the cities_chains_shops table, matching the
 * row by shop_id. Placeholders 1 to 6 follow the SET list in column order, and placeholder 7 is
 * the WHERE key.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import model.BookingInfo;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CityChainShopUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public CityChainShopUpdateAdapter(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        BookingInfo entity = (BookingInfo) obj;
        statement.bindLong(1, entity.shopId);
        statement.bindLong(2, entity.cityId);
        Integer chainId = entity.chainId;
        // A null chainId is written as SQL NULL, not as 0.
        if (chainId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, chainId.intValue());
        }
        statement.bindLong(4, entity.isPendingShop ? 1L : 0);
        statement.bindLong(5, entity.isCurrentShop ? 1L : 0);
        Boolean isCurrentChain = entity.isCurrentChain;
        // This is tri-state: TRUE binds 1, FALSE binds 0, and null binds NULL through the branch
        // below.
        Integer currentChainFlag = isCurrentChain == null ? null : Integer.valueOf(isCurrentChain.booleanValue() ? 1 : 0);
        if (currentChainFlag == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, currentChainFlag.intValue());
        }
        // WHERE `shop_id` = ?
        statement.bindLong(7, entity.shopId);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint violation fail this statement. A shop_id with no matching
        // row updates nothing.
        return "UPDATE OR ABORT `cities_chains_shops` SET `shop_id` = ?,`city_id` = ?,`chain_id` = ?,`is_pending_shop` = ?,`is_current_shop` = ?,`is_current_chain` = ? WHERE `shop_id` = ?";
    }
}
