/*
 * Inserts one Chain through the DAO's insert adapter inside a single Room transaction and returns
 * kotlin.Unit. Nothing runs until call() is invoked.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import chains.Chain;

public final class TransactionCallable implements Callable {

    public final Chain chain;

    public final ShopChainDaoImpl dao;

    public TransactionCallable(ShopChainDaoImpl shopChainDaoImpl, Chain chain) {
        this.dao = shopChainDaoImpl;
        this.chain = chain;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        ShopChainDaoImpl shopChainDaoImpl = this.dao;
        RoomDatabase roomDatabase = shopChainDaoImpl.database;
        roomDatabase.beginTransaction();
        try {
            shopChainDaoImpl.shopInsertAdapter.insert(this.chain);
            // Success is marked only after the insert returns. If the insert throws, finally ends
            // the transaction unmarked, and the insert rolls back.
            roomDatabase.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}
