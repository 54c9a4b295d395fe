/*
 * Runs the DAO's shared setWeightStatement once for a shop, an offer and an optional weight inside
 * a database transaction, and returns the row id from executeInsert. CartDaoImpl.updateCounters
 * hands an instance of it to CoroutinesRoom.execute.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertCartWeightCallable implements Callable<Long> {
    public final CartDaoImpl dao;
    public final int offerId;
    public final int shopId;
    public final Float weight;

    public InsertCartWeightCallable(int shopId, int offerId, Float weight, CartDaoImpl cartDaoImpl) {
        this.dao = cartDaoImpl;
        this.shopId = shopId;
        this.offerId = offerId;
        this.weight = weight;
    }

    @Override
    public Long call() {
        SupportSQLiteStatement statement = this.dao.setWeightStatement.acquire();
        // Shop and offer ids fill parameters 1 to 6 as three identical pairs, and the weight fills
        // 7 and 8. The statement's SQL must have exactly these eight placeholders in this order.
        statement.bindLong(1, this.shopId);
        statement.bindLong(2, this.offerId);
        statement.bindLong(3, this.shopId);
        statement.bindLong(4, this.offerId);
        statement.bindLong(5, this.shopId);
        statement.bindLong(6, this.offerId);
        Float f = this.weight;
        // A null weight is bound as SQL NULL rather than 0.
        if (f == null) {
            statement.bindNull(7);
        } else {
            statement.bindDouble(7, f.floatValue());
        }
        Float f2 = this.weight;
        if (f2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindDouble(8, f2.floatValue());
        }
        // Marked successful only after the insert returns, so a failure rolls back. The statement
        // is released in finally either way.
        this.dao.database.beginTransaction();
        try {
            Long executeInsert = statement.executeInsert();
            this.dao.database.setTransactionSuccessful();
            return executeInsert;
        } finally {
            this.dao.database.endTransaction();
            this.dao.setWeightStatement.release(statement);
        }
    }
}
