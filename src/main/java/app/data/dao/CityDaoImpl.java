/*
 * Implements CityDao on Room's coroutine helpers: each suspend method hands a Callable to
 * CoroutinesRoom.execute. Reads run with the transaction flag false and a cancellation signal, and
 * writes run with it true. Every write wraps its work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so a write that throws rolls back. The insert and
 * update adapters and the two shared statements are built once in the constructor and reused; the
 * shared statements are acquired per call and released in finally. Single-value reads go through
 * the exists helper or NativeItemCallable, the list through ItemPagingSource and the native-city
 * stream through createFlow.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import city.City;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import ua.com.wl.dlp.data.db.UployalDatabase;
import util.DbUtil;

/** CityDao over the cities table, in the shape Room generates. */
public final class CityDaoImpl implements CityDao {
    public final RoomDatabase __db;
    public final CityInsertionAdapter insertAdapter;
    public final CityUpdateAdapter updateAdapter;
    /**
     * These holders are acquired and released around each call, so every updateNativeCity and
     * deleteCities call reuses the statement built for this database.
     */
    public final CityNativeUpdateStatement nativeUpdateStatement;
    public final DeleteCitiesStatement deleteStatement;

    public CityDaoImpl(UployalDatabase __db) {
        this.__db = __db;
        this.insertAdapter = new CityInsertionAdapter(__db);
        this.updateAdapter = new CityUpdateAdapter(__db);
        this.nativeUpdateStatement = new CityNativeUpdateStatement(__db);
        this.deleteStatement = new DeleteCitiesStatement(__db);
    }

    @Override
    public Object existsCityById(int id, Continuation<? super Boolean> $completion) {
        // EXISTS yields one row with a single 0 or 1 column. For example, asking for id 5 gives 1
        // when a row with id 5 is stored and 0 otherwise, which the exists helper turns into a
        // Boolean.
        return exists("SELECT EXISTS(SELECT * FROM cities WHERE id = ?)", id, $completion);
    }

    @Override
    public Object isNativeCityById(int id, Continuation<? super Boolean> $completion) {
        // The added is_native = 1 test means a stored city that is not native gives false, the
        // same answer as a missing id.
        return exists("SELECT EXISTS(SELECT * FROM cities WHERE id = ? AND is_native = 1)", id, $completion);
    }

    @Override
    public Object getCityById(int id, Continuation<? super City> $completion) {
        // LIMIT 1 keeps at most one row, and the query declares one argument, bound next as the
        // id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NativeItemCallable(this, _statement), $completion);
    }

    @Override
    public Object getNativeCity(Continuation<? super City> $completion) {
        // Takes no arguments; should several rows carry is_native = 1, LIMIT 1 with no ORDER BY
        // picks one of them in no set order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities WHERE is_native = 1 LIMIT 1", 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new NativeItemCallable(this, _statement), $completion);
    }

    @Override
    public Object insertCity(final City city, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Only the setTransactionSuccessful call commits the insert. If insert throws,
                // endTransaction still runs in finally without it, and the transaction rolls back.
                __db.beginTransaction();
                try {
                    insertAdapter.insert(city);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteCity(final City city, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    updateAdapter.handle(city);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateNativeCity(final int id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction starts. It is
                // released only after endTransaction in finally, so a failed update still hands it
                // back for the next call.
                final SupportSQLiteStatement _stmt = nativeUpdateStatement.acquire();
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    nativeUpdateStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteCities(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    deleteStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public PagingSource<Integer, City> getCities() {
        // Orders by name ascending, so pages arrive alphabetically; the table name goes to the
        // paging source along with the query and the database.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities ORDER BY name ASC", 0);
        return new ItemPagingSource(_statement, __db, "cities");
    }

    /**
     * Shared by existsCityById and isNativeCityById. It binds the id to the query's single
     * placeholder, runs the read outside a transaction with a cancellation signal, and turns the
     * first column into a Boolean.
     */
    private Object exists(String sql, int id, Continuation<? super Boolean> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DbUtil.query(__db, _statement, false);
                try {
                    // An empty cursor gives false; otherwise a non-zero value in column 0 gives
                    // true and 0 gives false.
                    return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
                } finally {
                    // The cursor and the statement are both freed in finally whether or not the
                    // read throws, so each statement acquired here serves one run only.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Flow<City> observeNativeCity() {
        final CityDaoImpl dao = this;
        // The callable runs again each time Room reports a change to the cities table, emitting
        // the current native city each time.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"cities"}, new Callable<City>() {
            @Override
            public City call() throws Exception {
                // A fresh query is acquired on every run instead of once outside the callable, so
                // no statement is shared between emissions.
                return new NativeItemCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM cities WHERE is_native = 1 LIMIT 1", 0)).call();
            }
        });
    }
}
