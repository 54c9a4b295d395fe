package app.data.dao;

import androidx.room.h_2;

import indices.FavouriteIndexEntity;
import sqlite.SqlStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class FavouriteIndexInsertAdapter extends h_2 {
    public FavouriteIndexInsertAdapter(UployalDatabase db) {
        super(db, 1);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `indices_in_favourites` (`offer_id`,`index_in_response`) VALUES (?,?)";
    }

    /**
     * Placeholders bind by position: 1 is offer_id and 2 is index_in_response, in the order of the
     * column list above.
     */
    @Override
    public final void e(SqlStatement statement, Object value) {
        FavouriteIndexEntity entity = (FavouriteIndexEntity)value;
        statement.bindLong(1, entity.offerId);
        statement.bindLong(2, entity.indexInResponse);
    }
}
