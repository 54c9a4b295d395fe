/*
 * Reusable parameterless DELETE; its always-true WHERE 1 = 1 removes every row of
 * indices_in_promos.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class PromoIndexClearStatement extends SharedSQLiteStatement {
    public PromoIndexClearStatement(UployalDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM indices_in_promos WHERE 1 = 1";
    }
}
