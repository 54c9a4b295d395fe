/*
 * Gives Room a reusable DELETE that clears indices_in_search entirely, because its WHERE 1 = 1
 * clause matches every row.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteSearchIndexStatement extends SharedSQLiteStatement {
    public DeleteSearchIndexStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM indices_in_search WHERE 1 = 1";
    }
}
