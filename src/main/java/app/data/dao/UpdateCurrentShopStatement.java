/*
 * Room shared statement that sets is_current_shop for shops in the native city, using four bound
 * parameters.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class UpdateCurrentShopStatement extends SharedSQLiteStatement {
    public UpdateCurrentShopStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final String createQuery() {
        // shop_id = ? yields 1 for the chosen shop and 0 for the others; a true third parameter
        // skips the pending filter.
        return "\n        UPDATE cities_chains_shops\n" +
                "        SET is_current_shop = (SELECT shop_id = ?)\n" +
                "        WHERE city_id = (SELECT city.id FROM cities AS city WHERE city.is_native = 1 LIMIT 1)\n" +
                "        AND COALESCE(is_current_chain, 0) = ?\n" +
                "        AND (? OR is_pending_shop = ?)\n" +
                "    ";
    }
}
