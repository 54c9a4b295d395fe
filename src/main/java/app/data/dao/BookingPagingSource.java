/*
 * Turns each page of rows read by Room's limit/offset paging from the bookings columns back into
 * Booking objects, the reverse of the flattening done on insert. convertRows resolves every column
 * position once, then walks the cursor row by row, turning NULL columns into null, integer flags
 * into Boolean and the shop_ columns into nested Shop and ShopCity objects. The returned list
 * keeps the cursor's row order.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;

import bookings.Booking;
import shopdata.Shop;
import shopdata.ShopCity;

public final class BookingPagingSource extends LimitOffsetPagingSource<Booking> {
    /**
     * The query, database and table names are handed unchanged to LimitOffsetPagingSource, which
     * runs the paged query and tracks those tables for changes.
     */
    public BookingPagingSource(RoomSQLiteQuery sourceQuery, RoomDatabase roomDatabase, String... tables) {
        super(sourceQuery, roomDatabase, tables);
    }

    @Override
    public final ArrayList convertRows(Cursor cursor) {
        Shop shop;
        Integer tablesCount;
        Integer singleTableValue;
        Boolean isSingleTable;
        Integer guestsCount;
        Integer childGuestsCount;
        Boolean isPreOrderExists;
        Boolean isSmokingPlaceNeeds;
        ShopCity shopCity;
        // The positions of all nineteen columns are obtained through p_2.L once, before the loop,
        // and reused for every row.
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
        // Capacity is set to the cursor's row count, so the list does not grow while it is filled.
        ArrayList bookings = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            // id, and later index_in_response, are read with getInt and no null check.
            int id = cursor.getInt(idIndex);
            String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
            String datetimeFrom = cursor.isNull(datetimeFromIndex) ? null : cursor.getString(datetimeFromIndex);
            String datetimeTo = cursor.isNull(datetimeToIndex) ? null : cursor.getString(datetimeToIndex);
            if (cursor.isNull(tablesCountIndex)) {
                tablesCount = null;
            } else {
                tablesCount = Integer.valueOf(cursor.getInt(tablesCountIndex));
            }
            if (cursor.isNull(isSingleTableIndex)) {
                singleTableValue = null;
            } else {
                singleTableValue = Integer.valueOf(cursor.getInt(isSingleTableIndex));
            }
            // Declared inside the loop, so it starts false for every row and becomes true only for
            // a nonzero is_smoking_place_needs.
            boolean smokingPlaceNeeds = false;
            if (singleTableValue == null) {
                isSingleTable = null;
            } else {
                // Any nonzero integer reads as true: 1 gives true, 0 gives false, and a NULL
                // column gives a null Boolean rather than false.
                isSingleTable = Boolean.valueOf(singleTableValue.intValue() != 0);
            }
            if (cursor.isNull(guestsCountIndex)) {
                guestsCount = null;
            } else {
                guestsCount = Integer.valueOf(cursor.getInt(guestsCountIndex));
            }
            if (cursor.isNull(childGuestsCountIndex)) {
                childGuestsCount = null;
            } else {
                childGuestsCount = Integer.valueOf(cursor.getInt(childGuestsCountIndex));
            }
            if (cursor.isNull(isPreOrderExistsIndex)) {
                isPreOrderExists = null;
            } else {
                isPreOrderExists = Boolean.valueOf(cursor.getInt(isPreOrderExistsIndex) != 0);
            }
            if (cursor.isNull(isSmokingPlaceNeedsIndex)) {
                isSmokingPlaceNeeds = null;
            } else {
                if (cursor.getInt(isSmokingPlaceNeedsIndex) != 0) {
                    smokingPlaceNeeds = true;
                }
                isSmokingPlaceNeeds = Boolean.valueOf(smokingPlaceNeeds);
            }
            String comment = cursor.isNull(commentIndex) ? null : cursor.getString(commentIndex);
            // The embedded shop is null only when all of its columns are null
            if (cursor.isNull(shopIdIndex) && cursor.isNull(shopNameIndex) && cursor.isNull(shopAddressIndex) && cursor.isNull(shopThumbLogoUrlIndex) && cursor.isNull(shopCityIdIndex) && cursor.isNull(shopCityNameIndex) && cursor.isNull(shopCityTimezoneIndex)) {
                shop = null;
            } else {
                // Reached when at least one shop column is non-null; for example, a NULL shop_id
                // with a shop_name set yields a Shop with a null id and that name.
                Integer shopId = cursor.isNull(shopIdIndex) ? null : Integer.valueOf(cursor.getInt(shopIdIndex));
                String shopName = cursor.isNull(shopNameIndex) ? null : cursor.getString(shopNameIndex);
                String shopAddress = cursor.isNull(shopAddressIndex) ? null : cursor.getString(shopAddressIndex);
                String shopThumbLogoUrl = cursor.isNull(shopThumbLogoUrlIndex) ? null : cursor.getString(shopThumbLogoUrlIndex);
                // The city is null only when all three of its columns are NULL, so a Shop saved
                // with a ShopCity whose fields are all null reads back with a null city, and a
                // Shop whose fields are all null reads back as a null shop.
                if (cursor.isNull(shopCityIdIndex) && cursor.isNull(shopCityNameIndex) && cursor.isNull(shopCityTimezoneIndex)) {
                    shopCity = null;
                } else {
                    shopCity = new ShopCity(cursor.isNull(shopCityIdIndex) ? null : Integer.valueOf(cursor.getInt(shopCityIdIndex)), cursor.isNull(shopCityNameIndex) ? null : cursor.getString(shopCityNameIndex), cursor.isNull(shopCityTimezoneIndex) ? null : cursor.getString(shopCityTimezoneIndex));
                }
                // Shop's constructor takes the city third, between name and address, which differs
                // from the column order.
                shop = new Shop(shopId, shopName, shopCity, shopAddress, shopThumbLogoUrl);
            }
            Booking booking = new Booking(id, status, datetimeFrom, datetimeTo, tablesCount, isSingleTable, guestsCount, childGuestsCount, isPreOrderExists, isSmokingPlaceNeeds, comment, shop);
            // indexInResponse is not a constructor argument, so it is set on the built booking
            // afterwards.
            booking.indexInResponse = cursor.getInt(indexInResponseIndex);
            bookings.add(booking);
        }
        return bookings;
    }
}
