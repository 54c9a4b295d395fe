/*
 * Supplies Room with a shared, reusable compiled statement that deletes every row of the
 * cities_chains_shops table each time it is executed.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteCitiesChainsShopsStatement extends SharedSQLiteStatement {
    public DeleteCitiesChainsShopsStatement(UployalDatabase __db) {
        super(__db);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM cities_chains_shops";
    }
}
