/*
 * Holds a reusable Room statement that deletes every row of indices_in_novelties. It takes no
 * bound arguments.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class ClearNoveltyIndicesStatement extends SharedSQLiteStatement {
    public ClearNoveltyIndicesStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM indices_in_novelties WHERE 1 = 1";
    }
}
