/*
 * Turns City rows into values for Room's limit/offset paging source. The superclass runs the query
 * for each page window and passes the cursor to convertRows. convertRows maps each row to a City,
 * in cursor order.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;
import java.util.List;

import city.City;

public final class ItemPagingSource extends LimitOffsetPagingSource<City> {
  public ItemPagingSource(RoomSQLiteQuery robolectricShadow$Primitives$RoomSQLiteQuery,
      RoomDatabase db, String... tables) {
    super(robolectricShadow$Primitives$RoomSQLiteQuery, db, tables);
  }

  /** Converts a list of database rows to a list of values. */
  @Override
  public final List<City> convertRows(Cursor cursor) {
    // The three index values are computed once, before the loop, and reused for every row.
    int idIndex = p_2.L(cursor, "id");
    int nameIndex = p_2.L(cursor, "name");
    int isNativeIndex = p_2.L(cursor, "is_native");
    List<City> cities = new ArrayList<>(cursor.getCount());

    while(cursor.moveToNext()) {
      int id = cursor.getInt(idIndex);
      String name;
      // SQL NULL in name stays a Java null rather than becoming an empty string.
      if (cursor.isNull(nameIndex)) {
        name = null;
      } else {
        name = cursor.getString(nameIndex);
      }

      boolean isNative;
      // is_native is stored as an integer flag, so any non-zero value such as 1 gives true and 0
      // gives false.
      if (cursor.getInt(isNativeIndex) != 0) {
        isNative = true;
      } else {
        isNative = false;
      }

      // The constructor takes name, id, isNative, which is not the order the columns are looked up
      // in.
      City city = new City(name, id, isNative);
      cities.add(city);
    }

    return cities;
  }
}
