/*
 * Inserts one BookingInfo through the DAO's insert adapter inside a database transaction. It
 * returns Kotlin's Unit so that Kotlin code can run it as a Callable.
 */
package app.data.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import model.BookingInfo;
import kotlin.Unit;

public final class BookingUpsertCallable implements Callable<Unit> {
    public final BookingInfo booking;

    public final ShopChainDaoImpl bookingDao;

    public BookingUpsertCallable(ShopChainDaoImpl bookingDao, BookingInfo booking) {
        this.bookingDao = bookingDao;
        this.booking = booking;
    }

    @Override
    public Unit call() {
        RoomDatabase _db = bookingDao.database;
        // Success is marked only after the insert returns, so if the insert throws, endTransaction
        // in the finally block rolls the change back.
        _db.beginTransaction();
        try {
            bookingDao.cityChainShopInsertAdapter.insert(booking);
            _db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            _db.endTransaction();
        }
    }
}
