/*
 * Maps the rows returned by a Room query to a list of Shop objects, one per cursor row, in cursor
 * order. call() runs the stored query against the DAO's database and computes every column index
 * before the row loop. For each row it reads plain columns with explicit null checks, decodes JSON
 * and enum text through converters taken from the DAO, and builds the nested objects before the
 * Shop itself. A nested object is created only when at least one of its own columns is non-null;
 * otherwise its parent receives null. The cursor is closed in a finally block, and the query is
 * released only by finalize().
 */
package app.data.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import converters.StringListConverter;
import dbutils.DbUtil;
import permissions.ShopPermissions;
import preorder.DeliveryPrice;
import preorder.PaymentOptions;
import preorder.PreOrderDeliveryOptions;
import preorder.PreOrderPaymentOptions;
import preorder.TimeOptions;
import preorder.WorkSchedule;
import preorderconverters.DeliveryTypeConverter;
import preorderconverters.OperatorCallbackConverter;
import preorderconverters.PaymentMethodConverter;
import reservation.ReservationConfiguration;
import reservation.ReservationWorkSchedule;
import shops.Shop;
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;

/**
 * Reads all rows of a shop query into {@link Shop} entities.
 */
public final class ShopQueryCallable implements Callable<List<Shop>> {
        /**
         * DAO passed to ShopDaoImpl's static accessors, which supply the database handle for the
         * query and every converter instance. The converters are fetched again for every row
         * rather than held in a field here.
         */
        public final ShopDaoImpl dao;
        /**
         * Compiled query that call() executes. call() never releases it; the only release is in
         * finalize(), so it is held for as long as this callable exists.
         */
        public final RoomSQLiteQuery query;

        /**
         * Only stores the two references. No query runs and nothing is checked until call() is
         * invoked.
         */
        public ShopQueryCallable(ShopDaoImpl dao, RoomSQLiteQuery query) {
            this.dao = dao;
            this.query = query;
        }

        /**
         * The return type narrows Callable's List<Shop> to ArrayList<Shop>, which Java allows for
         * an overriding method. Callers that hold this concrete type therefore get the concrete
         * list without a cast.
         */
        @Override
        public final ArrayList<Shop> call() {
            // The cursor is opened before the try block. If DbUtil.query throws, there is no
            // cursor to close. Once it returns, the finally block below closes the cursor whether
            // the row loop completes or throws.
            Cursor c = DbUtil.query(ShopDaoImpl.getDatabase(dao), query, false);
            try {
                // Every index is computed once here, before the row loop, and reused for all rows.
                // Each read below depends only on which column name string is paired with which
                // variable here, so renaming a column in the table means changing its string in
                // this block.
                int _cursorIndexOfId = com.google.android.play.core.appupdate.p_2.L(c, "id");
                int _cursorIndexOfName = com.google.android.play.core.appupdate.p_2.L(c, "name");
                int _cursorIndexOfAbout = com.google.android.play.core.appupdate.p_2.L(c, "about");
                int _cursorIndexOfAddress = com.google.android.play.core.appupdate.p_2.L(c, "address");
                int _cursorIndexOfSchedule = com.google.android.play.core.appupdate.p_2.L(c, "schedule");
                // is_pending is stored as an integer and becomes a nullable Boolean further down
                // through the same three-way mapping used for every flag.
                int _cursorIndexOfPending = com.google.android.play.core.appupdate.p_2.L(c, "is_pending");
                int _cursorIndexOfThumbLogoUrl = com.google.android.play.core.appupdate.p_2.L(c, "thumb_logo_url");
                int _cursorIndexOfThumbPhotoUrl = com.google.android.play.core.appupdate.p_2.L(c, "thumb_photo_url");
                int _cursorIndexOfThumbPhotoUrls = com.google.android.play.core.appupdate.p_2.L(c, "thumb_photo_urls");
                // services holds JSON text that is decoded per row by the DAO's services converter
                // into a list of ShopService.
                int _cursorIndexOfServices = com.google.android.play.core.appupdate.p_2.L(c, "services");
                int _cursorIndexOfDistance = com.google.android.play.core.appupdate.p_2.L(c, "distance");
                int _cursorIndexOfCurrent = com.google.android.play.core.appupdate.p_2.L(c, "is_current");
                // is_current and index_in_response are not constructor arguments of Shop; further
                // down they are applied through setters after the Shop is built.
                int _cursorIndexInResponse = com.google.android.play.core.appupdate.p_2.L(c, "index_in_response");
                // The location, contacts, permission, booking and pre-order columns that follow
                // are flattened nested objects. call() rebuilds each nested object from its own
                // group of these indices.
                int _cursorIndexLocationLat = com.google.android.play.core.appupdate.p_2.L(c, "location_lat");
                int _cursorIndexLocationLng = com.google.android.play.core.appupdate.p_2.L(c, "location_lng");
                int _cursorIndexContactsPhone = com.google.android.play.core.appupdate.p_2.L(c, "contact_phone");
                int _cursorIndexContactsHomePageUrl = com.google.android.play.core.appupdate.p_2.L(c, "contact_home_page_url");
                int _cursorIndexContactsFacebookPageUrl = com.google.android.play.core.appupdate.p_2.L(c, "contact_facebook_page_url");
                int _cursorIndexContactsInstagramPageUrl = com.google.android.play.core.appupdate.p_2.L(c, "contact_instagram_page_url");
                // Every permission_ column from here through
                // permission_reservation_configuration_fully_reserved feeds one ShopPermissions
                // object and its nested payment, delivery-time and reservation objects. The null
                // test that guards ShopPermissions checks all of them.
                int _cursorIndexCashBack = com.google.android.play.core.appupdate.p_2.L(c, "permission_cash_back");
                int _cursorIndexIsBookingAllowed = com.google.android.play.core.appupdate.p_2.L(c, "permission_is_booking_allowed");
                int _cursorIndexIsPreOrderAllowed = com.google.android.play.core.appupdate.p_2.L(c, "permission_is_pre_order_allowed");
                int _cursorIndexIsDeliveryAllowed = com.google.android.play.core.appupdate.p_2.L(c, "permission_is_delivery_allowed");
                int _cursorIndexIsTakeawayAllowed = com.google.android.play.core.appupdate.p_2.L(c, "permission_is_takeaway_allowed");
                int _cursorIndexIsInPlaceAllowed = com.google.android.play.core.appupdate.p_2.L(c, "permission_is_in_place_allowed");
                int _cursorIndexIsOnlinePaymentAvailable = com.google.android.play.core.appupdate.p_2.L(c, "permission_is_online_payment_available");
                int _cursorIndexPreOrderDeliveryMinimalAmount = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_delivery_minimal_amount");
                int _cursorIndexPossiblePrices = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_delivery_possible_prices");
                int _cursorIndexPreOrderAvailableWorkSchedule = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_available_work_schedule");
                // _cursorIndexShopServices is paired with permission_reservation_work_schedule and
                // later feeds the reservation work schedule list. The shop's services list reads
                // _cursorIndexOfServices instead.
                int _cursorIndexShopServices = com.google.android.play.core.appupdate.p_2.L(c, "permission_reservation_work_schedule");
                int _cursorIndexRewardReceipt = com.google.android.play.core.appupdate.p_2.L(c, "permission_reward_receipt");
                int _cursorIndexRewardRegular = com.google.android.play.core.appupdate.p_2.L(c, "permission_reward_regular");
                int _cursorIndexHappyHours = com.google.android.play.core.appupdate.p_2.L(c, "permission_happy_hours");
                // These nine payment columns form three groups of three (in place, delivery,
                // takeaway, each with cash, card and online). Each group becomes one
                // PaymentOptions object.
                int _cursorIndexInPlaceCash = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_place_by_cash");
                int _cursorIndexInPlaceCard = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_place_by_card");
                int _cursorIndexInPlaceOnline = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_place_online");
                int _cursorIndexInDeliveryCash = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_delivery_by_cash");
                int _cursorIndexInDeliveryCard = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_delivery_by_card");
                int _cursorIndexInDeliveryOnline = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_delivery_online");
                int _cursorIndexInTakeawayCash = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_takeaway_by_cash");
                int _cursorIndexInTakeawayCard = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_takeaway_by_card");
                int _cursorIndexInTakeawayOnline = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_payment_options_option_in_takeaway_online");
                // These six time columns form three pairs of expected readiness and days ahead,
                // one pair per mode. Each pair is read as two nullable Integers into one
                // TimeOptions.
                int _cursorIndexInPlaceOrderReadiness = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_delivery_options_option_time_in_place_expected_readiness");
                int _cursorIndexInPlaceOrderDaysAhead = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_delivery_options_option_time_in_place_days_ahead");
                int _cursorIndexInDeliveryOrderReadiness = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness");
                int _cursorIndexInDeliveryOrderDaysAhead = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_delivery_options_option_time_in_delivery_days_ahead");
                int _cursorIndexInTakeawayOrderReadiness = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness");
                int _cursorIndexInTakeawayOrderDaysAhead = com.google.android.play.core.appupdate.p_2.L(c, "permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead");
                // These four reservation configuration columns are read as three nullable Integers
                // followed by one nullable Boolean.
                int _cursorIndexMinGuestsCount = com.google.android.play.core.appupdate.p_2.L(c, "permission_reservation_configuration_min_guests_count");
                int _cursorIndexMaxGuestsCount = com.google.android.play.core.appupdate.p_2.L(c, "permission_reservation_configuration_max_guests_count");
                int _cursorIndexMinReservationTime = com.google.android.play.core.appupdate.p_2.L(c, "permission_reservation_configuration_min_reservation_time");
                int _cursorIndexFullyReserved = com.google.android.play.core.appupdate.p_2.L(c, "permission_reservation_configuration_fully_reserved");
                // The nine booking_param_ columns build the BookingParams that is attached with a
                // setter after the Shop is constructed.
                int _cursorIndexBookingParamsDate = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_date");
                int _cursorIndexBookingParamsTimeFrom = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_time_from");
                int _cursorIndexBookingParamsTimeTo = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_time_to");
                int _cursorIndexBookingParamsReserveOneTable = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_reserve_one_table");
                int _cursorIndexBookingParamsGuestsCount = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_guests_count");
                int _cursorIndexBookingParamsChildGuestsCount = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_child_guests_count");
                int _cursorIndexBookingParamsPreOrder = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_pre_order_flag");
                int _cursorIndexBookingParamsSmokingPlace = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_smoking_place_flag");
                int _cursorIndexBookingParamsComment = com.google.android.play.core.appupdate.p_2.L(c, "booking_param_comment");
                // The seventeen pre_order_param_ columns build ShopPreOrderParams. Three of them
                // hold text that static converter methods turn into PreOrderDeliveryType,
                // PreOrderPaymentMethod and PreOrderOperatorCallback.
                int _cursorIndexPreOrderParamsDate = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_date");
                int _cursorIndexPreOrderParamsTime = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_time");
                int _cursorIndexPreOrderParamsComment = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_comment");
                int _cursorIndexPreOrderParamsDeliveryType = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_delivery_type");
                int _cursorIndexPreOrderParamsStreetName = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_street_name");
                int _cursorIndexPreOrderParamsHouseNumber = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_house_number");
                int _cursorIndexPreOrderParamsHouseEntrance = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_house_entrance");
                int _cursorIndexPreOrderParamsIntercomCode = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_intercom_code");
                int _cursorIndexPreOrderParamsFloorNumber = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_floor_number");
                int _cursorIndexPreOrderParamsOfficeNumber = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_office_number");
                int _cursorIndexPreOrderParamsTableNumber = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_table_number");
                int _cursorIndexPreOrderParamsPersonsCount = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_persons_count");
                int _cursorIndexPreOrderParamsPaymentMethod = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_payment_method");
                int _cursorIndexPreOrderParamsUseBonuses = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_use_bonuses");
                int _cursorIndexPreOrderParamsBonusesAmount = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_bonuses_amount");
                int _cursorIndexPreOrderParamsPaymentBanknote = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_payment_banknote");
                int _cursorIndexPreOrderParamsOperatorCallback = com.google.android.play.core.appupdate.p_2.L(c, "pre_order_param_operator_callback");
                // The initial capacity equals the cursor's row count, so the list does not grow
                // while rows are added. With zero rows the loop body never runs and an empty list
                // is returned, not null.
                final ArrayList<Shop> _result = new ArrayList<Shop>(c.getCount());
                // moveToNext starts from before the first row and returns false after the last
                // one. The loop therefore visits each row exactly once, in the order the query
                // produced them.
                while(c.moveToNext()) {
                    final Shop _item;
                    final int _tmpId;
                    // id is read as a primitive int with no null check, unlike most other columns.
                    // Under the Android Cursor contract, getInt on a NULL value is
                    // implementation-defined, so this read depends on the query never returning a
                    // NULL id.
                    _tmpId = c.getInt(_cursorIndexOfId);
                    final String _tmpName;
                    // Every nullable text column follows this pattern. An isNull test comes first,
                    // so a database NULL is turned into Java null explicitly rather than through
                    // getString.
                    if (c.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = c.getString(_cursorIndexOfName);
                    }
                    final String _tmpAbout;
                    if (c.isNull(_cursorIndexOfAbout)) {
                        _tmpAbout = null;
                    } else {
                        _tmpAbout = c.getString(_cursorIndexOfAbout);
                    }
                    final String _tmpAddress;
                    if (c.isNull(_cursorIndexOfAddress)) {
                        _tmpAddress = null;
                    } else {
                        _tmpAddress = c.getString(_cursorIndexOfAddress);
                    }
                    final String _tmpSchedule;
                    if (c.isNull(_cursorIndexOfSchedule)) {
                        _tmpSchedule = null;
                    } else {
                        _tmpSchedule = c.getString(_cursorIndexOfSchedule);
                    }
                    final Boolean _tmpIsPending;
                    // Flags are stored as integers. The value is read into a nullable Integer
                    // first so that a NULL column stays distinguishable from a stored 0.
                    final Integer _tmp;
                    if (c.isNull(_cursorIndexOfPending)) {
                        _tmp = null;
                    } else {
                        _tmp = c.getInt(_cursorIndexOfPending);
                    }
                    // This is the three-way mapping used for every flag in this method: NULL gives
                    // null, 0 gives false, and any other value gives true. For example, stored
                    // values 1, 2 and -1 all read as true.
                    if(_tmp == null) {
                        _tmpIsPending = null;
                    } else {
                        _tmpIsPending = _tmp != 0;
                    }
                    final String _tmpThumbLogoUrl;
                    if (c.isNull(_cursorIndexOfThumbLogoUrl)) {
                        _tmpThumbLogoUrl = null;
                    } else {
                        _tmpThumbLogoUrl = c.getString(_cursorIndexOfThumbLogoUrl);
                    }
                    final String _tmpThumbPhotoUrl;
                    if (c.isNull(_cursorIndexOfThumbPhotoUrl)) {
                        _tmpThumbPhotoUrl = null;
                    } else {
                        _tmpThumbPhotoUrl = c.getString(_cursorIndexOfThumbPhotoUrl);
                    }
                    // thumb_photo_urls holds JSON text. A NULL column passes null to the
                    // converter, so what the Shop receives in that case is decided by
                    // StringListConverter.fromJson.
                    final String _tmpThumbPhotoUrlsJson;
                    if (c.isNull(_cursorIndexOfThumbPhotoUrls)) {
                        _tmpThumbPhotoUrlsJson = null;
                    } else {
                        _tmpThumbPhotoUrlsJson = c.getString(_cursorIndexOfThumbPhotoUrls);
                    }
                    // Fails fast if the converter is missing.
                    ShopDaoImpl.getStringListConverter(dao).getClass();
                    // fromJson is called statically. The instance fetched from the DAO on the line
                    // above is only dereferenced, so this conversion does not depend on that
                    // instance's state.
                    final List<String> _tmpThumbPhotoUrls = StringListConverter.fromJson(_tmpThumbPhotoUrlsJson);
                    final String _tmpServicesJson;
                    if (c.isNull(_cursorIndexOfServices)) {
                        _tmpServicesJson = null;
                    } else {
                        _tmpServicesJson = c.getString(_cursorIndexOfServices);
                    }
                    // Unlike the photo URL list, services are decoded through the DAO's converter
                    // instance itself, fetched anew for this row. A NULL services column reaches
                    // fromJson as null.
                    final List<ShopService> _tmpServices = ShopDaoImpl.getServicesConverter(dao).fromJson(_tmpServicesJson);
                    final Float _tmpDistance;
                    if (c.isNull(_cursorIndexOfDistance)) {
                        _tmpDistance = null;
                    } else {
                        // distance is read as a float only when the column is not NULL, so a
                        // missing distance stays null instead of becoming 0.0.
                        _tmpDistance = c.getFloat(_cursorIndexOfDistance);
                    }
                    final ShopLocation _tmpLocation;
                    // A ShopLocation is built when at least one coordinate is present, and
                    // location is null only when both are NULL. For example, lat "50.45" with a
                    // NULL lng gives ShopLocation("50.45", null). Coordinates stay strings and are
                    // not parsed here.
                    if (!(c.isNull(_cursorIndexLocationLat) && c.isNull(_cursorIndexLocationLng))) {
                        final String _tmpLat;
                        if (c.isNull(_cursorIndexLocationLat)) {
                            _tmpLat = null;
                        } else {
                            _tmpLat = c.getString(_cursorIndexLocationLat);
                        }
                        final String _tmpLng;
                        if (c.isNull(_cursorIndexLocationLng)) {
                            _tmpLng = null;
                        } else {
                            _tmpLng = c.getString(_cursorIndexLocationLng);
                        }
                        _tmpLocation = new ShopLocation(_tmpLat,_tmpLng);
                    }  else  {
                        _tmpLocation = null;
                    }
                    final Contacts _tmpContacts;
                    // Contacts follow the same rule over its four columns. If all four are NULL,
                    // contacts is null; a phone value with three NULL URLs still yields a Contacts
                    // whose URL fields are null.
                    if (!(c.isNull(_cursorIndexContactsPhone) && c.isNull(_cursorIndexContactsHomePageUrl) && c.isNull(_cursorIndexContactsFacebookPageUrl) && c.isNull(_cursorIndexContactsInstagramPageUrl))) {
                        final String _tmpPhone;
                        if (c.isNull(_cursorIndexContactsPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = c.getString(_cursorIndexContactsPhone);
                        }
                        final String _tmpHomePageUrl;
                        if (c.isNull(_cursorIndexContactsHomePageUrl)) {
                            _tmpHomePageUrl = null;
                        } else {
                            _tmpHomePageUrl = c.getString(_cursorIndexContactsHomePageUrl);
                        }
                        final String _tmpFacebookPageUrl;
                        if (c.isNull(_cursorIndexContactsFacebookPageUrl)) {
                            _tmpFacebookPageUrl = null;
                        } else {
                            _tmpFacebookPageUrl = c.getString(_cursorIndexContactsFacebookPageUrl);
                        }
                        final String _tmpInstagramPageUrl;
                        if (c.isNull(_cursorIndexContactsInstagramPageUrl)) {
                            _tmpInstagramPageUrl = null;
                        } else {
                            _tmpInstagramPageUrl = c.getString(_cursorIndexContactsInstagramPageUrl);
                        }
                        _tmpContacts = new Contacts(_tmpPhone,_tmpHomePageUrl,_tmpFacebookPageUrl,_tmpInstagramPageUrl);
                    }  else  {
                        _tmpContacts = null;
                    }
                    final ShopPermissions _tmpPermissions;
                    // ShopPermissions is built when any one of its permission_ columns is
                    // non-null, including the columns of its nested payment, delivery-time and
                    // reservation objects. A row with only permission_happy_hours set therefore
                    // still gets a ShopPermissions whose other fields and nested objects are null.
                    if (!(c.isNull(_cursorIndexCashBack) && c.isNull(_cursorIndexIsBookingAllowed) && c.isNull(_cursorIndexIsPreOrderAllowed) && c.isNull(_cursorIndexIsDeliveryAllowed) && c.isNull(_cursorIndexIsTakeawayAllowed) && c.isNull(_cursorIndexIsInPlaceAllowed) && c.isNull(_cursorIndexIsOnlinePaymentAvailable) && c.isNull(_cursorIndexPreOrderDeliveryMinimalAmount) && c.isNull(_cursorIndexPossiblePrices) && c.isNull(_cursorIndexPreOrderAvailableWorkSchedule) && c.isNull(_cursorIndexShopServices) && c.isNull(_cursorIndexRewardReceipt) && c.isNull(_cursorIndexRewardRegular) && c.isNull(_cursorIndexHappyHours) && c.isNull(_cursorIndexInPlaceCash) && c.isNull(_cursorIndexInPlaceCard) && c.isNull(_cursorIndexInPlaceOnline) && c.isNull(_cursorIndexInDeliveryCash) && c.isNull(_cursorIndexInDeliveryCard) && c.isNull(_cursorIndexInDeliveryOnline) && c.isNull(_cursorIndexInTakeawayCash) && c.isNull(_cursorIndexInTakeawayCard) && c.isNull(_cursorIndexInTakeawayOnline) && c.isNull(_cursorIndexInPlaceOrderReadiness) && c.isNull(_cursorIndexInPlaceOrderDaysAhead) && c.isNull(_cursorIndexInDeliveryOrderReadiness) && c.isNull(_cursorIndexInDeliveryOrderDaysAhead) && c.isNull(_cursorIndexInTakeawayOrderReadiness) && c.isNull(_cursorIndexInTakeawayOrderDaysAhead) && c.isNull(_cursorIndexMinGuestsCount) && c.isNull(_cursorIndexMaxGuestsCount) && c.isNull(_cursorIndexMinReservationTime) && c.isNull(_cursorIndexFullyReserved))) {
                        final Integer _tmpCashBack;
                        if (c.isNull(_cursorIndexCashBack)) {
                            _tmpCashBack = null;
                        } else {
                            // cash_back is kept as a nullable Integer. Among the top-level
                            // ShopPermissions arguments, it is the only one read as a number
                            // rather than as a flag, text, list or nested object.
                            _tmpCashBack = c.getInt(_cursorIndexCashBack);
                        }
                        final Boolean _tmpIsBookingAllowd;
                        final Integer _tmp_1;
                        if (c.isNull(_cursorIndexIsBookingAllowed)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = c.getInt(_cursorIndexIsBookingAllowed);
                        }
                        if(_tmp_1 == null) {
                            _tmpIsBookingAllowd = null;
                        } else {
                            _tmpIsBookingAllowd = _tmp_1 != 0;
                        }
                        final Boolean _tmpIsPreOrderAllowed;
                        final Integer _tmp_2;
                        if (c.isNull(_cursorIndexIsPreOrderAllowed)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = c.getInt(_cursorIndexIsPreOrderAllowed);
                        }
                        if(_tmp_2 == null) {
                            _tmpIsPreOrderAllowed = null;
                        } else {
                            _tmpIsPreOrderAllowed = _tmp_2 != 0;
                        }
                        final Boolean _tmpIsDeliveryAllowed;
                        final Integer _tmp_3;
                        if (c.isNull(_cursorIndexIsDeliveryAllowed)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = c.getInt(_cursorIndexIsDeliveryAllowed);
                        }
                        if(_tmp_3 == null) {
                            _tmpIsDeliveryAllowed = null;
                        } else {
                            _tmpIsDeliveryAllowed = _tmp_3 != 0;
                        }
                        final Boolean _tmpIsTakeawayAllowed;
                        final Integer _tmp_4;
                        if (c.isNull(_cursorIndexIsTakeawayAllowed)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = c.getInt(_cursorIndexIsTakeawayAllowed);
                        }
                        if(_tmp_4 == null) {
                            _tmpIsTakeawayAllowed = null;
                        } else {
                            _tmpIsTakeawayAllowed = _tmp_4 != 0;
                        }
                        final Boolean _tmpIsInPlaceAllowed;
                        final Integer _tmp_5;
                        if (c.isNull(_cursorIndexIsInPlaceAllowed)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = c.getInt(_cursorIndexIsInPlaceAllowed);
                        }
                        if(_tmp_5 == null) {
                            _tmpIsInPlaceAllowed = null;
                        } else {
                            _tmpIsInPlaceAllowed = _tmp_5 != 0;
                        }
                        final Boolean _tmpIsOnlinePaymentAvailable;
                        final Integer _tmp_6;
                        if (c.isNull(_cursorIndexIsOnlinePaymentAvailable)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = c.getInt(_cursorIndexIsOnlinePaymentAvailable);
                        }
                        if(_tmp_6 == null) {
                            _tmpIsOnlinePaymentAvailable = null;
                        } else {
                            _tmpIsOnlinePaymentAvailable = _tmp_6 != 0;
                        }
                        // The minimal delivery amount is read as text and passed on unparsed, so
                        // it reaches ShopPermissions exactly as stored.
                        final String _tmpPreOrderDeliveryMinimalAmount;
                        if (c.isNull(_cursorIndexPreOrderDeliveryMinimalAmount)) {
                            _tmpPreOrderDeliveryMinimalAmount = null;
                        } else {
                            _tmpPreOrderDeliveryMinimalAmount = c.getString(_cursorIndexPreOrderDeliveryMinimalAmount);
                        }
                        final String _tmpPossiblePricesJson;
                        if (c.isNull(_cursorIndexPossiblePrices)) {
                            _tmpPossiblePricesJson = null;
                        } else {
                            _tmpPossiblePricesJson = c.getString(_cursorIndexPossiblePrices);
                        }
                        // The list converters in this block are called even when their column is
                        // NULL, with null as input. Whatever each fromJson returns for null
                        // becomes the permission's value.
                        final List<DeliveryPrice> _tmpPreOrderDeliveryPossiblePrices = ShopDaoImpl.getDeliveryPricesConverter(dao).fromJson(_tmpPossiblePricesJson);
                        final String _tmpAvailableWorkScheduleJson;
                        if (c.isNull(_cursorIndexPreOrderAvailableWorkSchedule)) {
                            _tmpAvailableWorkScheduleJson = null;
                        } else {
                            _tmpAvailableWorkScheduleJson = c.getString(_cursorIndexPreOrderAvailableWorkSchedule);
                        }
                        // The pre-order work schedule has its own converter from the DAO, separate
                        // from the reservation schedule converter used two steps below.
                        final List<WorkSchedule> _tmpPreOrderAvailableWorkSchedule = ShopDaoImpl.getWorkScheduleConverter(dao).fromJson(_tmpAvailableWorkScheduleJson);
                        final String _tmpReservationWorkScheduleJson;
                        if (c.isNull(_cursorIndexShopServices)) {
                            _tmpReservationWorkScheduleJson = null;
                        } else {
                            _tmpReservationWorkScheduleJson = c.getString(_cursorIndexShopServices);
                        }
                        // The reservation schedule JSON is read through _cursorIndexShopServices,
                        // i.e. from permission_reservation_work_schedule, and is decoded by the
                        // reservation schedule converter into ReservationWorkSchedule entries.
                        final List<ReservationWorkSchedule> _tmpReservationWorkSchedule = ShopDaoImpl.getReservationScheduleConverter(dao).fromJson(_tmpReservationWorkScheduleJson);
                        final Boolean _tmpRewardReceipt;
                        final Integer _tmp_7;
                        if (c.isNull(_cursorIndexRewardReceipt)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = c.getInt(_cursorIndexRewardReceipt);
                        }
                        if(_tmp_7 == null) {
                            _tmpRewardReceipt = null;
                        } else {
                            _tmpRewardReceipt = _tmp_7 != 0;
                        }
                        final Boolean _tmpRewardRegular;
                        final Integer _tmp_8;
                        if (c.isNull(_cursorIndexRewardRegular)) {
                            _tmp_8 = null;
                        } else {
                            _tmp_8 = c.getInt(_cursorIndexRewardRegular);
                        }
                        if(_tmp_8 == null) {
                            _tmpRewardRegular = null;
                        } else {
                            _tmpRewardRegular = _tmp_8 != 0;
                        }
                        final Boolean _tmpHappyHours;
                        final Integer _tmp_9;
                        if (c.isNull(_cursorIndexHappyHours)) {
                            // happy_hours, like the two reward flags above it, uses the same
                            // integer-to-Boolean mapping, and all three go last in the
                            // ShopPermissions argument list.
                            _tmp_9 = null;
                        } else {
                            _tmp_9 = c.getInt(_cursorIndexHappyHours);
                        }
                        if(_tmp_9 == null) {
                            _tmpHappyHours = null;
                        } else {
                            _tmpHappyHours = _tmp_9 != 0;
                        }
                        final PreOrderPaymentOptions _tmpPreOrderPaymentOptions;
                        // Payment options nest two levels deep. The outer test spans all nine
                        // payment columns, and each inner test covers one mode's three columns.
                        // For example, if only ..._in_delivery_by_card is 1, the result is
                        // PreOrderPaymentOptions(null, PaymentOptions(null, true, null), null).
                        if (!(c.isNull(_cursorIndexInPlaceCash) && c.isNull(_cursorIndexInPlaceCard) && c.isNull(_cursorIndexInPlaceOnline) && c.isNull(_cursorIndexInDeliveryCash) && c.isNull(_cursorIndexInDeliveryCard) && c.isNull(_cursorIndexInDeliveryOnline) && c.isNull(_cursorIndexInTakeawayCash) && c.isNull(_cursorIndexInTakeawayCard) && c.isNull(_cursorIndexInTakeawayOnline))) {
                            final PaymentOptions _tmpInPlace;
                            if (!(c.isNull(_cursorIndexInPlaceCash) && c.isNull(_cursorIndexInPlaceCard) && c.isNull(_cursorIndexInPlaceOnline))) {
                                final Boolean _tmpCash;
                                final Integer _tmp_10;
                                if (c.isNull(_cursorIndexInPlaceCash)) {
                                    _tmp_10 = null;
                                } else {
                                    _tmp_10 = c.getInt(_cursorIndexInPlaceCash);
                                }
                                if(_tmp_10 == null) {
                                    _tmpCash = null;
                                } else {
                                    _tmpCash = _tmp_10 != 0;
                                }
                                final Boolean _tmpCard;
                                final Integer _tmp_11;
                                if (c.isNull(_cursorIndexInPlaceCard)) {
                                    _tmp_11 = null;
                                } else {
                                    _tmp_11 = c.getInt(_cursorIndexInPlaceCard);
                                }
                                if(_tmp_11 == null) {
                                    _tmpCard = null;
                                } else {
                                    _tmpCard = _tmp_11 != 0;
                                }
                                final Boolean _tmpOnline;
                                final Integer _tmp_12;
                                if (c.isNull(_cursorIndexInPlaceOnline)) {
                                    _tmp_12 = null;
                                } else {
                                    _tmp_12 = c.getInt(_cursorIndexInPlaceOnline);
                                }
                                if(_tmp_12 == null) {
                                    _tmpOnline = null;
                                } else {
                                    _tmpOnline = _tmp_12 != 0;
                                }
                                // The argument order is cash, card, online, matching the order in
                                // which the three columns were read. All three are Booleans, so a
                                // swap would still compile.
                                _tmpInPlace = new PaymentOptions(_tmpCash,_tmpCard,_tmpOnline);
                            }  else  {
                                _tmpInPlace = null;
                            }
                            final PaymentOptions _tmpDelivery;
                            // The delivery group repeats the in-place logic on its own three
                            // columns. Its result does not depend on whether the in-place group
                            // was null.
                            if (!(c.isNull(_cursorIndexInDeliveryCash) && c.isNull(_cursorIndexInDeliveryCard) && c.isNull(_cursorIndexInDeliveryOnline))) {
                                final Boolean _tmpCash_1;
                                final Integer _tmp_13;
                                if (c.isNull(_cursorIndexInDeliveryCash)) {
                                    _tmp_13 = null;
                                } else {
                                    _tmp_13 = c.getInt(_cursorIndexInDeliveryCash);
                                }
                                if(_tmp_13 == null) {
                                    _tmpCash_1 = null;
                                } else {
                                    _tmpCash_1 = _tmp_13 != 0;
                                }
                                final Boolean _tmpCard_1;
                                final Integer _tmp_14;
                                if (c.isNull(_cursorIndexInDeliveryCard)) {
                                    _tmp_14 = null;
                                } else {
                                    _tmp_14 = c.getInt(_cursorIndexInDeliveryCard);
                                }
                                if(_tmp_14 == null) {
                                    _tmpCard_1 = null;
                                } else {
                                    _tmpCard_1 = _tmp_14 != 0;
                                }
                                final Boolean _tmpOnline_1;
                                final Integer _tmp_15;
                                if (c.isNull(_cursorIndexInDeliveryOnline)) {
                                    _tmp_15 = null;
                                } else {
                                    _tmp_15 = c.getInt(_cursorIndexInDeliveryOnline);
                                }
                                if(_tmp_15 == null) {
                                    _tmpOnline_1 = null;
                                } else {
                                    _tmpOnline_1 = _tmp_15 != 0;
                                }
                                _tmpDelivery = new PaymentOptions(_tmpCash_1,_tmpCard_1,_tmpOnline_1);
                            }  else  {
                                _tmpDelivery = null;
                            }
                            final PaymentOptions _tmpTakeaway;
                            // The takeaway group is tested independently too, so any combination
                            // of the three modes can be null while the others hold values.
                            if (!(c.isNull(_cursorIndexInTakeawayCash) && c.isNull(_cursorIndexInTakeawayCard) && c.isNull(_cursorIndexInTakeawayOnline))) {
                                final Boolean _tmpCash_2;
                                final Integer _tmp_16;
                                if (c.isNull(_cursorIndexInTakeawayCash)) {
                                    _tmp_16 = null;
                                } else {
                                    _tmp_16 = c.getInt(_cursorIndexInTakeawayCash);
                                }
                                if(_tmp_16 == null) {
                                    _tmpCash_2 = null;
                                } else {
                                    _tmpCash_2 = _tmp_16 != 0;
                                }
                                final Boolean _tmpCard_2;
                                final Integer _tmp_17;
                                if (c.isNull(_cursorIndexInTakeawayCard)) {
                                    _tmp_17 = null;
                                } else {
                                    _tmp_17 = c.getInt(_cursorIndexInTakeawayCard);
                                }
                                if(_tmp_17 == null) {
                                    _tmpCard_2 = null;
                                } else {
                                    _tmpCard_2 = _tmp_17 != 0;
                                }
                                final Boolean _tmpOnline_2;
                                final Integer _tmp_18;
                                if (c.isNull(_cursorIndexInTakeawayOnline)) {
                                    _tmp_18 = null;
                                } else {
                                    _tmp_18 = c.getInt(_cursorIndexInTakeawayOnline);
                                }
                                if(_tmp_18 == null) {
                                    _tmpOnline_2 = null;
                                } else {
                                    _tmpOnline_2 = _tmp_18 != 0;
                                }
                                _tmpTakeaway = new PaymentOptions(_tmpCash_2,_tmpCard_2,_tmpOnline_2);
                            }  else  {
                                _tmpTakeaway = null;
                            }
                            // The modes are passed as in place, delivery, takeaway. All three
                            // share the PaymentOptions type, so reordering these arguments would
                            // misassign options without a compile error.
                            _tmpPreOrderPaymentOptions = new PreOrderPaymentOptions(_tmpInPlace,_tmpDelivery,_tmpTakeaway);
                        }  else  {
                            _tmpPreOrderPaymentOptions = null;
                        }
                        final PreOrderDeliveryOptions _tmpPreOrderDeliveryOptions;
                        // Delivery times follow the same two-level rule: the outer test covers six
                        // columns, and each TimeOptions comes from one mode's pair. For example,
                        // takeaway readiness 30 with every other time column NULL gives
                        // PreOrderDeliveryOptions(null, null, TimeOptions(30, null)).
                        if (!(c.isNull(_cursorIndexInPlaceOrderReadiness) && c.isNull(_cursorIndexInPlaceOrderDaysAhead) && c.isNull(_cursorIndexInDeliveryOrderReadiness) && c.isNull(_cursorIndexInDeliveryOrderDaysAhead) && c.isNull(_cursorIndexInTakeawayOrderReadiness) && c.isNull(_cursorIndexInTakeawayOrderDaysAhead))) {
                            final TimeOptions _tmpInPlace_1;
                            if (!(c.isNull(_cursorIndexInPlaceOrderReadiness) && c.isNull(_cursorIndexInPlaceOrderDaysAhead))) {
                                final Integer _tmpReadiness;
                                if (c.isNull(_cursorIndexInPlaceOrderReadiness)) {
                                    _tmpReadiness = null;
                                } else {
                                    _tmpReadiness = c.getInt(_cursorIndexInPlaceOrderReadiness);
                                }
                                final Integer _tmpDaysAhead;
                                if (c.isNull(_cursorIndexInPlaceOrderDaysAhead)) {
                                    _tmpDaysAhead = null;
                                } else {
                                    _tmpDaysAhead = c.getInt(_cursorIndexInPlaceOrderDaysAhead);
                                }
                                // TimeOptions takes readiness first and days ahead second. Both
                                // are Integers, so swapping them would compile unnoticed.
                                _tmpInPlace_1 = new TimeOptions(_tmpReadiness,_tmpDaysAhead);
                            }  else  {
                                _tmpInPlace_1 = null;
                            }
                            final TimeOptions _tmpDelivery_1;
                            // The delivery pair is checked on its own, so readiness can be present
                            // while days ahead is null, or the reverse.
                            if (!(c.isNull(_cursorIndexInDeliveryOrderReadiness) && c.isNull(_cursorIndexInDeliveryOrderDaysAhead))) {
                                final Integer _tmpReadiness_1;
                                if (c.isNull(_cursorIndexInDeliveryOrderReadiness)) {
                                    _tmpReadiness_1 = null;
                                } else {
                                    _tmpReadiness_1 = c.getInt(_cursorIndexInDeliveryOrderReadiness);
                                }
                                final Integer _tmpDaysAhead_1;
                                if (c.isNull(_cursorIndexInDeliveryOrderDaysAhead)) {
                                    _tmpDaysAhead_1 = null;
                                } else {
                                    _tmpDaysAhead_1 = c.getInt(_cursorIndexInDeliveryOrderDaysAhead);
                                }
                                _tmpDelivery_1 = new TimeOptions(_tmpReadiness_1,_tmpDaysAhead_1);
                            }  else  {
                                _tmpDelivery_1 = null;
                            }
                            final TimeOptions _tmpTakeaway_1;
                            // The takeaway pair closes the delivery-time block. Its null test,
                            // like the other two pair tests, is already covered by the outer
                            // six-column test.
                            if (!(c.isNull(_cursorIndexInTakeawayOrderReadiness) && c.isNull(_cursorIndexInTakeawayOrderDaysAhead))) {
                                final Integer _tmpReadiness_2;
                                if (c.isNull(_cursorIndexInTakeawayOrderReadiness)) {
                                    _tmpReadiness_2 = null;
                                } else {
                                    _tmpReadiness_2 = c.getInt(_cursorIndexInTakeawayOrderReadiness);
                                }
                                final Integer _tmpDaysAhead_2;
                                if (c.isNull(_cursorIndexInTakeawayOrderDaysAhead)) {
                                    _tmpDaysAhead_2 = null;
                                } else {
                                    _tmpDaysAhead_2 = c.getInt(_cursorIndexInTakeawayOrderDaysAhead);
                                }
                                _tmpTakeaway_1 = new TimeOptions(_tmpReadiness_2,_tmpDaysAhead_2);
                            }  else  {
                                _tmpTakeaway_1 = null;
                            }
                            _tmpPreOrderDeliveryOptions = new PreOrderDeliveryOptions(_tmpInPlace_1,_tmpDelivery_1,_tmpTakeaway_1);
                        }  else  {
                            _tmpPreOrderDeliveryOptions = null;
                        }
                        final ReservationConfiguration _tmpReservationConfiguration;
                        // The reservation configuration exists when any of its four columns is
                        // set. fully_reserved goes through the integer-to-Boolean mapping, so a
                        // stored 0 means false, not absent.
                        if (!(c.isNull(_cursorIndexMinGuestsCount) && c.isNull(_cursorIndexMaxGuestsCount) && c.isNull(_cursorIndexMinReservationTime) && c.isNull(_cursorIndexFullyReserved))) {
                            final Integer _tmpMinGuestsCount;
                            if (c.isNull(_cursorIndexMinGuestsCount)) {
                                _tmpMinGuestsCount = null;
                            } else {
                                _tmpMinGuestsCount = c.getInt(_cursorIndexMinGuestsCount);
                            }
                            final Integer _tmpMaxGuestsCount;
                            if (c.isNull(_cursorIndexMaxGuestsCount)) {
                                _tmpMaxGuestsCount = null;
                            } else {
                                _tmpMaxGuestsCount = c.getInt(_cursorIndexMaxGuestsCount);
                            }
                            final Integer _tmpMinReservationTime;
                            if (c.isNull(_cursorIndexMinReservationTime)) {
                                _tmpMinReservationTime = null;
                            } else {
                                _tmpMinReservationTime = c.getInt(_cursorIndexMinReservationTime);
                            }
                            final Boolean _tmpFullyReserved;
                            final Integer _tmp_19;
                            if (c.isNull(_cursorIndexFullyReserved)) {
                                _tmp_19 = null;
                            } else {
                                _tmp_19 = c.getInt(_cursorIndexFullyReserved);
                            }
                            if(_tmp_19 == null) {
                                _tmpFullyReserved = null;
                            } else {
                                _tmpFullyReserved = _tmp_19 != 0;
                            }
                            // The arguments are min guests, max guests, min reservation time and
                            // fully reserved, in read order. The three Integers can be swapped
                            // without a compile error.
                            _tmpReservationConfiguration = new ReservationConfiguration(_tmpMinGuestsCount,_tmpMaxGuestsCount,_tmpMinReservationTime,_tmpFullyReserved);
                        }  else  {
                            _tmpReservationConfiguration = null;
                        }
                        // Constructor arguments are positional and differ from the read order. The
                        // payment and delivery options follow the online payment flag, then come
                        // the minimal amount and the two pre-order lists, then the reservation
                        // configuration before the reservation work schedule, with the reward and
                        // happy hours flags last. Any change to ShopPermissions' parameters must
                        // be mirrored here.
                        _tmpPermissions = new ShopPermissions(_tmpCashBack,_tmpIsBookingAllowd,_tmpIsPreOrderAllowed,_tmpIsDeliveryAllowed,_tmpIsTakeawayAllowed,_tmpIsInPlaceAllowed,_tmpIsOnlinePaymentAvailable,_tmpPreOrderPaymentOptions,_tmpPreOrderDeliveryOptions,_tmpPreOrderDeliveryMinimalAmount,_tmpPreOrderDeliveryPossiblePrices,_tmpPreOrderAvailableWorkSchedule,_tmpReservationConfiguration,_tmpReservationWorkSchedule,_tmpRewardReceipt,_tmpRewardRegular,_tmpHappyHours);
                    }  else  {
                        _tmpPermissions = null;
                    }
                    final BookingParams _tmpBookingParams;
                    // BookingParams is built when any of its nine columns is non-null. It is
                    // attached later with setBookingParams rather than through the Shop
                    // constructor.
                    if (!(c.isNull(_cursorIndexBookingParamsDate) && c.isNull(_cursorIndexBookingParamsTimeFrom) && c.isNull(_cursorIndexBookingParamsTimeTo) && c.isNull(_cursorIndexBookingParamsReserveOneTable) && c.isNull(_cursorIndexBookingParamsGuestsCount) && c.isNull(_cursorIndexBookingParamsChildGuestsCount) && c.isNull(_cursorIndexBookingParamsPreOrder) && c.isNull(_cursorIndexBookingParamsSmokingPlace) && c.isNull(_cursorIndexBookingParamsComment))) {
                        final String _tmpDate;
                        if (c.isNull(_cursorIndexBookingParamsDate)) {
                            _tmpDate = null;
                        } else {
                            _tmpDate = c.getString(_cursorIndexBookingParamsDate);
                        }
                        // _tmpTimSE holds booking_param_time_from and _tmpTimeFrom holds
                        // booking_param_time_to. The constructor receives them as its second and
                        // third arguments in that column order, whatever the local names say.
                        final String _tmpTimSE;
                        if (c.isNull(_cursorIndexBookingParamsTimeFrom)) {
                            _tmpTimSE = null;
                        } else {
                            _tmpTimSE = c.getString(_cursorIndexBookingParamsTimeFrom);
                        }
                        final String _tmpTimeFrom;
                        if (c.isNull(_cursorIndexBookingParamsTimeTo)) {
                            _tmpTimeFrom = null;
                        } else {
                            _tmpTimeFrom = c.getString(_cursorIndexBookingParamsTimeTo);
                        }
                        final Boolean _tmpReserveOneTable;
                        final Integer _tmp_20;
                        if (c.isNull(_cursorIndexBookingParamsReserveOneTable)) {
                            _tmp_20 = null;
                        } else {
                            _tmp_20 = c.getInt(_cursorIndexBookingParamsReserveOneTable);
                        }
                        if(_tmp_20 == null) {
                            _tmpReserveOneTable = null;
                        } else {
                            _tmpReserveOneTable = _tmp_20 != 0;
                        }
                        // Adult and child guest counts are read as text, not integers, and are
                        // passed on unparsed.
                        final String _tmpGuestsCount;
                        if (c.isNull(_cursorIndexBookingParamsGuestsCount)) {
                            _tmpGuestsCount = null;
                        } else {
                            _tmpGuestsCount = c.getString(_cursorIndexBookingParamsGuestsCount);
                        }
                        final String _tmpChildGuestsCount;
                        if (c.isNull(_cursorIndexBookingParamsChildGuestsCount)) {
                            _tmpChildGuestsCount = null;
                        } else {
                            _tmpChildGuestsCount = c.getString(_cursorIndexBookingParamsChildGuestsCount);
                        }
                        final Boolean _tmpPreOrder;
                        final Integer _tmp_21;
                        if (c.isNull(_cursorIndexBookingParamsPreOrder)) {
                            _tmp_21 = null;
                        } else {
                            _tmp_21 = c.getInt(_cursorIndexBookingParamsPreOrder);
                        }
                        if(_tmp_21 == null) {
                            _tmpPreOrder = null;
                        } else {
                            _tmpPreOrder = _tmp_21 != 0;
                        }
                        final Boolean _tmpSmokingPlace;
                        final Integer _tmp_22;
                        if (c.isNull(_cursorIndexBookingParamsSmokingPlace)) {
                            _tmp_22 = null;
                        } else {
                            _tmp_22 = c.getInt(_cursorIndexBookingParamsSmokingPlace);
                        }
                        if(_tmp_22 == null) {
                            _tmpSmokingPlace = null;
                        } else {
                            _tmpSmokingPlace = _tmp_22 != 0;
                        }
                        final String _tmpComment;
                        if (c.isNull(_cursorIndexBookingParamsComment)) {
                            _tmpComment = null;
                        } else {
                            _tmpComment = c.getString(_cursorIndexBookingParamsComment);
                        }
                        // Arguments follow column order: date, time_from, time_to,
                        // reserve-one-table, guests, child guests, pre-order flag, smoking place,
                        // comment.
                        _tmpBookingParams = new BookingParams(_tmpDate,_tmpTimSE,_tmpTimeFrom,_tmpReserveOneTable,_tmpGuestsCount,_tmpChildGuestsCount,_tmpPreOrder,_tmpSmokingPlace,_tmpComment);
                    }  else  {
                        _tmpBookingParams = null;
                    }
                    final ShopPreOrderParams _tmpPreOrderParams;
                    // ShopPreOrderParams uses the same any-column-non-null rule across its
                    // seventeen columns. A row with only a comment set still gets an object with
                    // every other field null.
                    if (!(c.isNull(_cursorIndexPreOrderParamsDate) && c.isNull(_cursorIndexPreOrderParamsTime) && c.isNull(_cursorIndexPreOrderParamsComment) && c.isNull(_cursorIndexPreOrderParamsDeliveryType) && c.isNull(_cursorIndexPreOrderParamsStreetName) && c.isNull(_cursorIndexPreOrderParamsHouseNumber) && c.isNull(_cursorIndexPreOrderParamsHouseEntrance) && c.isNull(_cursorIndexPreOrderParamsIntercomCode) && c.isNull(_cursorIndexPreOrderParamsFloorNumber) && c.isNull(_cursorIndexPreOrderParamsOfficeNumber) && c.isNull(_cursorIndexPreOrderParamsTableNumber) && c.isNull(_cursorIndexPreOrderParamsPersonsCount) && c.isNull(_cursorIndexPreOrderParamsPaymentMethod) && c.isNull(_cursorIndexPreOrderParamsUseBonuses) && c.isNull(_cursorIndexPreOrderParamsBonusesAmount) && c.isNull(_cursorIndexPreOrderParamsPaymentBanknote) && c.isNull(_cursorIndexPreOrderParamsOperatorCallback))) {
                        final String _tmpDate_1;
                        if (c.isNull(_cursorIndexPreOrderParamsDate)) {
                            _tmpDate_1 = null;
                        } else {
                            _tmpDate_1 = c.getString(_cursorIndexPreOrderParamsDate);
                        }
                        // pre_order_param_time is stored in _tmpTimeFrom_1 and becomes the second
                        // constructor argument.
                        final String _tmpTimeFrom_1;
                        if (c.isNull(_cursorIndexPreOrderParamsTime)) {
                            _tmpTimeFrom_1 = null;
                        } else {
                            _tmpTimeFrom_1 = c.getString(_cursorIndexPreOrderParamsTime);
                        }
                        final String _tmpComment_1;
                        if (c.isNull(_cursorIndexPreOrderParamsComment)) {
                            _tmpComment_1 = null;
                        } else {
                            _tmpComment_1 = c.getString(_cursorIndexPreOrderParamsComment);
                        }
                        final String _tmp_deliveryType;
                        if (c.isNull(_cursorIndexPreOrderParamsDeliveryType)) {
                            _tmp_deliveryType = null;
                        } else {
                            _tmp_deliveryType = c.getString(_cursorIndexPreOrderParamsDeliveryType);
                        }
                        // As with the photo URL list, the DAO's converter instance is only
                        // dereferenced, and toDeliveryType is called statically. A NULL
                        // delivery_type column passes null to it.
                        ShopDaoImpl.getDeliveryTypeConverter(dao).getClass();
                        final PreOrderDeliveryType _tmpDeliveryType = DeliveryTypeConverter.toDeliveryType(_tmp_deliveryType);
                        final String _tmpStreetName;
                        if (c.isNull(_cursorIndexPreOrderParamsStreetName)) {
                            _tmpStreetName = null;
                        } else {
                            _tmpStreetName = c.getString(_cursorIndexPreOrderParamsStreetName);
                        }
                        final String _tmpHouseNumber;
                        if (c.isNull(_cursorIndexPreOrderParamsHouseNumber)) {
                            _tmpHouseNumber = null;
                        } else {
                            _tmpHouseNumber = c.getString(_cursorIndexPreOrderParamsHouseNumber);
                        }
                        final String _tmpHouseEntrance;
                        if (c.isNull(_cursorIndexPreOrderParamsHouseEntrance)) {
                            _tmpHouseEntrance = null;
                        } else {
                            _tmpHouseEntrance = c.getString(_cursorIndexPreOrderParamsHouseEntrance);
                        }
                        final String _tmpIntercomCode;
                        if (c.isNull(_cursorIndexPreOrderParamsIntercomCode)) {
                            _tmpIntercomCode = null;
                        } else {
                            _tmpIntercomCode = c.getString(_cursorIndexPreOrderParamsIntercomCode);
                        }
                        // Floor, office and table numbers, like the house number and persons
                        // count, stay as text. Values such as "03" or "12A" therefore pass through
                        // unchanged.
                        final String _tmpFloorNumber;
                        if (c.isNull(_cursorIndexPreOrderParamsFloorNumber)) {
                            _tmpFloorNumber = null;
                        } else {
                            _tmpFloorNumber = c.getString(_cursorIndexPreOrderParamsFloorNumber);
                        }
                        final String _tmpOfficeNumber;
                        if (c.isNull(_cursorIndexPreOrderParamsOfficeNumber)) {
                            _tmpOfficeNumber = null;
                        } else {
                            _tmpOfficeNumber = c.getString(_cursorIndexPreOrderParamsOfficeNumber);
                        }
                        final String _tmpTableNumber;
                        if (c.isNull(_cursorIndexPreOrderParamsTableNumber)) {
                            _tmpTableNumber = null;
                        } else {
                            _tmpTableNumber = c.getString(_cursorIndexPreOrderParamsTableNumber);
                        }
                        final String _tmpPersonsCount;
                        if (c.isNull(_cursorIndexPreOrderParamsPersonsCount)) {
                            _tmpPersonsCount = null;
                        } else {
                            _tmpPersonsCount = c.getString(_cursorIndexPreOrderParamsPersonsCount);
                        }
                        final String _tmp_paymentMethod;
                        if (c.isNull(_cursorIndexPreOrderParamsPaymentMethod)) {
                            _tmp_paymentMethod = null;
                        } else {
                            _tmp_paymentMethod = c.getString(_cursorIndexPreOrderParamsPaymentMethod);
                        }
                        ShopDaoImpl.getPaymentMethodConverter(dao).getClass();
                        // The payment method text is converted statically in the same way as the
                        // delivery type, after the same dereference of the DAO's converter.
                        final PreOrderPaymentMethod _tmpPaymentMethod = PaymentMethodConverter.toPaymentMethod(_tmp_paymentMethod);
                        final Boolean _tmpUseBonuses;
                        final Integer _tmp_23;
                        if (c.isNull(_cursorIndexPreOrderParamsUseBonuses)) {
                            _tmp_23 = null;
                        } else {
                            _tmp_23 = c.getInt(_cursorIndexPreOrderParamsUseBonuses);
                        }
                        if(_tmp_23 == null) {
                            _tmpUseBonuses = null;
                        } else {
                            _tmpUseBonuses = _tmp_23 != 0;
                        }
                        // The bonuses amount and payment banknote are read as text. Only
                        // use_bonuses in this group goes through the integer-to-Boolean mapping.
                        final String _tmpBonusesAmount;
                        if (c.isNull(_cursorIndexPreOrderParamsBonusesAmount)) {
                            _tmpBonusesAmount = null;
                        } else {
                            _tmpBonusesAmount = c.getString(_cursorIndexPreOrderParamsBonusesAmount);
                        }
                        final String _tmpPaymentBanknote;
                        if (c.isNull(_cursorIndexPreOrderParamsPaymentBanknote)) {
                            _tmpPaymentBanknote = null;
                        } else {
                            _tmpPaymentBanknote = c.getString(_cursorIndexPreOrderParamsPaymentBanknote);
                        }
                        final String _tmp_operatorCallback;
                        if (c.isNull(_cursorIndexPreOrderParamsOperatorCallback)) {
                            _tmp_operatorCallback = null;
                        } else {
                            _tmp_operatorCallback = c.getString(_cursorIndexPreOrderParamsOperatorCallback);
                        }
                        ShopDaoImpl.getOperatorCallbackConverter(dao).getClass();
                        // The operator callback text is the third converted value.
                        // toOperatorCallback is called statically, and a NULL column passes null.
                        final PreOrderOperatorCallback _tmpOperatorCallback = OperatorCallbackConverter.toOperatorCallback(_tmp_operatorCallback);
                        // The seventeen arguments keep column order, with the three converted
                        // values in the places of their raw text columns.
                        _tmpPreOrderParams = new ShopPreOrderParams(_tmpDate_1,_tmpTimeFrom_1,_tmpComment_1,_tmpDeliveryType,_tmpStreetName,_tmpHouseNumber,_tmpHouseEntrance,_tmpIntercomCode,_tmpFloorNumber,_tmpOfficeNumber,_tmpTableNumber,_tmpPersonsCount,_tmpPaymentMethod,_tmpUseBonuses,_tmpBonusesAmount,_tmpPaymentBanknote,_tmpOperatorCallback);
                    }  else  {
                        _tmpPreOrderParams = null;
                    }
                    // Shop takes fourteen values. Location comes right after address and contacts
                    // after schedule, so this argument order differs from the read order above and
                    // must track Shop's constructor.
                    _item = new Shop(_tmpId,_tmpName,_tmpAbout,_tmpAddress,_tmpLocation,_tmpSchedule,_tmpContacts,_tmpIsPending,_tmpPermissions,_tmpThumbLogoUrl,_tmpThumbPhotoUrl,_tmpThumbPhotoUrls,_tmpServices,_tmpDistance);
                    final int _tmpCurrent;
                    // is_current is read as a primitive int with no null check. Any non-zero value
                    // marks the shop current: 1 or 5 gives true, 0 gives false.
                    _tmpCurrent = c.getInt(_cursorIndexOfCurrent);
                    _item.setCurrent(_tmpCurrent != 0);
                    final int _tmpIndexInResponse;
                    // index_in_response is also read as a primitive int with no null check and is
                    // copied to the Shop unchanged.
                    _tmpIndexInResponse = c.getInt(_cursorIndexInResponse);
                    _item.setIndexInResponse(_tmpIndexInResponse);
                    // The booking and pre-order params are set after construction in every case,
                    // including null when all of their columns were NULL.
                    _item.setBookingParams(_tmpBookingParams);
                    _item.setPreOrderParams(_tmpPreOrderParams);
                    // Items are appended in cursor order, so the list keeps the row order produced
                    // by the query.
                    _result.add(_item);
                }
                // The return happens inside try, so the cursor is closed only after the whole list
                // is built. The Shop objects hold copied values, not the cursor.
                return _result;
            } finally {
                // Closing in finally releases the cursor both on normal return and when a read or
                // converter call throws. In the throwing case the exception reaches the caller of
                // call() and no partial list is returned.
                c.close();
            }
        }

        /**
         * The query is released here, in the finalizer, so the release happens only when the
         * garbage collector finalizes this callable, not when call() returns. The JVM does not
         * guarantee when, or whether, a finalizer runs.
         */
        @Override
        public final void finalize() {
            query.release();
        }
}
