/*
 * Room insertion adapter that writes FavouriteIndexEntity objects into indices_in_favourites,
 * replacing any row that conflicts on insert.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import indices.FavouriteIndexEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class FavouriteIndexInsertAdapter extends EntityInsertionAdapter {
    public FavouriteIndexInsertAdapter(UployalDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `indices_in_favourites` (`offer_id`,`index_in_response`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        FavouriteIndexEntity entity = (FavouriteIndexEntity)value;
        statement.bindLong(1, entity.offerId);
        // The entity's position goes into index_in_response, e.g. offer 42 at position 3 binds 42
        // then 3.
        statement.bindLong(2, entity.position);
    }
}
