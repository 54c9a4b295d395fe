/*
 * Binds a City to Room's insert-or-replace statement for the cities table, so any row with a
 * conflicting key is replaced instead of causing an error.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import city.City;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CityInsertionAdapter extends EntityInsertionAdapter {
    public CityInsertionAdapter(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `cities` (`id`,`name`,`is_native`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        City city = (City) obj;
        statement.bindLong(1, city.id);
        String str = city.name;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        statement.bindLong(3, city.isNative ? 1 : 0);
    }
}
