/*
 * Writes a Booking object back over its stored row in the `bookings` table through Room's update
 * adapter. createQuery supplies one UPDATE statement with twenty placeholders, and bind fills
 * them. Slots 1–19 carry the new column values, flattened from the booking, its shop and that
 * shop's city, and slot 20 is the id used in the WHERE clause. Room compiles the query once, calls
 * bind for each entity it is given, then executes the statement, so the placeholder order in the
 * SQL and the slot numbers in bind must stay in step.
 */
package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import bookings.Booking;
import shopdata.Shop;
import shopdata.ShopCity;
import util.ArgsFormatter;

import ua.com.wl.dlp.data.db.UployalDatabase;

public final class BookingUpdateAdapter extends EntityDeletionOrUpdateAdapter<Booking> {
    public BookingUpdateAdapter(UployalDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes SQLite stop this statement and undo its own changes on a constraint
        // violation. The id column is both set and matched from the same field, so the row keeps
        // its key.
        return "UPDATE OR ABORT `bookings` SET `id` = ?,`status` = ?,`datetime_from` = ?,`datetime_to` = ?,`tables_count` = ?,`is_single_table` = ?,`guests_count` = ?,`child_guests_count` = ?,`is_pre_order_exists` = ?,`is_smoking_place_needs` = ?,`comment` = ?,`index_in_response` = ?,`shop_id` = ?,`shop_name` = ?,`shop_address` = ?,`shop_thumb_logo_url` = ?,`shop_city_id` = ?,`shop_city_name` = ?,`shop_city_timezone` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Booking entity) {
        // Slot numbers are 1-based and follow the column order in createQuery, so adding a column
        // means shifting every later slot, including the final WHERE slot.
        statement.bindLong(1, entity.id);
        if (entity.status == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.status);
        }
        if (entity.datetimeFrom == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.datetimeFrom);
        }
        if (entity.datetimeTo == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.datetimeTo);
        }
        if (entity.tablesCount == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.tablesCount);
        }
        // Nullable Boolean flags are stored as integers so all three states survive a round trip:
        // true gives 1, false gives 0 and null gives SQL NULL.
        final Integer _tmp;
        if (entity.isSingleTable == null) {
            _tmp = null;
        } else {
            _tmp = entity.isSingleTable ? 1 : 0;
        }
        if (_tmp == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, _tmp);
        }
        if (entity.guestsCount == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, entity.guestsCount);
        }
        if (entity.childGuestsCount == null) {
            statement.bindNull(8);
        } else {
            statement.bindLong(8, entity.childGuestsCount);
        }
        final Integer _tmp_1;
        if (entity.isPreOrderExists == null) {
            _tmp_1 = null;
        } else {
            _tmp_1 = entity.isPreOrderExists ? 1 : 0;
        }
        if (_tmp_1 == null) {
            statement.bindNull(9);
        } else {
            statement.bindLong(9, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.isSmokingPlaceNeeds == null) {
            _tmp_2 = null;
        } else {
            _tmp_2 = entity.isSmokingPlaceNeeds ? 1 : 0;
        }
        if (_tmp_2 == null) {
            statement.bindNull(10);
        } else {
            statement.bindLong(10, _tmp_2);
        }
        if (entity.comment == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.comment);
        }
        // indexInResponse is bound with no null branch, unlike the nullable fields around it.
        statement.bindLong(12, entity.indexInResponse);
        final Shop _tmpShop = entity.shop;
        // Every shop and city slot must be bound on each path; with a shop but no city, slots
        // 13–16 come from the shop while 17–19 become NULL.
        if (_tmpShop != null) {
            if (_tmpShop.id == null) {
                statement.bindNull(13);
            } else {
                statement.bindLong(13, _tmpShop.id);
            }
            if (_tmpShop.name == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, _tmpShop.name);
            }
            if (_tmpShop.address == null) {
                statement.bindNull(15);
            } else {
                statement.bindString(15, _tmpShop.address);
            }
            if (_tmpShop.thumbLogoUrl == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, _tmpShop.thumbLogoUrl);
            }
            final ShopCity _tmpCity = _tmpShop.city;
            if (_tmpCity != null) {
                if (_tmpCity.id == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, _tmpCity.id);
                }
                if (_tmpCity.name == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, _tmpCity.name);
                }
                if (_tmpCity.timezone == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, _tmpCity.timezone);
                }
            } else {
                statement.bindNull(17);
                statement.bindNull(18);
                statement.bindNull(19);
            }
        } else {
            ArgsFormatter.bindNulls(statement, 13, 14, 15, 16);
            // Without a shop there is no city either, so the three city slots are nulled here as
            // well.
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
        }
        // Slot 20 feeds WHERE `id` = ?, so the row changed is the one whose id equals entity.id.
        // If no such row exists, the statement updates nothing.
        statement.bindLong(20, entity.id);
    }
}
