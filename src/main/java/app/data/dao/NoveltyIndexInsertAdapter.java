package app.data.dao;

import androidx.room.h_2;

import indices.NoveltyIndexEntity;
import sqlite.SqlStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class NoveltyIndexInsertAdapter extends h_2 {
    public NoveltyIndexInsertAdapter(UployalDatabase db) {
        super(db, 1);
    }

    /**
     * A row that conflicts with a unique key already in the table replaces the old row instead of
     * failing the insert.
     */
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `indices_in_novelties` (`offer_id`,`index_in_response`) VALUES (?,?)";
    }

    @Override
    public final void e(SqlStatement statement, Object value) {
        NoveltyIndexEntity entity = (NoveltyIndexEntity)value;
        statement.bindLong(1, entity.offerId);
        statement.bindLong(2, entity.indexInResponse);
    }
}
