/*
 * Implements a Room data-access object for the bookings table. Each suspend method wraps its SQL
 * work in a Callable that CoroutinesRoom.execute runs against the one shared database: the three
 * writes (deleteAll, update, insert) run inside a transaction, and the reads run outside one. Both
 * row readers rebuild a Booking, plus its nested Shop and ShopCity, from the flat shop_ and
 * shop_city_ columns of the same row. Queries come from Room's RoomSQLiteQuery pool and are bound
 * before the Callable runs; the suspend readers release theirs in a finally block, while the Flow
 * and paging methods hand their query on to ReservationQueryCallable and BookingPagingSource.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;
import util.DbUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import bookings.Booking;
import shopdata.Shop;
import shopdata.ShopCity;
import ua.com.wl.dlp.data.db.UployalDatabase;

/**
 * All write helpers are built in the constructor from the same database, so their statements run
 * on the connection whose transactions the methods below begin and end.
 */
public final class BookingDaoImpl implements ShopDao {
    public final RoomDatabase database;
    public final BookingInsertAdapter insertAdapter;
    public final BookingUpdateAdapter deleteAdapter;
    public final DeleteBookingsStatement deleteAllStatement;

    public BookingDaoImpl(UployalDatabase uployalDatabase) {
        this.database = uployalDatabase;
        this.insertAdapter = new BookingInsertAdapter(uployalDatabase);
        this.deleteAdapter = new BookingUpdateAdapter(uployalDatabase);
        this.deleteAllStatement = new DeleteBookingsStatement(uployalDatabase);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the Callable as a write in a transaction, on top of the
        // explicit beginTransaction inside it.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                SharedSQLiteStatement statement = BookingDaoImpl.this.deleteAllStatement;
                // The shared statement is acquired per call and handed back in the finally block,
                // so a later deleteAll can reuse it even if this execution throws.
                SupportSQLiteStatement sqlStatement = statement.acquire();
                RoomDatabase db = BookingDaoImpl.this.database;
                db.beginTransaction();
                try {
                    // The count of deleted rows that executeUpdateDelete returns is not used; an
                    // empty table simply deletes nothing.
                    sqlStatement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction runs before the statement is released. Without a prior
                    // setTransactionSuccessful, as when executeUpdateDelete throws, it rolls the
                    // delete back.
                    db.endTransaction();
                    statement.release(sqlStatement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object update(Booking booking, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                RoomDatabase db = BookingDaoImpl.this.database;
                db.beginTransaction();
                try {
                    // The whole Booking is passed to deleteAdapter.handle, which binds and runs
                    // its statement inside this transaction.
                    BookingDaoImpl.this.deleteAdapter.handle(booking);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getAllShops(Continuation<? super List<Booking>> continuation) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The query is acquired outside the Callable so the Callable can capture it, and the
        // Callable's finally block is what returns it to the pool.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookings", 0);
        // The false flag means the read is not wrapped in a transaction. This method builds its
        // own CancellationSignal rather than calling DBUtil.createCancellationSignal as the other
        // readers do.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<Booking>>() {
            @Override
            public final List<Booking> call() {
                Shop shop;
                ShopCity shopCity;
                Cursor cursor = DbUtil.query(database, query, false);
                try {
                    int idIndex = p_2.L(cursor, "id");
                    int statusIndex = p_2.L(cursor, "status");
                    int datetimeFromIndex = p_2.L(cursor, "datetime_from");
                    int datetimeToIndex = p_2.L(cursor, "datetime_to");
                    int tablesCountIndex = p_2.L(cursor, "tables_count");
                    int isSingleTableIndex = p_2.L(cursor, "is_single_table");
                    int guestsCountIndex = p_2.L(cursor, "guests_count");
                    int childGuestsCountIndex = p_2.L(cursor, "child_guests_count");
                    int isPreOrderExistsIndex = p_2.L(cursor, "is_pre_order_exists");
                    int isSmokingPlaceNeedsIndex = p_2.L(cursor, "is_smoking_place_needs");
                    int commentIndex = p_2.L(cursor, "comment");
                    int indexInResponseIndex = p_2.L(cursor, "index_in_response");
                    int shopIdIndex = p_2.L(cursor, "shop_id");
                    int shopNameIndex = p_2.L(cursor, "shop_name");
                    int shopAddressIndex = p_2.L(cursor, "shop_address");
                    int shopThumbLogoUrlIndex = p_2.L(cursor, "shop_thumb_logo_url");
                    int shopCityIdIndex = p_2.L(cursor, "shop_city_id");
                    int shopCityNameIndex = p_2.L(cursor, "shop_city_name");
                    int shopCityTimezoneIndex = p_2.L(cursor, "shop_city_timezone");
                    int count = cursor.getCount();
                    // The list is presized to the cursor's row count. An empty table yields an
                    // empty list, never null.
                    ArrayList<Booking> bookings = new ArrayList<>(count);
                    while (cursor.moveToNext()) {
                        // Only id is read as a primitive int; every other column maps SQL NULL to
                        // a null wrapper or string.
                        int id = cursor.getInt(idIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        String datetimeFrom = cursor.isNull(datetimeFromIndex) ? null : cursor.getString(datetimeFromIndex);
                        String datetimeTo = cursor.isNull(datetimeToIndex) ? null : cursor.getString(datetimeToIndex);
                        Integer tablesCount = cursor.isNull(tablesCountIndex) ? null : Integer.valueOf(cursor.getInt(tablesCountIndex));
                        // Booleans are stored as integers: 1 gives TRUE, 0 gives FALSE, and NULL
                        // stays null, so callers can tell unknown apart from false.
                        Boolean isSingleTable = cursor.isNull(isSingleTableIndex) ? null : Boolean.valueOf(cursor.getInt(isSingleTableIndex) != 0);
                        Integer guestsCount = cursor.isNull(guestsCountIndex) ? null : Integer.valueOf(cursor.getInt(guestsCountIndex));
                        Integer childGuestsCount = cursor.isNull(childGuestsCountIndex) ? null : Integer.valueOf(cursor.getInt(childGuestsCountIndex));
                        Boolean isPreOrderExists = cursor.isNull(isPreOrderExistsIndex) ? null : Boolean.valueOf(cursor.getInt(isPreOrderExistsIndex) != 0);
                        Boolean isSmokingPlaceNeeds = cursor.isNull(isSmokingPlaceNeedsIndex) ? null : Boolean.valueOf(cursor.getInt(isSmokingPlaceNeedsIndex) != 0);
                        String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                        // The embedded shop is null when all of its columns are null
                        if (cursor.isNull(shopIdIndex) && cursor.isNull(shopNameIndex) && cursor.isNull(shopAddressIndex) && cursor.isNull(shopThumbLogoUrlIndex) && cursor.isNull(shopCityIdIndex) && cursor.isNull(shopCityNameIndex) && cursor.isNull(shopCityTimezoneIndex)) {
                            shop = null;
                        } else {
                            Integer shopId = cursor.isNull(shopIdIndex) ? null : Integer.valueOf(cursor.getInt(shopIdIndex));
                            String shopName = cursor.isNull(shopNameIndex) ? null : cursor.getString(shopNameIndex);
                            String shopAddress = cursor.isNull(shopAddressIndex) ? null : cursor.getString(shopAddressIndex);
                            String shopThumbLogoUrl = cursor.isNull(shopThumbLogoUrlIndex) ? null : cursor.getString(shopThumbLogoUrlIndex);
                            // The city is dropped only when all three city columns are NULL. For
                            // example, with shop_name set but all three city columns NULL, the row
                            // yields a Shop whose city is null.
                            if (cursor.isNull(shopCityIdIndex) && cursor.isNull(shopCityNameIndex) && cursor.isNull(shopCityTimezoneIndex)) {
                                shopCity = null;
                            } else {
                                Integer cityId = cursor.isNull(shopCityIdIndex) ? null : Integer.valueOf(cursor.getInt(shopCityIdIndex));
                                String cityName = cursor.isNull(shopCityNameIndex) ? null : cursor.getString(shopCityNameIndex);
                                String cityTimezone = cursor.isNull(shopCityTimezoneIndex) ? null : cursor.getString(shopCityTimezoneIndex);
                                shopCity = new ShopCity(cityId, cityName, cityTimezone);
                            }
                            // The Shop constructor takes the city third, before the address and
                            // logo URL, which differs from the column order above.
                            shop = new Shop(shopId, shopName, shopCity, shopAddress, shopThumbLogoUrl);
                        }
                        Booking booking = new Booking(id, status, datetimeFrom, datetimeTo, tablesCount, isSingleTable, guestsCount, childGuestsCount, isPreOrderExists, isSmokingPlaceNeeds, comment, shop);
                        // indexInResponse is not a constructor argument, so it is assigned after
                        // construction. The same pattern is repeated in getShopById.
                        booking.indexInResponse = cursor.getInt(indexInResponseIndex);
                        bookings.add(booking);
                    }
                    return bookings;
                } finally {
                    cursor.close();
                    // The cursor is closed before the query goes back to the pool, and both steps
                    // run even when row mapping throws.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Flow observeShopsByCityId(int id) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // The bound argument is the method's id parameter, matched against bookings.id, with at
        // most one row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookings WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id);
        // Room re-runs the query and emits again whenever the bookings table changes; the bound
        // query is owned by ReservationQueryCallable from here on.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"bookings"}, new ReservationQueryCallable(this, query));
    }

    @Override
    public final Object getShopById(int id, Continuation<? super Booking> continuation) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookings WHERE id = ? LIMIT 1", 1);
        query.bindLong(1, id); CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Booking>() {
            @Override
            public final Booking call() {
                Shop shop;
                ShopCity shopCity;
                Cursor cursor = DbUtil.query(database, query, false);
                try {
                    int idIndex = p_2.L(cursor, "id");
                    int statusIndex = p_2.L(cursor, "status");
                    int datetimeFromIndex = p_2.L(cursor, "datetime_from");
                    int datetimeToIndex = p_2.L(cursor, "datetime_to");
                    int tablesCountIndex = p_2.L(cursor, "tables_count");
                    int isSingleTableIndex = p_2.L(cursor, "is_single_table");
                    int guestsCountIndex = p_2.L(cursor, "guests_count");
                    int childGuestsCountIndex = p_2.L(cursor, "child_guests_count");
                    int isPreOrderExistsIndex = p_2.L(cursor, "is_pre_order_exists");
                    int isSmokingPlaceNeedsIndex = p_2.L(cursor, "is_smoking_place_needs");
                    int commentIndex = p_2.L(cursor, "comment");
                    int indexInResponseIndex = p_2.L(cursor, "index_in_response");
                    int shopIdIndex = p_2.L(cursor, "shop_id");
                    int shopNameIndex = p_2.L(cursor, "shop_name");
                    int shopAddressIndex = p_2.L(cursor, "shop_address");
                    int shopThumbLogoUrlIndex = p_2.L(cursor, "shop_thumb_logo_url");
                    int shopCityIdIndex = p_2.L(cursor, "shop_city_id");
                    int shopCityNameIndex = p_2.L(cursor, "shop_city_name");
                    int shopCityTimezoneIndex = p_2.L(cursor, "shop_city_timezone");
                    // Because of LIMIT 1, at most one row is mapped. With no matching row, the
                    // method skips to the null return below.
                    if (cursor.moveToFirst()) {
                        int bookingId = cursor.getInt(idIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        String datetimeFrom = cursor.isNull(datetimeFromIndex) ? null : cursor.getString(datetimeFromIndex);
                        String datetimeTo = cursor.isNull(datetimeToIndex) ? null : cursor.getString(datetimeToIndex);
                        Integer tablesCount = cursor.isNull(tablesCountIndex) ? null : Integer.valueOf(cursor.getInt(tablesCountIndex));
                        Boolean isSingleTable = cursor.isNull(isSingleTableIndex) ? null : Boolean.valueOf(cursor.getInt(isSingleTableIndex) != 0);
                        Integer guestsCount = cursor.isNull(guestsCountIndex) ? null : Integer.valueOf(cursor.getInt(guestsCountIndex));
                        Integer childGuestsCount = cursor.isNull(childGuestsCountIndex) ? null : Integer.valueOf(cursor.getInt(childGuestsCountIndex));
                        Boolean isPreOrderExists = cursor.isNull(isPreOrderExistsIndex) ? null : Boolean.valueOf(cursor.getInt(isPreOrderExistsIndex) != 0);
                        Boolean isSmokingPlaceNeeds = cursor.isNull(isSmokingPlaceNeedsIndex) ? null : Boolean.valueOf(cursor.getInt(isSmokingPlaceNeedsIndex) != 0);
                        String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
                        // The embedded shop is null when all of its columns are null
                        if (cursor.isNull(shopIdIndex) && cursor.isNull(shopNameIndex) && cursor.isNull(shopAddressIndex) && cursor.isNull(shopThumbLogoUrlIndex) && cursor.isNull(shopCityIdIndex) && cursor.isNull(shopCityNameIndex) && cursor.isNull(shopCityTimezoneIndex)) {
                            shop = null;
                        } else {
                            Integer shopId = cursor.isNull(shopIdIndex) ? null : Integer.valueOf(cursor.getInt(shopIdIndex));
                            String shopName = cursor.isNull(shopNameIndex) ? null : cursor.getString(shopNameIndex);
                            String shopAddress = cursor.isNull(shopAddressIndex) ? null : cursor.getString(shopAddressIndex);
                            String shopThumbLogoUrl = cursor.isNull(shopThumbLogoUrlIndex) ? null : cursor.getString(shopThumbLogoUrlIndex);
                            if (cursor.isNull(shopCityIdIndex) && cursor.isNull(shopCityNameIndex) && cursor.isNull(shopCityTimezoneIndex)) {
                                shopCity = null;
                            } else {
                                Integer cityId = cursor.isNull(shopCityIdIndex) ? null : Integer.valueOf(cursor.getInt(shopCityIdIndex));
                                String cityName = cursor.isNull(shopCityNameIndex) ? null : cursor.getString(shopCityNameIndex);
                                String cityTimezone = cursor.isNull(shopCityTimezoneIndex) ? null : cursor.getString(shopCityTimezoneIndex);
                                shopCity = new ShopCity(cityId, cityName, cityTimezone);
                            }
                            shop = new Shop(shopId, shopName, shopCity, shopAddress, shopThumbLogoUrl);
                        }
                        Booking booking = new Booking(bookingId, status, datetimeFrom, datetimeTo, tablesCount, isSingleTable, guestsCount, childGuestsCount, isPreOrderExists, isSmokingPlaceNeeds, comment, shop);
                        booking.indexInResponse = cursor.getInt(indexInResponseIndex);
                        return booking;
                    }
                    // A null result means no booking has this id; it is not an error.
                    return null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object existsById(int id, Continuation<? super Boolean> continuation) {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // SQL EXISTS always returns one row holding 0 or 1. For example, if id 7 is stored, the
        // value is 1 and the method returns TRUE; if not, it is 0 and the method returns FALSE.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM bookings WHERE id = ?)", 1);
        query.bindLong(1, id); CancellationSignal signal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, signal, new Callable<Boolean>() {
            @Override
            public final Boolean call() {
                Boolean exists;
                Cursor cursor = DbUtil.query(database, query, false);
                try {
                    // The method starts from null, so it returns null only if the cursor has no
                    // row or the value is NULL.
                    exists = null;
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (value != null) {
                            exists = Boolean.valueOf(value.intValue() != 0);
                        }
                    }
                    return exists;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(Booking booking, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public final Unit call() {
                RoomDatabase db = BookingDaoImpl.this.database;
                db.beginTransaction();
                try {
                    // insertAdapter binds and inserts the Booking inside this transaction; if it
                    // throws, endTransaction rolls the insert back.
                    BookingDaoImpl.this.insertAdapter.insert(booking);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final BookingPagingSource shopQueries() {
        TreeMap<Integer, RoomSQLiteQuery> treeMap = RoomSQLiteQuery.queryPool;
        // Rows are ordered by index_in_response ascending, the same value that getAllShops and
        // getShopById copy into Booking.indexInResponse.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM bookings ORDER BY index_in_response ASC", 0);
        // The paging source takes ownership of the acquired query and watches the bookings table,
        // so the query is not released here.
        return new BookingPagingSource(query, this.database, new String[]{"bookings"});
    }
}
