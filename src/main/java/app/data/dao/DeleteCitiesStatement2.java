/*
 * Reusable Room DELETE that removes every city except the one whose id is bound to its single
 * placeholder.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteCitiesStatement2 extends SharedSQLiteStatement {
    public DeleteCitiesStatement2(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM cities WHERE id != ?";
    }
}
