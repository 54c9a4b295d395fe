/*
 * Marks the city whose id equals the bound value as native (1) and every other city as not native
 * (0), because `id = ?` yields 1 or 0 for each row.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CityNativeUpdateStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE cities SET is_native = (SELECT id = ?)";
    }

    public CityNativeUpdateStatement(UployalDatabase __db) {
        super(__db);
    }
}
