/*
 * Gives Room the shared SQL that clears the notifications table; the condition 1 = 1 holds for
 * each row, so every row is deleted.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class NotificationDeleteAllStatement extends SharedSQLiteStatement {
    public NotificationDeleteAllStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM notifications WHERE 1 = 1";
    }
}
