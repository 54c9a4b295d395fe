/*
 * Room shared statement whose SQL deletes only the rank rows whose uuid equals 0, leaving all
 * other rows; it binds no arguments.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteRankStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM rank where uuid = 0";
    }

    public DeleteRankStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }
}
