/*
 * Holds a reusable Room UPDATE that takes one unit off a single shop-and-offer cart row's order
 * count and subtracts a bound amount from its weight.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CartDecrementStatement extends SharedSQLiteStatement {
    public CartDecrementStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // Placeholders bind in the order weight, shop id, offer id. The order_counter > 0 guard
        // leaves a row that is already at zero unchanged, so its count never goes negative.
        return "\n        UPDATE cart\n        SET order_counter = order_counter - 1,\n        order_counter_weight = order_counter_weight - ?\n        WHERE shop_id = ?\n        AND offer_id = ?\n        AND order_counter > 0\n       \n        ";
    }
}
