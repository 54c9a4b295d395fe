package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;

import city.City;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class CityUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    // Binds the city's columns, then its id again for the WHERE clause.
    @Override
    public final void bind(SupportSQLiteStatement stmt, Object value) {
        City city = (City) value;
        stmt.bindLong(1, city.id);
        String name = city.name;
        if (name == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, name);
        }
        // is_native is stored as 1 or 0.
        stmt.bindLong(3, city.isNative ? 1L : 0L);
        // Binding the same id to both placeholders leaves the key unchanged, and a city with no
        // matching row updates nothing.
        stmt.bindLong(4, city.id);
    }

    public CityUpdateAdapter(UployalDatabase database) {
        super(database);
    }

    // The update statement the bound values are used with.
    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `cities` SET `id` = ?,`name` = ?,`is_native` = ? WHERE `id` = ?";
    }
}
