/*
 * Room shared statement whose SQL deletes every row of the chains table; Room compiles it once and
 * reuses the compiled statement across calls.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteChainsStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM chains";
    }

    public DeleteChainsStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }
}
