/*
 * Holds a reusable Room statement that deletes every row in bookings; WHERE 1 = 1 matches all
 * rows.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteBookingsStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "DELETE FROM bookings WHERE 1 = 1";
    }

    public DeleteBookingsStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }
}
