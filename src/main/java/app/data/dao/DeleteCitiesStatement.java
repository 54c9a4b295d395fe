/*
 * Room shared statement that deletes every row of the cities table, using fixed SQL with no bound
 * parameters.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteCitiesStatement extends SharedSQLiteStatement {
    public DeleteCitiesStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM cities";
    }
}
