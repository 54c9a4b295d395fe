/*
 * Binds SearchIndexEntity objects into inserts for the indices_in_search table, recording an
 * offer's position within a response.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import indices.SearchIndexEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class OfferIndexInsertAdapter extends EntityInsertionAdapter {
    public OfferIndexInsertAdapter(final UployalDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key replaces that row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `indices_in_search` (`offer_id`,`index_in_response`) VALUES (?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final Object o) {
        final SearchIndexEntity entity = (SearchIndexEntity) o;
        statement.bindLong(1, entity.offerId);
        statement.bindLong(2, entity.position);
    }
}
