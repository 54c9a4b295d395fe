package app.data.dao;

import androidx.room.h_2;
import city.City;
import sqlite.SqlStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CityInsertionAdapter extends h_2 {
    public CityInsertionAdapter(UployalDatabase uployalDatabase) {
        super(uployalDatabase, 1);
    }

    @Override
    public final String c() {
        // OR REPLACE makes a city with an existing id overwrite the stored row instead of failing.
        return "INSERT OR REPLACE INTO `cities` (`id`,`name`,`is_native`) VALUES (?,?,?)";
    }

    @Override
    public final void e(SqlStatement statement, Object obj) {
        City city = (City) obj;
        statement.bindLong(1, city.id);
        String str = city.name;
        if (str == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, str);
        }
        // The boolean is stored as 1 or 0.
        statement.bindLong(3, city.isNative ? 1 : 0);
    }
}
