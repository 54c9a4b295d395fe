package app.data.dao;

import java.util.concurrent.Callable;

import sqlite.SqlStatement;

/**
 * Runs updateCounterStatement for one shop and offer inside a transaction, and returns the count
 * from executeUpdateDelete.
 */
public final class UpdateCartCounterCallable implements Callable<Integer> {
    public final CartDaoImpl dao;
    public final int offerId;
    public final int shopId;
    public final Float weight;

    public UpdateCartCounterCallable(int shopId, int offerId, Float weight, CartDaoImpl cartDaoImpl) {
        this.dao = cartDaoImpl;
        this.weight = weight;
        this.shopId = shopId;
        this.offerId = offerId;
    }

    @Override
    public Integer call() {
        SqlStatement statement = this.dao.updateCounterStatement.a();
        // The weight binds first, at 1, then shopId at 2 and offerId at 3. A null weight binds SQL
        // NULL.
        Float f = this.weight;
        if (f == null) {
            statement.bindNull(1);
        } else {
            statement.bindFloat(1, f.floatValue());
        }
        statement.bindLong(2, this.shopId);
        statement.bindLong(3, this.offerId);
        this.dao.database.c();
        try {
            Integer executeUpdateDelete = statement.executeUpdateDelete();
            this.dao.database.r();
            return executeUpdateDelete;
        } finally {
            this.dao.database.m();
            this.dao.updateCounterStatement.d(statement);
        }
    }
}
