/*
 * Room insertion adapter that writes NoveltyIndexEntity objects into indices_in_novelties,
 * replacing any row that conflicts on insert.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import indices.NoveltyIndexEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class NoveltyIndexInsertAdapter extends EntityInsertionAdapter {
    public NoveltyIndexInsertAdapter(UployalDatabase db) {
        super(db);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `indices_in_novelties` (`offer_id`,`index_in_response`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        NoveltyIndexEntity entity = (NoveltyIndexEntity)value;
        statement.bindLong(1, entity.offerId);
        // The entity's position goes into index_in_response, e.g. offer 7 at position 0 binds 7
        // then 0.
        statement.bindLong(2, entity.position);
    }
}
