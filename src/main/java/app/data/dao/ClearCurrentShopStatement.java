/*
 * Reusable Room UPDATE that clears is_current_shop on every shop row of the first city flagged
 * native.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class ClearCurrentShopStatement extends SharedSQLiteStatement {
    public ClearCurrentShopStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final String createQuery() {
        // With no native city the subquery gives NULL, so no row matches and nothing is updated.
        return "\n        UPDATE cities_chains_shops\n        SET is_current_shop = 0\n        WHERE city_id = (SELECT city.id FROM cities AS city WHERE city.is_native = 1 LIMIT 1)\n    ";
    }
}
