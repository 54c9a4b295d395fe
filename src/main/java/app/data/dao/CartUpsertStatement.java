/*
 * Reusable insert-or-replace for one cart row that carries the row's existing counters forward.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CartUpsertStatement extends SharedSQLiteStatement {
    public CartUpsertStatement(UployalDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Eight placeholders: shop and offer three times, then two weights. A counter of 2 becomes
        // 3 and a new row starts at 1; weight becomes old plus the seventh value, else the eighth.
        return "\n        INSERT OR REPLACE INTO cart (shop_id, offer_id, order_counter,order_counter_weight)\n        VALUES (\n            ?, \n            ?, \n            COALESCE((SELECT order_counter FROM cart WHERE shop_id = ? AND offer_id = ?) + 1, 1),\n            COALESCE((SELECT order_counter_weight FROM cart WHERE shop_id = ? AND offer_id = ?) + ?, ?)\n        )\n        ";
    }
}
