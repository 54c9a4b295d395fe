/*
 * Reads a single booking, with its shop and the shop's city, from a query run against the owning
 * DAO's database. call opens a cursor with DbUtil.query, maps only the first row to a Booking, and
 * closes the cursor in a finally block. It returns null when the query yields no rows. The query
 * stays held by this callable until finalize releases it, so call can run more than once before
 * the object is collected.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.concurrent.Callable;

import bookings.Booking;
import shopdata.Shop;
import shopdata.ShopCity;
import util.DbUtil;

public final class ReservationQueryCallable implements Callable {
    /**
     * Supplies the database through its database field; nothing else is read from it.
     */
    public final BookingDaoImpl owner;
    public final RoomSQLiteQuery query;

    public ReservationQueryCallable(BookingDaoImpl bookingDaoImpl, RoomSQLiteQuery _statement) {
        this.owner = bookingDaoImpl;
        this.query = _statement;
    }

    @Override
    public final Object call() {
        // The cursor opened here is closed by the finally block below, whether mapping succeeds or
        // throws.
        Cursor _cursor = DbUtil.query(this.owner.database, this.query, false);
        try {
            int _cursorIndexOfId = p_2.L(_cursor, "id");
            int _cursorIndexOfBookingStatus = p_2.L(_cursor, "status");
            int _cursorIndexOfDatetimeFrom = p_2.L(_cursor, "datetime_from");
            int _cursorIndexOfDatetimeTo = p_2.L(_cursor, "datetime_to");
            int _cursorIndexOfTablesCount = p_2.L(_cursor, "tables_count");
            int _cursorIndexOfIsSingleTable = p_2.L(_cursor, "is_single_table");
            int _cursorIndexOfGuestsCount = p_2.L(_cursor, "guests_count");
            int _cursorIndexOfChildGuestsCount = p_2.L(_cursor, "child_guests_count");
            int _cursorIndexOfIsPreOrderExists = p_2.L(_cursor, "is_pre_order_exists");
            int _cursorIndexOfIsSmokingPlaceNeeds = p_2.L(_cursor, "is_smoking_place_needs");
            int _cursorIndexOfComment = p_2.L(_cursor, "comment");
            int _cursorIndexOfIndexInResponse = p_2.L(_cursor, "index_in_response");
            int _cursorIndexOfShopId = p_2.L(_cursor, "shop_id");
            int _cursorIndexOfShopName = p_2.L(_cursor, "shop_name");
            int _cursorIndexOfShopAddress = p_2.L(_cursor, "shop_address");
            int _cursorIndexOfShopThumbLogoUrl = p_2.L(_cursor, "shop_thumb_logo_url");
            int _cursorIndexOfShopCityId = p_2.L(_cursor, "shop_city_id");
            int _cursorIndexOfShopCityName = p_2.L(_cursor, "shop_city_name");
            int _cursorIndexOfShopCityTimezone = p_2.L(_cursor, "shop_city_timezone");
            // Only the first row is mapped; any further rows are ignored, and an empty result
            // leaves this null.
            Booking _result = null;
            if (_cursor.moveToFirst()) {
                Booking _tmp;
                // The id is read as a primitive int without an isNull check, so the code expects
                // it to hold a value.
                int _tmpId = _cursor.getInt(_cursorIndexOfId);
                // This starts as null and is replaced only when the column holds a value. That
                // gives the same three-state result as the other flags: NULL gives null, 0 gives
                // false, any other integer gives true.
                Boolean _tmpIsSmokingPlaceNeeds = null;
                String _tmpStatus = _cursor.isNull(_cursorIndexOfBookingStatus) ? null : _cursor.getString(_cursorIndexOfBookingStatus);
                String _tmpDatetimeFrom = _cursor.isNull(_cursorIndexOfDatetimeFrom) ? null : _cursor.getString(_cursorIndexOfDatetimeFrom);
                String _tmpDatetimeTo = _cursor.isNull(_cursorIndexOfDatetimeTo) ? null : _cursor.getString(_cursorIndexOfDatetimeTo);
                Integer _tmpTablesCount = _cursor.isNull(_cursorIndexOfTablesCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfTablesCount));
                Integer _tmp_2 = _cursor.isNull(_cursorIndexOfIsSingleTable) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSingleTable));
                Boolean _tmpIsSingleTable = _tmp_2 == null ? null : Boolean.valueOf(_tmp_2 != 0);
                Integer _tmpGuestsCount = _cursor.isNull(_cursorIndexOfGuestsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfGuestsCount));
                Integer _tmpChildGuestsCount = _cursor.isNull(_cursorIndexOfChildGuestsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfChildGuestsCount));
                Integer _tmp_3 = _cursor.isNull(_cursorIndexOfIsPreOrderExists) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsPreOrderExists));
                Boolean _tmpIsPreOrderExists = _tmp_3 == null ? null : Boolean.valueOf(_tmp_3 != 0);
                Integer _tmp_4 = _cursor.isNull(_cursorIndexOfIsSmokingPlaceNeeds) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIsSmokingPlaceNeeds));
                if (_tmp_4 != null) {
                    _tmpIsSmokingPlaceNeeds = Boolean.valueOf(_tmp_4 != 0);
                }
                // Shop is built when any of its seven shop or city columns is non-null, and
                // ShopCity only when one of the three city columns is. For example, a row whose
                // only value among them is shop_city_name gives a Shop with null id, name, address
                // and logo holding ShopCity(null, name, null). The Shop constructor takes the city
                // before the address and logo.
                _tmp = new Booking(_tmpId, _tmpStatus, _tmpDatetimeFrom, _tmpDatetimeTo, _tmpTablesCount, _tmpIsSingleTable, _tmpGuestsCount, _tmpChildGuestsCount, _tmpIsPreOrderExists, _tmpIsSmokingPlaceNeeds, _cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment), !_cursor.isNull(_cursorIndexOfShopId) || !_cursor.isNull(_cursorIndexOfShopName) || !_cursor.isNull(_cursorIndexOfShopAddress) || !_cursor.isNull(_cursorIndexOfShopThumbLogoUrl) || !_cursor.isNull(_cursorIndexOfShopCityId) || !_cursor.isNull(_cursorIndexOfShopCityName) || !_cursor.isNull(_cursorIndexOfShopCityTimezone) ? new Shop(_cursor.isNull(_cursorIndexOfShopId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShopId)), _cursor.isNull(_cursorIndexOfShopName) ? null : _cursor.getString(_cursorIndexOfShopName), _cursor.isNull(_cursorIndexOfShopCityId) && _cursor.isNull(_cursorIndexOfShopCityName) && _cursor.isNull(_cursorIndexOfShopCityTimezone) ? null : new ShopCity(_cursor.isNull(_cursorIndexOfShopCityId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfShopCityId)), _cursor.isNull(_cursorIndexOfShopCityName) ? null : _cursor.getString(_cursorIndexOfShopCityName), _cursor.isNull(_cursorIndexOfShopCityTimezone) ? null : _cursor.getString(_cursorIndexOfShopCityTimezone)), _cursor.isNull(_cursorIndexOfShopAddress) ? null : _cursor.getString(_cursorIndexOfShopAddress), _cursor.isNull(_cursorIndexOfShopThumbLogoUrl) ? null : _cursor.getString(_cursorIndexOfShopThumbLogoUrl)) : null);
                // indexInResponse is set after construction and read without a null check.
                _tmp.indexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
                _result = _tmp;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Release happens only when the garbage collector finalizes this object, and Java does not
        // guarantee when that is; the query must not be used after it.
        this.query.release();
    }
}
