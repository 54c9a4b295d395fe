/*
 * Holds a reusable Room DELETE that removes all index rows stored for the single rubric id bound
 * to its one placeholder.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteRubricIndicesStatement extends SharedSQLiteStatement {
    public DeleteRubricIndicesStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM indices_in_rubric WHERE rubric_id = ?";
    }
}
