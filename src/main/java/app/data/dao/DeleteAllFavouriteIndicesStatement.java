/*
 * Gives Room a reusable DELETE that empties the indices_in_favourites table, because the WHERE 1 =
 * 1 clause matches every row.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteAllFavouriteIndicesStatement extends SharedSQLiteStatement {
    public DeleteAllFavouriteIndicesStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM indices_in_favourites WHERE 1 = 1";
    }
}
