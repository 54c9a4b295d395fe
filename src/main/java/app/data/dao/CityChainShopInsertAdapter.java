/*
 * Room insertion adapter that writes BookingInfo objects into cities_chains_shops, aborting on a
 * constraint conflict; bind fills the six placeholders in column order from the object's fields.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import model.BookingInfo;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CityChainShopInsertAdapter extends EntityInsertionAdapter {
    public CityChainShopInsertAdapter(UployalDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `cities_chains_shops` (`shop_id`,`city_id`,`chain_id`,`is_pending_shop`,`is_current_shop`,`is_current_chain`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        // The value must be a BookingInfo; any other type fails here with a ClassCastException.
        BookingInfo entity = (BookingInfo)value;
        statement.bindLong(1, entity.shopId);
        statement.bindLong(2, entity.cityId);
        // A null chainId is stored as SQL NULL rather than 0.
        if (entity.chainId == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, entity.chainId.intValue());
        }

        // Booleans are stored as integers, true as 1 and false as 0.
        statement.bindLong(4, (long)(entity.isPendingShop ? 1 : 0));
        statement.bindLong(5, (long)(entity.isCurrentShop ? 1 : 0));
        Integer currentChainValue;
        // isCurrentChain has three states: null stays NULL, true binds 1, false binds 0.
        if (entity.isCurrentChain == null) {
            currentChainValue = null;
        } else {
            currentChainValue = entity.isCurrentChain ? 1 : 0;
        }
        if (currentChainValue == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, currentChainValue.intValue());
        }

    }
}
