/*
 * Reads the rows of a prepared Room query and turns each row into a Shop object with its nested
 * value objects. call() runs the stored query against the DAO's database and resolves every column
 * position once. It then walks the rows, reading each nullable column behind an isNull check and
 * passing text columns that hold whole lists or typed values through converters taken from the
 * DAO. Each group of related columns becomes an embedded object only when at least one column in
 * the group is non-null, and the whole object is null otherwise. The cursor is closed when call()
 * finishes. The query itself is released only in finalize(), so the same instance can run call()
 * many times.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shops.Shop;
import permissions.ShopPermissions;
import preorder.DeliveryPrice;
import preorder.PaymentOptions;
import preorder.PreOrderDeliveryOptions;
import preorder.PreOrderPaymentOptions;
import preorder.TimeOptions;
import preorder.WorkSchedule;
import reservation.ReservationConfiguration;
import reservation.ReservationWorkSchedule;
import util.DbUtil;
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;

/**
 * As a Callable, the class does no work when it is constructed. Every call() opens its own cursor
 * and builds a brand-new list, so results from one call are never shared with another and nothing
 * is cached in fields between calls.
 */
public final class ShopListCallable implements Callable<List<Shop>> {
    /**
     * Used only as the argument to static ShopChainDaoImpl accessors. One accessor supplies the
     * database for the query; the others supply the converters for list columns and for the
     * PreOrderDeliveryType, PreOrderPaymentMethod and PreOrderOperatorCallback columns. Replacing
     * a converter on the DAO changes how every row read here is decoded.
     */
    public final ShopChainDaoImpl dao;
    /**
     * The same prepared query object is passed to DbUtil.query on every call(). It is never
     * released inside call(), only in finalize(), so whatever arguments were bound to it stay in
     * place between repeated calls.
     */
    public final RoomSQLiteQuery query;

    /**
     * Neither reference is checked. A null dao or query raises a NullPointerException only later,
     * when call() or finalize() uses it, not here.
     */
    public ShopListCallable(ShopChainDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The return type is narrowed to ArrayList, which a Callable<List<Shop>> override may do
     * because ArrayList implements List. The result is never null: with no rows it is an empty
     * list.
     */
    @Override
    public final ArrayList call() {
        // The cursor is opened before the try block. If this call throws, there is nothing to
        // close and the exception simply propagates. Once it returns, the finally block below
        // closes the cursor on every exit path, including exceptions thrown by converters or
        // constructors while rows are being mapped.
        Cursor cursor = DbUtil.query(ShopChainDaoImpl.getDatabase(dao), query,
                false);
        // Everything that reads the cursor sits inside this try, so the cursor cannot leak even
        // when a single row fails to map and the loop is abandoned halfway.
        try {
            // Every column position is resolved once, before the loop, by passing the cursor and
            // the exact column name. The resulting ints are the only way the loop addresses
            // columns, so a column renamed in the table or query must be renamed in its string
            // here as well.
            int columnIndexIsCurrent = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "is_current");
            int columnIndexId = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "id");
            int columnIndexName = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "name");
            int columnIndexAbout = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "about");
            int columnIndexAddress = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "address");
            int columnIndexSchedule = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "schedule");
            int columnIndexIsPending = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "is_pending");
            int columnIndexThumbLogoUrl = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "thumb_logo_url");
            int columnIndexThumbPhotoUrl = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "thumb_photo_url");
            int columnIndexThumbPhotoUrls = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "thumb_photo_urls");

            // services, like thumb_photo_urls, holds a whole list stored as a single text value.
            // Its position is used later to feed a converter rather than to build a field
            // directly.
            int columnIndexServices = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "services");
            // distance is the only column read as a floating-point value in this method.
            int columnIndexDistance = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "distance");
            // index_in_response is not a Shop constructor argument. It is applied by a setter
            // after the Shop is built.
            int columnIndexIndexInResponse = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "index_in_response");

            // The two coordinate columns are tested together later: a ShopLocation is created
            // whenever either of them is non-null.
            int columnIndexLocationLat = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "location_lat");
            int columnIndexLocationLng = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "location_lng");
            // contacts
            int columnIndexContactPhone = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "contact_phone");
            // The four contact_ columns form one group that decides whether a Contacts object
            // exists for the row.
            int columnIndexContactHomePageUrl = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "contact_home_page_url");
            int columnIndexContactFacebookPageUrl = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "contact_facebook_page_url");
            int columnIndexContactInstagramPageUrl = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "contact_instagram_page_url");

            // permissions
            int columnCashBack = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_cash_back");
            int permissionIsBookingAllowed = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_is_booking_allowed");
            // The permission_is_ columns are flags stored as integers and later turned into
            // nullable Booleans.
            int permissionIsPreOrderAllowed = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_is_pre_order_allowed");
            int permissionIsDeliveryAllowed = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_is_delivery_allowed");
            int permissionIsTakeawayAllowed = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_is_takeaway_allowed");
            int permissionIsInPlaceAllowed = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_is_in_place_allowed");
            int permissionIsOnlinePaymentAvailable = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_is_online_payment_available");
            // The minimal delivery amount is read as text, not as a number, so it reaches
            // ShopPermissions in whatever format the stored string has.
            int permissionPreOrderDeliveryMinimalAmount = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_delivery_minimal_amount");
            // This column and the two work-schedule columns after it hold list values as text, and
            // each is decoded by its own converter from the DAO.
            int permissionPreOrderDeliveryPossiblePrices = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_delivery_possible_prices");
            int permissionPreOrderAvailableWorkSchedule = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_available_work_schedule");
            int permissionReservationWorkSchedule = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_reservation_work_schedule");
            // reward_receipt, reward_regular and happy_hours are flags converted with the same
            // three-way rule as the other integer flags.
            int permissionRewardReceipt = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_reward_receipt");
            int permissionRewardRegular = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_reward_regular");
            int permissionHappyHours = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_happy_hours");

            // nested
            // in place
            int columnIndexPreOrderPaymentOptionsOptionInPlaceByCash = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_place_by_cash");
            // The nine payment-option columns split into three groups of three (in place, in
            // delivery, in takeaway), each group read as by-cash, by-card and online flags.
            int columnIndexPreOrderPaymentOptionsOptionInPlaceByCard = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_place_by_card");
            int columnIndexPreOrderPaymentOptionsOptionInPlaceOnline = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_place_online");
            // in delivery
            int columnIndexPreOrderPaymentOptionsOptionInDeliveryByCash = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_delivery_by_cash");
            int columnIndexPreOrderPaymentOptionsOptionInDeliveryByCard = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_delivery_by_card");
            int columnIndexPreOrderPaymentOptionsOptionInDeliveryOnline = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_delivery_online");
            // in takeaway
            int columnIndexPreOrderPaymentOptionsOptionInTakeawayByCash = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_takeaway_by_cash");
            int columnIndexPreOrderPaymentOptionsOptionInTakeawayByCard = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_takeaway_by_card");
            int columnIndexPreOrderPaymentOptionsOptionInTakeawayOnline = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_payment_options_option_in_takeaway_online");
            // in place
            int columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceERS = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_delivery_options_option_time_in_place_expected_readiness");
            // The six ..._option_time_ columns form three pairs, each pairing an
            // expected_readiness value with a days_ahead value.
            int columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceDaysAhead = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_delivery_options_option_time_in_place_days_ahead");
            // in delivery
            int columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryERS = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness");
            int columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryDaysAhead = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_delivery_options_option_time_in_delivery_days_ahead");
            // in takeaway
            int columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayERS = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness");
            int columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayDaysAhead = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead");

            // The reservation configuration columns give three Integer values and one flag,
            // fully_reserved, which becomes a Boolean.
            int columnIndexReservationConfigurationMinGuestsCount = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_reservation_configuration_min_guests_count");
            int columnIndexReservationConfigurationMaxGuestsCount = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_reservation_configuration_max_guests_count");
            int columnIndexReservationConfigurationMinReservationTime = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_reservation_configuration_min_reservation_time");
            int columnIndexReservationConfigurationFullyReserved = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "permission_reservation_configuration_fully_reserved");

            // The booking_param_ columns build BookingParams, which is attached to the Shop
            // through a setter, not its constructor.
            int columnIndexBookingParamDate = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_date");
            int columnIndexBookingParamTimeFrom = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_time_from");
            int columnIndexBookingParamTimeTo = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_time_to");
            int columnIndexBookingParamReserveOneTable = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_reserve_one_table");
            int columnIndexBookingParamGuestsCount = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_guests_count");
            int columnIndexBookingParamChildGuestsCount = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_child_guests_count");
            int columnIndexBookingParamPreOrderFlag = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_pre_order_flag");
            int columnIndexBookingParamSmokingPlaceFlag = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_smoking_place_flag");
            int columnIndexBookingParamComment = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "booking_param_comment");

            // The pre_order_param_ columns build ShopPreOrderParams. Three of them (delivery_type,
            // payment_method, operator_callback) pass through converters; the rest are read as
            // text or as a flag.
            int columnIndexPreOrderParamDate = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_date");
            int columnIndexPreOrderParamTime = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_time");
            int columnIndexPreOrderParamComment = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_comment");
            int columnIndexPreOrderParamDeliveryType = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_delivery_type");
            int columnIndexPreOrderParamStreetName = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_street_name");
            int columnIndexPreOrderParamHouseNumber = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_house_number");
            int columnIndexPreOrderParamHouseEntrance = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_house_entrance");
            int columnIndexPreOrderParamIntercomCode = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_intercom_code");
            int columnIndexPreOrderParamFloorNumber = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_floor_number");
            int columnIndexPreOrderParamOfficeNumber = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_office_number");
            int columnIndexPreOrderParamTableNumber = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_table_number");
            int columnIndexPreOrderParamPersonsCount = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_persons_count");
            int columnIndexPreOrderParamPaymentMethod = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_payment_method");
            int columnIndexPreOrderParamUseBonuses = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_use_bonuses");
            int columnIndexPreOrderParamBonusesAmount = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_bonuses_amount");
            int columnIndexPreOrderParamPaymentBanknote = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_payment_banknote");
            int columnIndexPreOrderParamOperatorCallback = com.google.android.play.core.appupdate.p_2.L(
                    cursor, "pre_order_param_operator_callback");

            // Sizing the list with getCount() lets it hold every row without growing its backing
            // array. When there are zero rows the loop body never runs and an empty list is
            // returned.
            ArrayList<Shop> arrayList = new ArrayList<>(cursor.getCount());
            // A freshly opened cursor sits before the first row. The first moveToNext() therefore
            // moves onto row one, and the call that would pass the last row returns false, which
            // ends the loop.
            while (cursor.moveToNext()) {
                // id is read with getInt without an isNull check, unlike the nullable columns that
                // follow. is_current and index_in_response further down are read the same way.
                int id = cursor.getInt(columnIndexId);
                // Nullable text columns all follow the same pattern: check isNull first and call
                // getString only for non-null values, so a SQL NULL becomes a Java null.
                String name;
                if (cursor.isNull(columnIndexName)) {
                    name = null;
                } else {
                    name = cursor.getString(columnIndexName);
                }
                String about;
                if (cursor.isNull(columnIndexAbout)) {
                    about = null;
                } else {
                    about = cursor.getString(columnIndexAbout);
                }
                String address;
                if (cursor.isNull(columnIndexAddress)) {
                    address = null;
                } else {
                    address = cursor.getString(columnIndexAddress);
                }
                String schedule;
                if (cursor.isNull(columnIndexSchedule)) {
                    schedule = null;
                } else {
                    schedule = cursor.getString(columnIndexSchedule);
                }
                // Flags are stored as integers. Reading into an Integer first keeps a NULL column
                // apart from a stored 0.
                Integer _tmpIsPending;
                if (cursor.isNull(columnIndexIsPending)) {
                    _tmpIsPending = null;
                } else {
                    _tmpIsPending = cursor.getInt(columnIndexIsPending);
                }
                // Three-way conversion: null stays null, 0 becomes false, and any other value
                // becomes true. A stored 1 or 2 both give true, while NULL gives null, not false.
                // Every integer flag below uses this same rule.
                Boolean isPending = _tmpIsPending == null ? null : _tmpIsPending != 0;
                String thumbLogoUrl;
                if (cursor.isNull(columnIndexThumbLogoUrl)) {
                    thumbLogoUrl = null;
                } else {
                    thumbLogoUrl = cursor.getString(columnIndexThumbLogoUrl);
                }
                String thumbPhotoUrl;
                if (cursor.isNull(columnIndexThumbPhotoUrl)) {
                    thumbPhotoUrl = null;
                } else {
                    thumbPhotoUrl = cursor.getString(columnIndexThumbPhotoUrl);
                }
                // thumb_photo_urls is read as one raw string, or null, before conversion.
                String _tmp;
                if (cursor.isNull(columnIndexThumbPhotoUrls)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getString(columnIndexThumbPhotoUrls);
                }
                // The converter is fetched from the DAO on every row and receives null when the
                // column is NULL. What it returns in that case is decided by the converter, not by
                // this method.
                List<String> thumbPhotoUrls = ShopChainDaoImpl.getStringListConverter(dao).toList(_tmp);
                String _tmp_1;
                if (cursor.isNull(columnIndexServices)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getString(columnIndexServices);
                }
                // services follows the same two steps: raw text first, then the DAO's ShopService
                // converter, to produce the List<ShopService> passed to Shop.
                List<ShopService> services = ShopChainDaoImpl.getShopServiceConverter(dao).toList(_tmp_1);
                // Boxing distance as Float keeps a NULL column as null. getFloat is reached only
                // for non-null values.
                Float distance;
                if (cursor.isNull(columnIndexDistance)) {
                    distance = null;
                } else {
                    distance = cursor.getFloat(columnIndexDistance);
                }

                // ShopLocation follows the grouping rule used for every embedded object here: it
                // is null only when all of its columns are NULL.
                ShopLocation location;
                // Worked case: location_lat NULL and location_lng holding a value gives a
                // ShopLocation with a null latitude and that longitude, not a null location.
                if (cursor.isNull(columnIndexLocationLat) && cursor.isNull(columnIndexLocationLng)) {
                    location = null;
                } else {
                    String latitude;
                    if (cursor.isNull(columnIndexLocationLat)) {
                        latitude = null;
                    } else {
                        // Coordinates are read with getString, so ShopLocation receives the stored
                        // text unchanged, with no numeric parsing here.
                        latitude = cursor.getString(columnIndexLocationLat);
                    }
                    String longitude;
                    if (cursor.isNull(columnIndexLocationLng)) {
                        longitude = null;
                    } else {
                        longitude = cursor.getString(columnIndexLocationLng);
                    }
                    location = new ShopLocation(latitude, longitude);
                }

                // Contacts is null only if all four contact columns are NULL. A row holding just a
                // phone yields Contacts with that phone and three null URLs.
                Contacts contacts;
                if (cursor.isNull(columnIndexContactPhone) && cursor.isNull(columnIndexContactHomePageUrl) && cursor.isNull(columnIndexContactFacebookPageUrl) && cursor.isNull(columnIndexContactInstagramPageUrl)) {
                    contacts = null;
                } else {
                    String phone;
                    if (cursor.isNull(columnIndexContactPhone)) {
                        phone = null;
                    } else {
                        phone = cursor.getString(columnIndexContactPhone);
                    }
                    String homePageUrl;
                    if (cursor.isNull(columnIndexContactHomePageUrl)) {
                        homePageUrl = null;
                    } else {
                        homePageUrl = cursor.getString(columnIndexContactHomePageUrl);
                    }
                    String facebookPageUrl;
                    if (cursor.isNull(columnIndexContactFacebookPageUrl)) {
                        facebookPageUrl = null;
                    } else {
                        facebookPageUrl = cursor.getString(columnIndexContactFacebookPageUrl);
                    }
                    String instagramPageUrl;
                    if (cursor.isNull(columnIndexContactInstagramPageUrl)) {
                        instagramPageUrl = null;
                    } else {
                        instagramPageUrl = cursor.getString(columnIndexContactInstagramPageUrl);
                    }
                    // Constructor order is phone, home page, Facebook page, Instagram page. Since
                    // all four are Strings, swapping two would still compile.
                    contacts = new Contacts(phone, homePageUrl, facebookPageUrl, instagramPageUrl);

                }

                // ShopPermissions is null only when all thirty-three columns in this condition are
                // NULL, including every nested payment, time and reservation-configuration column.
                // A row where only one nested column is set, say ..._in_takeaway_online = 1, still
                // yields a ShopPermissions whose direct fields are all null.
                ShopPermissions shopPermissions;
                if (cursor.isNull(columnCashBack) && cursor.isNull(permissionIsBookingAllowed) && cursor.isNull(permissionIsPreOrderAllowed)
                        && cursor.isNull(permissionIsDeliveryAllowed) && cursor.isNull(permissionIsTakeawayAllowed) && cursor.isNull(permissionIsInPlaceAllowed)
                        && cursor.isNull(permissionIsOnlinePaymentAvailable) && cursor.isNull(permissionPreOrderDeliveryMinimalAmount) && cursor.isNull(permissionPreOrderDeliveryPossiblePrices)
                        && cursor.isNull(permissionPreOrderAvailableWorkSchedule) && cursor.isNull(permissionReservationWorkSchedule) && cursor.isNull(permissionRewardReceipt)
                        && cursor.isNull(permissionRewardRegular) && cursor.isNull(permissionHappyHours) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceByCash)
                        && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceByCard) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceOnline)
                        && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCash) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCard)
                        && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryOnline) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCash)
                        && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCard) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayOnline)
                        && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceERS) && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceDaysAhead)
                        && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryERS) && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryDaysAhead)
                        && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayERS) && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayDaysAhead)
                        && cursor.isNull(columnIndexReservationConfigurationMinGuestsCount) && cursor.isNull(columnIndexReservationConfigurationMaxGuestsCount)
                        && cursor.isNull(columnIndexReservationConfigurationMinReservationTime) && cursor.isNull(columnIndexReservationConfigurationFullyReserved)) {
                    // A null here means the Shop is built with no permissions object at all.
                    // Booking and pre-order params are still evaluated separately below.
                    shopPermissions = null;
                } else {
                    // cash_back stays an Integer and is not turned into a Boolean, so its numeric
                    // value reaches ShopPermissions unchanged.
                    Integer _tmpCashBack;
                    if (cursor.isNull(columnCashBack)) {
                        _tmpCashBack = null;
                    } else {
                        _tmpCashBack = cursor.getInt(columnCashBack);
                    }
                    Integer _tmpIsBookingAllowed;
                    if (cursor.isNull(permissionIsBookingAllowed)) {
                        _tmpIsBookingAllowed = null;
                    } else {
                        _tmpIsBookingAllowed = cursor.getInt(permissionIsBookingAllowed);
                    }
                    // From here the six permission_is_ flags are each read as an Integer and
                    // converted with the three-way rule, keeping NULL, false and true distinct.
                    Boolean isBookingAllowed = _tmpIsBookingAllowed == null ? null : _tmpIsBookingAllowed != 0;

                    Integer _tmpIsPreOrderAllowed;
                    if (cursor.isNull(permissionIsPreOrderAllowed)) {
                        _tmpIsPreOrderAllowed = null;
                    } else {
                        _tmpIsPreOrderAllowed = cursor.getInt(permissionIsPreOrderAllowed);
                    }
                    Boolean isPreOrderAllowed = _tmpIsPreOrderAllowed == null ? null : _tmpIsPreOrderAllowed != 0;

                    Integer _tmpIsDeliveryAllowed;
                    if (cursor.isNull(permissionIsDeliveryAllowed)) {
                        _tmpIsDeliveryAllowed = null;
                    } else {
                        _tmpIsDeliveryAllowed = cursor.getInt(permissionIsDeliveryAllowed);
                    }
                    Boolean isDeliveryAllowed = _tmpIsDeliveryAllowed == null ? null : _tmpIsDeliveryAllowed != 0;

                    Integer _tmpIsTakeawayAllowed;
                    if (cursor.isNull(permissionIsTakeawayAllowed)) {
                        _tmpIsTakeawayAllowed = null;
                    } else {
                        _tmpIsTakeawayAllowed = cursor.getInt(permissionIsTakeawayAllowed);
                    }
                    Boolean isTakeawayAllowed = _tmpIsTakeawayAllowed == null ? null : _tmpIsTakeawayAllowed != 0;

                    Integer _tmpIsInPlaceAllowed;
                    if (cursor.isNull(permissionIsInPlaceAllowed)) {
                        _tmpIsInPlaceAllowed = null;
                    } else {
                        _tmpIsInPlaceAllowed = cursor.getInt(permissionIsInPlaceAllowed);
                    }
                    Boolean isInPlaceAllowed = _tmpIsInPlaceAllowed == null ? null : _tmpIsInPlaceAllowed != 0;

                    Integer _tmpIsOnlinePaymentAvailable;
                    if (cursor.isNull(permissionIsOnlinePaymentAvailable)) {
                        _tmpIsOnlinePaymentAvailable = null;
                    } else {
                        _tmpIsOnlinePaymentAvailable = cursor.getInt(permissionIsOnlinePaymentAvailable);
                    }
                    Boolean isOnlinePaymentAvailable = _tmpIsOnlinePaymentAvailable == null ? null : _tmpIsOnlinePaymentAvailable != 0;

                    // The minimal amount keeps its text form. No numeric check is made here.
                    String preOrderDeliveryMinimalAmount;
                    if (cursor.isNull(permissionPreOrderDeliveryMinimalAmount)) {
                        preOrderDeliveryMinimalAmount = null;
                    } else {
                        preOrderDeliveryMinimalAmount = cursor.getString(permissionPreOrderDeliveryMinimalAmount);
                    }

                    // Each list-valued permission column is read as raw text into a temporary and
                    // converted at once. The three converters are separate DAO accessors, one for
                    // each element type.
                    String _tmp_2;
                    if (cursor.isNull(permissionPreOrderDeliveryPossiblePrices)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = cursor.getString(permissionPreOrderDeliveryPossiblePrices);
                    }
                    // The converter receives the text, or null, and its result becomes the
                    // possible-prices list for ShopPermissions.
                    List<DeliveryPrice> preOrderDeliveryPossiblePrices = ShopChainDaoImpl.getPossiblePricesConverter(dao).toList(_tmp_2);

                    String _tmp_3;
                    if (cursor.isNull(permissionPreOrderAvailableWorkSchedule)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = cursor.getString(permissionPreOrderAvailableWorkSchedule);
                    }
                    // The pre-order work schedule becomes a List<WorkSchedule> through the
                    // work-schedule converter.
                    List<WorkSchedule> preOrderAvailableWorkSchedule = ShopChainDaoImpl.getWorkScheduleConverter(dao).toList(_tmp_3);

                    String _tmp_4;
                    if (cursor.isNull(permissionReservationWorkSchedule)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = cursor.getString(permissionReservationWorkSchedule);
                    }
                    // The reservation work schedule uses its own converter and element type,
                    // ReservationWorkSchedule, separate from the pre-order schedule above.
                    List<ReservationWorkSchedule> reservationWorkSchedule = ShopChainDaoImpl.getReservationScheduleConverter(dao).toList(_tmp_4);

                    Integer _tmpRewardReceipt;
                    if (cursor.isNull(permissionRewardReceipt)) {
                        _tmpRewardReceipt = null;
                    } else {
                        _tmpRewardReceipt = cursor.getInt(permissionRewardReceipt);
                    }
                    Boolean rewardReceipt = _tmpRewardReceipt == null ? null : _tmpRewardReceipt != 0;

                    Integer _tmpRewardRegular;
                    if (cursor.isNull(permissionRewardRegular)) {
                        _tmpRewardRegular = null;
                    } else {
                        _tmpRewardRegular = cursor.getInt(permissionRewardRegular);
                    }
                    Boolean rewardRegular = _tmpRewardRegular == null ? null : _tmpRewardRegular != 0;

                    Integer _tmpHappyHours;
                    if (cursor.isNull(permissionHappyHours)) {
                        _tmpHappyHours = null;
                    } else {
                        _tmpHappyHours = cursor.getInt(permissionHappyHours);
                    }
                    // These three flags are passed last to the ShopPermissions constructor, in the
                    // order reward receipt, reward regular, happy hours.
                    Boolean happyHours = _tmpHappyHours == null ? null : _tmpHappyHours != 0;

                    // preOrder PaymentOptions
                    PreOrderPaymentOptions preOrderPaymentOptions;
                    // PreOrderPaymentOptions is null only when all nine payment-option columns are
                    // NULL. Otherwise it wraps three PaymentOptions, and any of those may itself
                    // be null.
                    if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceByCash) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceByCard) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceOnline) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCash) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCard) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryOnline)
                            && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCash) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCard) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayOnline)) {
                        preOrderPaymentOptions = null;
                    } else {

                        // in place
                        PaymentOptions inPlace;
                        // Inner grouping: inPlace is null only when its own three columns are
                        // NULL, even though the outer wrapper exists.
                        if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceByCash) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceByCard) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceOnline)) {
                            inPlace = null;
                        } else {
                            Integer _tmpByCash;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceByCash)) {
                                _tmpByCash = null;
                            } else {
                                _tmpByCash = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInPlaceByCash);
                            }
                            // Worked case: in_place_by_cash = 1, in_place_by_card NULL and
                            // in_place_online = 0 give byCash true, byCard null and online false.
                            Boolean byCash = _tmpByCash == null ? null : _tmpByCash != 0;

                            Integer _tmpByCard;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceByCard)) {
                                _tmpByCard = null;
                            } else {
                                _tmpByCard = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInPlaceByCard);
                            }
                            Boolean byCard = _tmpByCard == null ? null : _tmpByCard != 0;

                            Integer _tmpOnline;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInPlaceOnline)) {
                                _tmpOnline = null;
                            } else {
                                _tmpOnline = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInPlaceOnline);
                            }
                            Boolean online = _tmpOnline == null ? null : _tmpOnline != 0;


                            // Argument order is by cash, by card, online. The delivery and
                            // takeaway blocks below use the same order.
                            inPlace = new PaymentOptions(byCash, byCard, online);
                        }

                        // in delivery
                        PaymentOptions inDelivery;
                        // This block mirrors the in-place block with the _in_delivery_ columns.
                        // Reusing the local names is legal because each else block has its own
                        // scope.
                        if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCash) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCard) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryOnline)) {
                            inDelivery = null;
                        } else {
                            Integer _tmpByCash;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCash)) {
                                _tmpByCash = null;
                            } else {
                                _tmpByCash = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCash);
                            }
                            Boolean byCash = _tmpByCash == null ? null : _tmpByCash != 0;

                            Integer _tmpByCard;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCard)) {
                                _tmpByCard = null;
                            } else {
                                _tmpByCard = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInDeliveryByCard);
                            }
                            Boolean byCard = _tmpByCard == null ? null : _tmpByCard != 0;

                            Integer _tmpOnline;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInDeliveryOnline)) {
                                _tmpOnline = null;
                            } else {
                                _tmpOnline = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInDeliveryOnline);
                            }
                            Boolean online = _tmpOnline == null ? null : _tmpOnline != 0;


                            // inDelivery is non-null whenever any of its three columns holds a
                            // value, and NULL columns become null fields.
                            inDelivery = new PaymentOptions(byCash, byCard, online);
                        }

                        // in takeaway
                        PaymentOptions inTakeaway;
                        // This block does the same for the _in_takeaway_ columns.
                        if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCash) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCard) && cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayOnline)) {
                            inTakeaway = null;
                        } else {
                            Integer _tmpByCash;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCash)) {
                                _tmpByCash = null;
                            } else {
                                _tmpByCash = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCash);
                            }
                            Boolean byCash = _tmpByCash == null ? null : _tmpByCash != 0;

                            Integer _tmpByCard;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCard)) {
                                _tmpByCard = null;
                            } else {
                                _tmpByCard = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInTakeawayByCard);
                            }
                            Boolean byCard = _tmpByCard == null ? null : _tmpByCard != 0;

                            Integer _tmpOnline;
                            if (cursor.isNull(columnIndexPreOrderPaymentOptionsOptionInTakeawayOnline)) {
                                _tmpOnline = null;
                            } else {
                                _tmpOnline = cursor.getInt(columnIndexPreOrderPaymentOptionsOptionInTakeawayOnline);
                            }
                            Boolean online = _tmpOnline == null ? null : _tmpOnline != 0;


                            inTakeaway = new PaymentOptions(byCash, byCard, online);
                        }

                        // Argument order is in place, in delivery, in takeaway. When only the
                        // takeaway columns are set, the first two arguments are null while the
                        // wrapper is not.
                        preOrderPaymentOptions = new PreOrderPaymentOptions(inPlace, inDelivery, inTakeaway);
                    }

                    //preOrder TimeOptions
                    PreOrderDeliveryOptions preOrderDeliveryOptions;

                    // PreOrderDeliveryOptions is built from the six ..._option_time_ columns and
                    // is null only if all six are NULL.
                    if (
                            cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceERS)
                                    && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceDaysAhead)
                                    && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryERS)
                                    && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryDaysAhead)
                                    && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayERS)
                                    && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayDaysAhead)
                    ) {
                        preOrderDeliveryOptions = null;
                    } else {

                        // in place
                        TimeOptions inPlace;
                        // Worked case: in_place_expected_readiness = 30 and in_place_days_ahead
                        // NULL give TimeOptions(30, null). These values stay Integer and are never
                        // converted to Boolean.
                        if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceERS)
                                && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceDaysAhead)
                        ) {
                            inPlace = null;
                        } else {
                            Integer _tmpERS_InPlace;
                            if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceERS)) {
                                _tmpERS_InPlace = null;
                            } else {
                                _tmpERS_InPlace = cursor.getInt(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceERS);
                            }
                            Integer _tmpDaysAhead_InPlace;
                            if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceDaysAhead)) {
                                _tmpDaysAhead_InPlace = null;
                            } else {
                                _tmpDaysAhead_InPlace = cursor.getInt(columnIndexPreOrderDeliveryOptionsOptionTimeInPlaceDaysAhead);
                            }
                            // TimeOptions takes the expected_readiness value first and the
                            // days_ahead value second.
                            inPlace = new TimeOptions(_tmpERS_InPlace, _tmpDaysAhead_InPlace);
                        }

                        // in delivery
                        TimeOptions inDelivery;
                        if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryERS)
                                && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryDaysAhead)
                        ) {
                            inDelivery = null;
                        } else {
                            // In this block the variable named _tmpByCash holds the
                            // ..._in_delivery_expected_readiness value and byCard holds
                            // ..._in_delivery_days_ahead. Both are Integers read with the same
                            // NULL handling as the in-place pair.
                            Integer _tmpByCash;
                            if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryERS)) {
                                _tmpByCash = null;
                            } else {
                                _tmpByCash = cursor.getInt(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryERS);
                            }
                            Integer byCard;
                            if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryDaysAhead)) {
                                byCard = null;
                            } else {
                                byCard = cursor.getInt(columnIndexPreOrderDeliveryOptionsOptionTimeInDeliveryDaysAhead);
                            }

                            // The values are passed in the same order as the in-place block:
                            // expected readiness, then days ahead.
                            inDelivery = new TimeOptions(_tmpByCash, byCard);
                        }

                        // in takeaway
                        TimeOptions inTakeaway;
                        if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayERS)
                                && cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayDaysAhead)
                        ) {
                            inTakeaway = null;
                        } else {
                            // The takeaway block reuses the same variable names for
                            // ..._in_takeaway_expected_readiness and ..._in_takeaway_days_ahead,
                            // again in that order.
                            Integer _tmpByCash;
                            if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayERS)) {
                                _tmpByCash = null;
                            } else {
                                _tmpByCash = cursor.getInt(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayERS);
                            }
                            Integer byCard;
                            if (cursor.isNull(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayDaysAhead)) {
                                byCard = null;
                            } else {
                                byCard = cursor.getInt(columnIndexPreOrderDeliveryOptionsOptionTimeInTakeawayDaysAhead);
                            }

                            inTakeaway = new TimeOptions(_tmpByCash, byCard);
                        }
                        // The three TimeOptions are wrapped in the same in-place, delivery,
                        // takeaway order used for the payment options.
                        preOrderDeliveryOptions = new PreOrderDeliveryOptions(inPlace, inDelivery, inTakeaway);
                    }

                    // ReservationConfiguration
                    ReservationConfiguration reservationConfiguration;
                    // ReservationConfiguration is null only when all four of its columns are NULL.
                    if (
                            cursor.isNull(columnIndexReservationConfigurationMinGuestsCount)
                                    && cursor.isNull(columnIndexReservationConfigurationMaxGuestsCount)
                                    && cursor.isNull(columnIndexReservationConfigurationMinReservationTime)
                                    && cursor.isNull(columnIndexReservationConfigurationFullyReserved)
                    ) {
                        reservationConfiguration = null;
                    } else {
                        Integer _tmpMinGuestsCount;
                        if (cursor.isNull(columnIndexReservationConfigurationMinGuestsCount)) {
                            _tmpMinGuestsCount = null;
                        } else {
                            _tmpMinGuestsCount = cursor.getInt(columnIndexReservationConfigurationMinGuestsCount);
                        }
                        Integer _tmpMaxGuestsCount;
                        if (cursor.isNull(columnIndexReservationConfigurationMaxGuestsCount)) {
                            _tmpMaxGuestsCount = null;
                        } else {
                            _tmpMaxGuestsCount = cursor.getInt(columnIndexReservationConfigurationMaxGuestsCount);
                        }
                        Integer _tmpMinReservationTime;
                        if (cursor.isNull(columnIndexReservationConfigurationMinReservationTime)) {
                            _tmpMinReservationTime = null;
                        } else {
                            _tmpMinReservationTime = cursor.getInt(columnIndexReservationConfigurationMinReservationTime);
                        }
                        Integer _tmpFullyReserved;
                        if (cursor.isNull(columnIndexReservationConfigurationFullyReserved)) {
                            _tmpFullyReserved = null;
                        } else {
                            _tmpFullyReserved = cursor.getInt(columnIndexReservationConfigurationFullyReserved);
                        }
                        // Only fully_reserved goes through the three-way flag rule. The guest
                        // counts and minimum reservation time stay as raw Integers.
                        Boolean fullyReserved = _tmpFullyReserved == null ? null : _tmpFullyReserved != 0;

                        // Argument order is minimum guests, maximum guests, minimum reservation
                        // time, fully reserved.
                        reservationConfiguration = new ReservationConfiguration(_tmpMinGuestsCount, _tmpMaxGuestsCount, _tmpMinReservationTime, fullyReserved);
                    }

                    // The argument order matters because neighbours share types: cash back and six
                    // permission flags, then payment options, delivery options, minimal amount,
                    // possible prices, pre-order schedule, reservation configuration, reservation
                    // schedule, and finally three flags. Swapping two Boolean or list arguments
                    // would still compile but would label permissions wrongly.
                    shopPermissions = new ShopPermissions(
                            _tmpCashBack, isBookingAllowed, isPreOrderAllowed, isDeliveryAllowed,
                            isTakeawayAllowed, isInPlaceAllowed, isOnlinePaymentAvailable,
                            preOrderPaymentOptions,
                            preOrderDeliveryOptions,
                            preOrderDeliveryMinimalAmount, preOrderDeliveryPossiblePrices, preOrderAvailableWorkSchedule,
                            reservationConfiguration,
                            reservationWorkSchedule,
                            rewardReceipt, rewardRegular, happyHours);
                }

                // Booking Params
                BookingParams bookingParams;
                // BookingParams is null only when all nine booking_param_ columns are NULL. It
                // does not depend on ShopPermissions, so a row can have booking params while
                // permissions is null.
                if (
                        cursor.isNull(columnIndexBookingParamDate)
                                && cursor.isNull(columnIndexBookingParamTimeFrom)
                                && cursor.isNull(columnIndexBookingParamTimeTo)
                                && cursor.isNull(columnIndexBookingParamReserveOneTable)
                                && cursor.isNull(columnIndexBookingParamGuestsCount)
                                && cursor.isNull(columnIndexBookingParamChildGuestsCount)
                                && cursor.isNull(columnIndexBookingParamPreOrderFlag)
                                && cursor.isNull(columnIndexBookingParamSmokingPlaceFlag)
                                && cursor.isNull(columnIndexBookingParamComment)
                ) {
                    bookingParams = null;
                } else {
                    String _tmpReserveDate;
                    if (cursor.isNull(columnIndexBookingParamDate)) {
                        _tmpReserveDate = null;
                    } else {
                        // The date and both times are read as text, so any date or time parsing
                        // happens outside this method.
                        _tmpReserveDate = cursor.getString(columnIndexBookingParamDate);
                    }
                    String _tmpReserveTimeFrom;
                    if (cursor.isNull(columnIndexBookingParamTimeFrom)) {
                        _tmpReserveTimeFrom = null;
                    } else {
                        _tmpReserveTimeFrom = cursor.getString(columnIndexBookingParamTimeFrom);
                    }
                    String _tmpReserveTimeTo;
                    if (cursor.isNull(columnIndexBookingParamTimeTo)) {
                        _tmpReserveTimeTo = null;
                    } else {
                        _tmpReserveTimeTo = cursor.getString(columnIndexBookingParamTimeTo);
                    }
                    Integer _tmpReserveOneTable;
                    if (cursor.isNull(columnIndexBookingParamReserveOneTable)) {
                        _tmpReserveOneTable = null;
                    } else {
                        _tmpReserveOneTable = cursor.getInt(columnIndexBookingParamReserveOneTable);
                    }
                    // reserve_one_table uses the three-way flag rule.
                    Boolean reserveOneTable = _tmpReserveOneTable == null ? null : _tmpReserveOneTable != 0;
                    // Guest counts are read as text here, unlike the Integer guest counts in
                    // ReservationConfiguration.
                    String _tmpGuestsCount;
                    if (cursor.isNull(columnIndexBookingParamGuestsCount)) {
                        _tmpGuestsCount = null;
                    } else {
                        _tmpGuestsCount = cursor.getString(columnIndexBookingParamGuestsCount);
                    }

                    String _tmpChildGuestsCount;
                    if (cursor.isNull(columnIndexBookingParamChildGuestsCount)) {
                        _tmpChildGuestsCount = null;
                    } else {
                        _tmpChildGuestsCount = cursor.getString(columnIndexBookingParamChildGuestsCount);
                    }
                    Integer _tmpPreOrderFlag;
                    if (cursor.isNull(columnIndexBookingParamPreOrderFlag)) {
                        _tmpPreOrderFlag = null;
                    } else {
                        _tmpPreOrderFlag = cursor.getInt(columnIndexBookingParamPreOrderFlag);
                    }
                    // The pre-order flag and smoking-place flag each use the three-way rule, so
                    // NULL stays distinct from false.
                    Boolean preOrderFlag = _tmpPreOrderFlag == null ? null : _tmpPreOrderFlag != 0;

                    Integer _tmpSmokingPlaceFlag;
                    if (cursor.isNull(columnIndexBookingParamSmokingPlaceFlag)) {
                        _tmpSmokingPlaceFlag = null;
                    } else {
                        _tmpSmokingPlaceFlag = cursor.getInt(columnIndexBookingParamSmokingPlaceFlag);
                    }
                    Boolean smokingPlaceFlag = _tmpSmokingPlaceFlag == null ? null : _tmpSmokingPlaceFlag != 0;

                    String _tmpBookingComment;
                    if (cursor.isNull(columnIndexBookingParamComment)) {
                        _tmpBookingComment = null;
                    } else {
                        _tmpBookingComment = cursor.getString(columnIndexBookingParamComment);
                    }

                    // Argument order is date, time from, time to, one-table flag, guests, child
                    // guests, pre-order flag, smoking flag, comment.
                    bookingParams = new BookingParams(_tmpReserveDate, _tmpReserveTimeFrom, _tmpReserveTimeTo,
                            reserveOneTable, _tmpGuestsCount, _tmpChildGuestsCount,
                            preOrderFlag, smokingPlaceFlag, _tmpBookingComment);
                }

                // PreOrder Params
                ShopPreOrderParams preOrderParams;
                // ShopPreOrderParams is null only when all seventeen pre_order_param_ columns are
                // NULL. Setting any one of them, such as just a comment, produces an object whose
                // other sixteen fields are null.
                if (
                        cursor.isNull(columnIndexPreOrderParamDate)
                                && cursor.isNull(columnIndexPreOrderParamTime)
                                && cursor.isNull(columnIndexPreOrderParamComment)
                                && cursor.isNull(columnIndexPreOrderParamDeliveryType)
                                && cursor.isNull(columnIndexPreOrderParamStreetName)
                                && cursor.isNull(columnIndexPreOrderParamHouseNumber)
                                && cursor.isNull(columnIndexPreOrderParamHouseEntrance)
                                && cursor.isNull(columnIndexPreOrderParamIntercomCode)
                                && cursor.isNull(columnIndexPreOrderParamFloorNumber)
                                && cursor.isNull(columnIndexPreOrderParamOfficeNumber)
                                && cursor.isNull(columnIndexPreOrderParamTableNumber)
                                && cursor.isNull(columnIndexPreOrderParamPersonsCount)
                                && cursor.isNull(columnIndexPreOrderParamPaymentMethod)
                                && cursor.isNull(columnIndexPreOrderParamUseBonuses)
                                && cursor.isNull(columnIndexPreOrderParamBonusesAmount)
                                && cursor.isNull(columnIndexPreOrderParamPaymentBanknote)
                                && cursor.isNull(columnIndexPreOrderParamOperatorCallback)
                ) {
                    preOrderParams = null;
                } else {
                    String preOrderParamDate;
                    if (cursor.isNull(columnIndexPreOrderParamDate)) {
                        preOrderParamDate = null;
                    } else {
                        preOrderParamDate = cursor.getString(columnIndexPreOrderParamDate);
                    }
                    String preOrderParamTime;
                    if (cursor.isNull(columnIndexPreOrderParamTime)) {
                        preOrderParamTime = null;
                    } else {
                        preOrderParamTime = cursor.getString(columnIndexPreOrderParamTime);
                    }
                    String preOrderParamComment;
                    if (cursor.isNull(columnIndexPreOrderParamComment)) {
                        preOrderParamComment = null;
                    } else {
                        preOrderParamComment = cursor.getString(columnIndexPreOrderParamComment);
                    }
                    String _tmpDeliveryType;
                    if (cursor.isNull(columnIndexPreOrderParamDeliveryType)) {
                        _tmpDeliveryType = null;
                    } else {
                        _tmpDeliveryType = cursor.getString(columnIndexPreOrderParamDeliveryType);
                    }
                    // The delivery type converter receives the raw text, or null when the column
                    // is NULL. Its result is whatever the converter yields for that input.
                    PreOrderDeliveryType deliveryType = ShopChainDaoImpl.getDeliveryTypeConverter(dao).toDeliveryType(_tmpDeliveryType);

                    String preOrderParamStreetName;
                    if (cursor.isNull(columnIndexPreOrderParamStreetName)) {
                        preOrderParamStreetName = null;
                    } else {
                        preOrderParamStreetName = cursor.getString(columnIndexPreOrderParamStreetName);
                    }
                    String preOrderParamHouseNumber;
                    if (cursor.isNull(columnIndexPreOrderParamHouseNumber)) {
                        preOrderParamHouseNumber = null;
                    } else {
                        preOrderParamHouseNumber = cursor.getString(columnIndexPreOrderParamHouseNumber);
                    }
                    String preOrderParamHouseEntrance;
                    if (cursor.isNull(columnIndexPreOrderParamHouseEntrance)) {
                        preOrderParamHouseEntrance = null;
                    } else {
                        preOrderParamHouseEntrance = cursor.getString(columnIndexPreOrderParamHouseEntrance);
                    }
                    String preOrderParamIntercomCode;
                    if (cursor.isNull(columnIndexPreOrderParamIntercomCode)) {
                        preOrderParamIntercomCode = null;
                    } else {
                        preOrderParamIntercomCode = cursor.getString(columnIndexPreOrderParamIntercomCode);
                    }
                    String preOrderParamFloorNumber;
                    if (cursor.isNull(columnIndexPreOrderParamFloorNumber)) {
                        preOrderParamFloorNumber = null;
                    } else {
                        preOrderParamFloorNumber = cursor.getString(columnIndexPreOrderParamFloorNumber);
                    }
                    String preOrderParamOfficeNumber;
                    if (cursor.isNull(columnIndexPreOrderParamOfficeNumber)) {
                        preOrderParamOfficeNumber = null;
                    } else {
                        preOrderParamOfficeNumber = cursor.getString(columnIndexPreOrderParamOfficeNumber);
                    }
                    String preOrderParamTableNumber;
                    if (cursor.isNull(columnIndexPreOrderParamTableNumber)) {
                        preOrderParamTableNumber = null;
                    } else {
                        preOrderParamTableNumber = cursor.getString(columnIndexPreOrderParamTableNumber);
                    }
                    String preOrderParamPersonsCount;
                    if (cursor.isNull(columnIndexPreOrderParamPersonsCount)) {
                        preOrderParamPersonsCount = null;
                    } else {
                        preOrderParamPersonsCount = cursor.getString(columnIndexPreOrderParamPersonsCount);
                    }
                    // The payment method is read as text and converted to PreOrderPaymentMethod on
                    // the next step, the same way as the delivery type.
                    String _tmpPaymentMethod;
                    if (cursor.isNull(columnIndexPreOrderParamPaymentMethod)) {
                        _tmpPaymentMethod = null;
                    } else {
                        _tmpPaymentMethod = cursor.getString(columnIndexPreOrderParamPaymentMethod);
                    }
                    PreOrderPaymentMethod paymentMethod = ShopChainDaoImpl.getPaymentMethodConverter(dao).toPaymentMethod(_tmpPaymentMethod);

                    Integer _tmpIsUseBonuses;
                    if (cursor.isNull(columnIndexPreOrderParamUseBonuses)) {
                        _tmpIsUseBonuses = null;
                    } else {
                        _tmpIsUseBonuses = cursor.getInt(columnIndexPreOrderParamUseBonuses);
                    }
                    // use_bonuses follows the three-way rule, while the bonuses amount and the
                    // banknote stay as raw text.
                    Boolean isUseBonuses = _tmpIsUseBonuses == null ? null : _tmpIsUseBonuses != 0;
                    String preOrderParamBonusesAmount;
                    if (cursor.isNull(columnIndexPreOrderParamBonusesAmount)) {
                        preOrderParamBonusesAmount = null;
                    } else {
                        preOrderParamBonusesAmount = cursor.getString(columnIndexPreOrderParamBonusesAmount);
                    }
                    String preOrderParamPaymentBanknote;
                    if (cursor.isNull(columnIndexPreOrderParamPaymentBanknote)) {
                        preOrderParamPaymentBanknote = null;
                    } else {
                        preOrderParamPaymentBanknote = cursor.getString(columnIndexPreOrderParamPaymentBanknote);
                    }
                    String _tmpOperatorCallback;
                    if (cursor.isNull(columnIndexPreOrderParamOperatorCallback)) {
                        _tmpOperatorCallback = null;
                    } else {
                        _tmpOperatorCallback = cursor.getString(columnIndexPreOrderParamOperatorCallback);
                    }
                    // The operator callback is the third converted field, turned from text into
                    // PreOrderOperatorCallback by its own DAO converter.
                    PreOrderOperatorCallback operatorCallback = ShopChainDaoImpl.getOperatorCallbackConverter(dao).toOperatorCallback(_tmpOperatorCallback);

                    // Most arguments are Strings in a fixed order: date, time, comment, delivery
                    // type, the six address and table fields, persons count, payment method, bonus
                    // flag, bonuses amount, banknote, operator callback. Any reordering must match
                    // the constructor exactly.
                    preOrderParams = new ShopPreOrderParams(preOrderParamDate, preOrderParamTime, preOrderParamComment,
                            deliveryType,
                            preOrderParamStreetName, preOrderParamHouseNumber, preOrderParamHouseEntrance,
                            preOrderParamIntercomCode, preOrderParamFloorNumber, preOrderParamOfficeNumber,
                            preOrderParamTableNumber,
                            preOrderParamPersonsCount,
                            paymentMethod,
                            isUseBonuses, preOrderParamBonusesAmount, preOrderParamPaymentBanknote, operatorCallback);
                }

                // The Shop constructor takes the core fields, location, contacts and permissions.
                // Booking params, pre-order params, the current flag and the index in response are
                // applied by setters afterwards, so all four must be set before the item is added.
                Shop item = new Shop(id, name, about, address,
                        location, schedule,
                        contacts,
                        isPending,
                        shopPermissions,
                        thumbLogoUrl,
                        thumbPhotoUrl,
                        thumbPhotoUrls,
                        services,
                        distance);

                // is_current is compared to 0 to give a plain boolean, with no null branch, unlike
                // the nullable flags above.
                item.setCurrent(cursor.getInt(columnIndexIsCurrent) != 0);
                // index_in_response is only stored on the item. The list is not sorted by it here;
                // its order is the cursor's row order.
                item.setIndexInResponse(cursor.getInt(columnIndexIndexInResponse));
                item.setBookingParams(bookingParams);
                item.setPreOrderParams(preOrderParams);
                // Items are appended in row order, so the returned list matches the order in which
                // the query yields rows.
                arrayList.add(item);
            }
            // Returning inside try still runs the finally block, so the cursor is closed before
            // the caller receives the list. The Shop objects hold values already read out of the
            // cursor.
            return arrayList;
        } finally {
            // Closing here does not release the query, which stays usable for the next call().
            cursor.close();
        }
    }

    /**
     * The query is released when the garbage collector finalizes this object. Because call() never
     * releases it, the same query serves every call() until then.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
