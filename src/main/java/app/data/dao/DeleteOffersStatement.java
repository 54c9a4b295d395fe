/*
 * Supplies Room with a reusable SQL statement that deletes every row of the offers table, with no
 * arguments to bind.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteOffersStatement extends SharedSQLiteStatement {
    public DeleteOffersStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final String createQuery() {
        return "\n        delete FROM offers\n        ";
    }
}
