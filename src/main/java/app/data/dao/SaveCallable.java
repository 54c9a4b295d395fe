/*
 * Inserts one Shop through the DAO's insert adapter inside a database transaction and returns
 * Unit.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import shops.Shop;

public final class SaveCallable implements Callable<Unit> {
    public final ShopChainDaoImpl daoHolder;
    public final Shop entity;

    public SaveCallable(ShopChainDaoImpl shopChainDaoImpl, Shop chain) {
        this.daoHolder = shopChainDaoImpl;
        this.entity = chain;
    }

    @Override
    public Unit call() {
        RoomDatabase database = this.daoHolder.database;
        database.beginTransaction();
        try {
            this.daoHolder.chainInsertAdapter.insert(this.entity);
            // Without this mark, endTransaction rolls the insert back, which is also what happens
            // if insert throws.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}
