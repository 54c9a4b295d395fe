/*
 * Holds a reusable Room DELETE that removes the cart row for one shop and offer, but only once its
 * order count has reached zero.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class DeleteEmptyCartItemsStatement extends SharedSQLiteStatement {
    public DeleteEmptyCartItemsStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Placeholders bind shop id, then offer id. A row that still has a positive order_counter
        // is not deleted.
        return "\n        DELETE FROM cart \n        WHERE shop_id = ? \n        AND offer_id = ? \n        AND order_counter = 0\n        ";
    }
}
