/*
 * Supplies Room with one reusable SQL statement that removes every row of the shops table, shared
 * across calls.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteShopsStatement extends SharedSQLiteStatement {

    public DeleteShopsStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM shops";
    }
}
