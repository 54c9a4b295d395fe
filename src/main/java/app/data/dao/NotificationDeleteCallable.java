/*
 * Runs one deletion of a BookingInfo through the repository's cityChainShopDeleteAdapter inside a
 * Room transaction, then returns Kotlin's Unit as the Callable result.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import model.BookingInfo;

public final class NotificationDeleteCallable implements Callable {
    public final BookingInfo notification;
    public final ShopChainDaoImpl repository;

    @Override
    public final Object call() {
        ShopChainDaoImpl noveltyIndexDaoImpl = this.repository;
        RoomDatabase roomDatabase = noveltyIndexDaoImpl.database;
        RoomDatabase roomDatabase2 = noveltyIndexDaoImpl.database;
        roomDatabase.beginTransaction();
        // If handle throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block ends the transaction without committing it.
        try {
            noveltyIndexDaoImpl.cityChainShopDeleteAdapter.handle(notification);
            roomDatabase2.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase2.endTransaction();
        }
    }

    public NotificationDeleteCallable(ShopChainDaoImpl noveltyIndexDaoImpl, BookingInfo notification) {
        this.repository = noveltyIndexDaoImpl;
        this.notification = notification;
    }
}
