/*
 * Gives Room a reusable DELETE that removes the indices_in_favourites rows whose offer_id equals
 * the value bound to its one placeholder.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteFavouriteIndexStatement extends SharedSQLiteStatement {
    public DeleteFavouriteIndexStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM indices_in_favourites WHERE offer_id = ?";
    }
}
