/*
 * Writes a Booking, with its nested shop and city, into the bookings table as a single row. Room
 * compiles the statement from createQuery and then calls bind for each booking to insert, so the
 * nineteen placeholders there and the indexes used in bind must stay in the same order. Nullable
 * fields become SQL NULL, Boolean flags become 1, 0 or NULL, and the nested Shop and ShopCity are
 * flattened into the shop_ columns.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import bookings.Booking;
import shopdata.Shop;
import shopdata.ShopCity;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;
import util.ArgsFormatter;

public final class BookingInsertAdapter extends EntityInsertionAdapter {
    public BookingInsertAdapter(UployalDatabase uployalDatabase) {
        super(uployalDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        Integer isSingleTableValue;
        Integer isPreOrderExistsValue;
        Integer isSmokingPlaceNeedsValue;
        Booking booking = (Booking) obj;
        // The id is bound with no null branch, unlike the nullable columns that follow.
        sqlStatement.bindLong(1, booking.id);
        String status = booking.status;
        if (status == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, status);
        }
        String datetimeFrom = booking.datetimeFrom;
        if (datetimeFrom == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, datetimeFrom);
        }
        String datetimeTo = booking.datetimeTo;
        if (datetimeTo == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, datetimeTo);
        }
        Integer tablesCount = booking.tablesCount;
        if (tablesCount == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindLong(5, tablesCount.intValue());
        }
        Boolean isSingleTable = booking.isSingleTable;
        if (isSingleTable == null) {
            isSingleTableValue = null;
        } else {
            // Booleans are stored as integers: true binds 1, false binds 0 and a null Boolean
            // binds NULL, so the column keeps all three states; the same mapping is used for the
            // pre-order and smoking flags.
            isSingleTableValue = Integer.valueOf(isSingleTable.booleanValue() ? 1 : 0);
        }
        if (isSingleTableValue == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindLong(6, isSingleTableValue.intValue());
        }
        Integer guestsCount = booking.guestsCount;
        if (guestsCount == null) {
            sqlStatement.bindNull(7);
        } else {
            sqlStatement.bindLong(7, guestsCount.intValue());
        }
        Integer childGuestsCount = booking.childGuestsCount;
        if (childGuestsCount == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindLong(8, childGuestsCount.intValue());
        }
        Boolean isPreOrderExists = booking.isPreOrderExists;
        if (isPreOrderExists == null) {
            isPreOrderExistsValue = null;
        } else {
            isPreOrderExistsValue = Integer.valueOf(isPreOrderExists.booleanValue() ? 1 : 0);
        }
        if (isPreOrderExistsValue == null) {
            sqlStatement.bindNull(9);
        } else {
            sqlStatement.bindLong(9, isPreOrderExistsValue.intValue());
        }
        Boolean isSmokingPlaceNeeds = booking.isSmokingPlaceNeeds;
        if (isSmokingPlaceNeeds == null) {
            isSmokingPlaceNeedsValue = null;
        } else {
            isSmokingPlaceNeedsValue = Integer.valueOf(isSmokingPlaceNeeds.booleanValue() ? 1 : 0);
        }
        if (isSmokingPlaceNeedsValue == null) {
            sqlStatement.bindNull(10);
        } else {
            sqlStatement.bindLong(10, isSmokingPlaceNeedsValue.intValue());
        }
        String comment = booking.comment;
        if (comment == null) {
            sqlStatement.bindNull(11);
        } else {
            sqlStatement.bindString(11, comment);
        }
        // indexInResponse is bound directly with no null branch.
        sqlStatement.bindLong(12, booking.indexInResponse);
        // The embedded shop fills positions 13 to 19: its own fields take 13 to 16 and its city's
        // fields take 17 to 19.
        Shop shop = booking.shop;
        if (shop != null) {
            Integer shopId = shop.id;
            if (shopId == null) {
                sqlStatement.bindNull(13);
            } else {
                sqlStatement.bindLong(13, shopId.intValue());
            }
            String shopName = shop.name;
            if (shopName == null) {
                sqlStatement.bindNull(14);
            } else {
                sqlStatement.bindString(14, shopName);
            }
            String shopAddress = shop.address;
            if (shopAddress == null) {
                sqlStatement.bindNull(15);
            } else {
                sqlStatement.bindString(15, shopAddress);
            }
            String shopThumbLogoUrl = shop.thumbLogoUrl;
            if (shopThumbLogoUrl == null) {
                sqlStatement.bindNull(16);
            } else {
                sqlStatement.bindString(16, shopThumbLogoUrl);
            }
            // A null city falls through to the NULLs bound for city id and name just below, and to
            // the timezone NULL after the outer branch.
            ShopCity shopCity = shop.city;
            if (shopCity != null) {
                Integer cityId = shopCity.id;
                if (cityId == null) {
                    sqlStatement.bindNull(17);
                } else {
                    sqlStatement.bindLong(17, cityId.intValue());
                }
                String cityName = shopCity.name;
                if (cityName == null) {
                    sqlStatement.bindNull(18);
                } else {
                    sqlStatement.bindString(18, cityName);
                }
                // Both branches return, so the shared bindNull(19) at the end of the method, meant
                // for the no-city and no-shop paths, cannot replace the timezone just bound.
                String cityTimezone = shopCity.timezone;
                if (cityTimezone == null) {
                    sqlStatement.bindNull(19);
                    return;
                } else {
                    sqlStatement.bindString(19, cityTimezone);
                    return;
                }
            }
            sqlStatement.bindNull(17);
            sqlStatement.bindNull(18);
        } else {
            // With no shop, positions 13 to 16 are passed to ArgsFormatter.bindNulls, and the city
            // id and name are nulled here; the timezone is nulled after the branch.
            ArgsFormatter.bindNulls(sqlStatement, 13, 14, 15, 16);
            sqlStatement.bindNull(17);
            sqlStatement.bindNull(18);
        }
        // Reached only when the shop or its city is null, because the path with a city returns
        // earlier.
        sqlStatement.bindNull(19);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a row that breaks a uniqueness or other constraint abort this statement
        // rather than replace the stored row.
        return "INSERT OR ABORT INTO `bookings` (`id`,`status`,`datetime_from`,`datetime_to`,`tables_count`,`is_single_table`,`guests_count`,`child_guests_count`,`is_pre_order_exists`,`is_smoking_place_needs`,`comment`,`index_in_response`,`shop_id`,`shop_name`,`shop_address`,`shop_thumb_logo_url`,`shop_city_id`,`shop_city_name`,`shop_city_timezone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
