/*
 * Holds a reusable Room update that flags the current chain among the first native city's rows.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class UpdateCurrentChainStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        // (SELECT chain_id = ?) gives 1 where chain_id equals the bound value and 0 otherwise.
        return "\n        UPDATE cities_chains_shops\n        SET is_current_chain = (SELECT chain_id = ?)\n        WHERE city_id = (SELECT city.id FROM cities AS city WHERE city.is_native = 1 LIMIT 1)\n    ";
    }

    public UpdateCurrentChainStatement(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }
}
