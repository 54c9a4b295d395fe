/*
 * Runs one Room query and turns at most its first row into a City built from the id, name and
 * is_native columns, or returns null when the query yields no rows. The cursor is closed and the
 * statement released in the finally block, so a second call on the same instance would reuse a
 * statement already handed back to Room's pool.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import city.City;
import util.DbUtil;

import java.util.concurrent.Callable;

public final class NativeItemCallable implements Callable<City> {
  private final CityDaoImpl dao;

  private final RoomSQLiteQuery statement;

  public NativeItemCallable(CityDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  public City call() throws Exception {
    final RoomDatabase _db = this.dao.__db;
    final Cursor _cursor = DbUtil.query(_db, this.statement, false);
    try {
      // The three lookups run once per call, and their results serve as the column positions for
      // the reads below.
      final int _cursorIndexOfId = com.google.android.play.core.appupdate.p_2.L(_cursor, "id");
      final int _cursorIndexOfName = com.google.android.play.core.appupdate.p_2.L(_cursor, "name");
      final int _cursorIndexOfIsNative = com.google.android.play.core.appupdate.p_2.L(_cursor, "is_native");
      final City _result;
      // Only the first row is read; any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final boolean _tmpIsNative;
        // The flag is stored as an integer: 0 gives false and any other value, such as 1, gives
        // true.
        _tmpIsNative = _cursor.getInt(_cursorIndexOfIsNative) != 0;
        _result = new City(_tmpName, _tmpId, _tmpIsNative);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      this.statement.release();
    }
  }
}
