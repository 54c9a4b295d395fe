/*
 * Deletes every row in the shops table except the one whose id is bound to the single placeholder,
 * as a reusable Room statement.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteShopsStatement2 extends SharedSQLiteStatement {
    public DeleteShopsStatement2(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM shops WHERE id != ?";
    }
}
