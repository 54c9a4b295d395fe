/*
 * Deletes every row in chains whose id differs from the single bound argument, keeping only the
 * matching chain.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteChainsStatement2 extends SharedSQLiteStatement {
    public DeleteChainsStatement2(UployalDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM chains WHERE id != ?";
    }
}
