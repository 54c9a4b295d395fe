/*
 * Answers whether an offers row with a given id exists. It runs one EXISTS query through Room's
 * coroutine support and resumes the caller's continuation with the Boolean.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;
import ua.com.wl.dlp.data.db.UployalDatabase;
import util.DbUtil;

/** PreOrderDao in the shape Room generates. */
public final class PreOrderDaoImpl implements PreOrderDao {
    public final RoomDatabase database;

    public PreOrderDaoImpl(UployalDatabase database) {
        this.database = database;
    }

    @Override
    public Object hasShop(int offerId, Continuation<? super Boolean> $completion) {
        // The query comes from Room's pool with one argument slot, and the finally below hands it
        // back, so each call uses its own instance.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM offers WHERE id = ?)", 1);
        _statement.bindLong(1, offerId);
        // false means no transaction is needed for this read; the cancellation signal lets a
        // cancelled coroutine stop the running query.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<Boolean>() {
            @Override
            public Boolean call() {
                final Cursor _cursor = DbUtil.query(database, _statement, false);
                try {
                    // EXISTS yields one row holding 0 or 1; if moveToFirst finds no row, the
                    // answer is false.
                    return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
                } finally {
                    // The cursor is closed and the query released even when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
