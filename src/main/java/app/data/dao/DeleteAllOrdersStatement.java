/*
 * Room shared statement that deletes every row of the orders table, since the always-true WHERE 1
 * = 1 matches all rows.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteAllOrdersStatement extends SharedSQLiteStatement {
    public DeleteAllOrdersStatement(UployalDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM orders WHERE 1 = 1";
    }
}
