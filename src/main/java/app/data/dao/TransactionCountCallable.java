/*
 * Applies the owner's shopUpdateAdapter to one Chain inside a database transaction and returns the
 * handle result boxed as an Integer.
 */
package app.data.dao;

import java.util.concurrent.Callable;

import chains.Chain;

public final class TransactionCountCallable implements Callable {
    public final ShopChainDaoImpl owner;
    public final Chain param;

    public TransactionCountCallable(ShopChainDaoImpl shopChainDaoImpl, Chain chain) {
        this.owner = shopChainDaoImpl;
        this.param = chain;
    }

    // Runs the update in a transaction and returns the number of affected rows.
    @Override
    public final Object call() {
        this.owner.database.beginTransaction();
        try {
            int result = 0 + this.owner.shopUpdateAdapter.handle(this.param);
            // Reached only if handle returns normally; endTransaction in the finally block then
            // commits, while an exception skips this mark and the work is rolled back.
            this.owner.database.setTransactionSuccessful();
            return Integer.valueOf(result);
        } finally {
            this.owner.database.endTransaction();
        }
    }
}
