/*
 * Room statement that, in the native city, sets is_current_shop to 1 on the row whose shop_id the
 * inner subquery picks and to 0 on the other matching rows.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CurrentShopUpdateStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // There are six placeholders, three per filter: the chain flag, compared with
        // COALESCE(is_current_chain, 0) so that NULL counts as 0; a flag that skips the pending
        // check when true; and the is_pending_shop value. Placeholders 1 to 3 feed the inner
        // subquery and 4 to 6 feed the outer WHERE. As a scalar subquery, the inner SELECT yields
        // its first row's shop_id, or NULL when no row matches, and then every targeted
        // is_current_shop becomes NULL.
        return "\n        UPDATE cities_chains_shops\n        SET is_current_shop = (SELECT shop_id = \n                                        (\n                                            SELECT shopChain.shop_id FROM cities_chains_shops AS shopChain\n                                            INNER JOIN cities AS city\n                                            ON shopChain.city_id = city.id\n                                            WHERE city.is_native = 1\n                                            AND COALESCE(shopChain.is_current_chain, 0) = ?\n                                            AND (? OR shopChain.is_pending_shop = ?)\n                                        )\n        )\n        WHERE city_id = (SELECT city.id FROM cities AS city WHERE city.is_native = 1 LIMIT 1)\n        AND COALESCE(is_current_chain, 0) = ?\n        AND (? OR is_pending_shop = ?)\n    ";
    }

    public CurrentShopUpdateStatement(UployalDatabase database) {
        super(database);
    }
}
