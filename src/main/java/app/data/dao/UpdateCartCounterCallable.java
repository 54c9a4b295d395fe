package app.data.dao;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs updateCounterStatement for one shop and offer inside a transaction, then deletes the line if
 * its counter is 0, and returns the count from the update's executeUpdateDelete.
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
        SupportSQLiteStatement statement = this.dao.updateCounterStatement.acquire();
        // The weight binds first, at 1, then shopId at 2 and offerId at 3. A null weight binds SQL
        // NULL.
        Float f = this.weight;
        if (f == null) {
            statement.bindNull(1);
        } else {
            statement.bindDouble(1, f.floatValue());
        }
        statement.bindLong(2, this.shopId);
        statement.bindLong(3, this.offerId);
        this.dao.database.beginTransaction();
        try {
            Integer executeUpdateDelete = statement.executeUpdateDelete();
            // A line whose counter reached 0 is removed in the same transaction.
            SupportSQLiteStatement cleanup = this.dao.deleteEmptyStatement.acquire();
            cleanup.bindLong(1, this.shopId);
            cleanup.bindLong(2, this.offerId);
            try {
                cleanup.executeUpdateDelete();
            } finally {
                this.dao.deleteEmptyStatement.release(cleanup);
            }
            this.dao.database.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.dao.database.endTransaction();
            this.dao.updateCounterStatement.release(statement);
        }
    }
}
