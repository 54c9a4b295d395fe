/*
 * Reusable DELETE that removes every cart row whose shop_id equals the one value bound at argument
 * 1.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CartDeleteStatement extends SharedSQLiteStatement {
    public CartDeleteStatement(UployalDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM cart WHERE shop_id = ?";
    }
}
