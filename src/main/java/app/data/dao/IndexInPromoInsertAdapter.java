/*
 * Writes IndexInPromo rows into indices_in_promos through Room, binding each offer id with its
 * position, so a later insert that clashes on a unique key replaces the stored row.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import indices.IndexInPromo;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class IndexInPromoInsertAdapter extends EntityInsertionAdapter {
    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        IndexInPromo indexInPromo = (IndexInPromo) entity;
        // Placeholders are 1-based: offerId fills offer_id and position fills index_in_response,
        // in the column order of createQuery.
        statement.bindLong(1, indexInPromo.offerId);
        statement.bindLong(2, indexInPromo.position);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `indices_in_promos` (`offer_id`,`index_in_response`) VALUES (?,?)";
    }

    public IndexInPromoInsertAdapter(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }
}
