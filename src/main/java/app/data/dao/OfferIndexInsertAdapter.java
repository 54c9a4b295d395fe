package app.data.dao;

import androidx.room.h_2;

import search.SearchIndexEntity;
import sqlite.SqlStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

/**
 * Insert adapter for rows of indices_in_search, built from SearchIndexEntity.
 */
public final class OfferIndexInsertAdapter extends h_2 {
    public OfferIndexInsertAdapter(final UployalDatabase database) {
        super(database, 1);
    }

    @Override
    public String c() {
        // OR REPLACE makes a row that conflicts on a unique key replace the stored one instead of
        // failing.
        return "INSERT OR REPLACE INTO `indices_in_search` (`offer_id`,`index_in_response`) VALUES (?,?)";
    }

    @Override
    public void e(final SqlStatement statement, final Object o) {
        final SearchIndexEntity entity = (SearchIndexEntity) o;
        // Positions are 1-based and follow the column list: offer_id first, then
        // index_in_response.
        statement.bindLong(1, entity.offerId);
        statement.bindLong(2, entity.indexInResponse);
    }
}
