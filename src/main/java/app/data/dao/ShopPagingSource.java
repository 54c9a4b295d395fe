/*
 * Turns each page of shop rows loaded by a Room query into Shop objects for Android Paging. Room's
 * LimitOffsetPagingSource does the limit/offset paging, and this class supplies only convertRows,
 * which the base class calls with the cursor of each loaded page. convertRows looks up every
 * column position once, then walks the rows. For each row it reads plain columns directly, turns
 * integer flags into three-state Booleans, and passes text columns through converters, some called
 * statically and some taken from the ShopConverters instance given at construction. Grouped
 * columns become nested objects, each left null when every column of its group is null.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;
import java.util.List;

import bg.DeliveryTypeConverter;
import bg.OperatorCallbackConverter;
import bg.PaymentMethodConverter;
import dh.Shop;
import r9.StringListConverter;
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;
import wg.ShopPermissions;
import xg.DeliveryPrice;
import xg.PaymentOptions;
import xg.PreOrderDeliveryOptions;
import xg.PreOrderPaymentOptions;
import xg.TimeOptions;
import xg.WorkSchedule;
import yg.ReservationConfiguration;
import yg.ReservationWorkSchedule;

/**
 * Paging source whose items are Shop rows. The base class owns the query, the database and the
 * page bookkeeping, and this subclass adds only the row-to-object mapping.
 */
public final class ShopPagingSource extends LimitOffsetPagingSource<Shop> {
    /**
     * Supplies the four list converters that convertRows reads on every row: services, delivery
     * prices, pre-order work schedule and reservation work schedule. It is set once in the
     * constructor and never replaced.
     */
    public final ShopConverters converters;

    /**
     * The query, database and table names go unchanged to the base class. The converters argument
     * is the only state this subclass adds.
     */
    public ShopPagingSource(
            ShopConverters converters,
            RoomSQLiteQuery sourceQuery,
            RoomDatabase db,
            String... tables
    ) {
        // The base class keeps the query and database for its limit/offset page loads. It also
        // keeps the table names, a write to any of which invalidates the loaded pages.
        super(sourceQuery, db, tables);
        this.converters = converters;
    }

    /**
     * Builds one Shop per cursor row, in cursor order. Column positions are resolved once up
     * front, so the per-row work is only isNull checks, getters and object construction.
     */
    @Override
    public final ArrayList convertRows(Cursor cursor) {
        // Each position is looked up by column name once per page rather than once per row. The
        // resulting ints are used only as arguments to cursor.isNull and the cursor getters inside
        // the loop, so a renamed column needs its string changed here too.
        int isCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_current");
        int idIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "id");
        int nameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "name");
        int aboutIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "about");
        int addressIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "address");
        int scheduleIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "schedule");
        int isPendingIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_pending");
        int thumbLogoUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "thumb_logo_url");
        int thumbPhotoUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "thumb_photo_url");
        int thumbPhotoUrlsIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "thumb_photo_urls");
        int servicesIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "services");
        int distanceIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "distance");
        int indexInResponseIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "index_in_response");
        int locationLatIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "location_lat");
        int locationLngIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "location_lng");
        int contactPhoneIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_phone");
        int contactHomePageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_home_page_url");
        int contactFacebookPageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_facebook_page_url");
        int contactInstagramPageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_instagram_page_url");
        // The columns from here through permission_reservation_configuration_fully_reserved form
        // the permissions group: 14 flat ones plus 9 payment, 6 delivery-time and 4 reservation
        // ones, 33 in all. The all-null check inside the loop lists exactly these 33.
        int cashBackIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_cash_back");
        int bookingAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_booking_allowed");
        int preOrderAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_pre_order_allowed");
        int deliveryAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_delivery_allowed");
        int takeawayAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_takeaway_allowed");
        int inPlaceAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_in_place_allowed");
        int onlinePaymentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_online_payment_available");
        int deliveryMinimalAmountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_minimal_amount");
        int deliveryPricesIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_possible_prices");
        int preOrderWorkScheduleIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_available_work_schedule");
        int reservationWorkScheduleIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_work_schedule");
        int rewardReceiptIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reward_receipt");
        int rewardRegularIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reward_regular");
        int happyHoursIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_happy_hours");
        // The nine payment-option columns are three channels (in place, delivery, takeaway), each
        // with a cash, card and online flag. The loop groups them in that order.
        int inPlaceByCashIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_by_cash");
        int inPlaceByCardIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_by_card");
        int inPlaceOnlineIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_online");
        int inDeliveryByCashIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_by_cash");
        int inDeliveryByCardIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_by_card");
        int inDeliveryOnlineIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_online");
        int inTakeawayByCashIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_by_cash");
        int inTakeawayByCardIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_by_card");
        int inTakeawayOnlineIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_online");
        // The six delivery-time columns are one readiness/days-ahead pair per channel, in the same
        // in-place, delivery, takeaway order as the payment columns.
        int inPlaceReadinessIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_place_expected_readiness");
        int inPlaceDaysAheadIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_place_days_ahead");
        int inDeliveryReadinessIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness");
        int inDeliveryDaysAheadIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_delivery_days_ahead");
        int inTakeawayReadinessIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness");
        int inTakeawayDaysAheadIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead");
        // The four reservation-configuration columns become a nested object inside the
        // permissions.
        int minGuestsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_configuration_min_guests_count");
        int maxGuestsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_configuration_max_guests_count");
        int minReservationTimeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_configuration_min_reservation_time");
        int fullyReservedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_configuration_fully_reserved");
        // The nine booking columns form a group independent of the permissions. Its object is
        // built only when at least one of them is non-null.
        int bookingDateIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_date");
        int bookingTimeFromIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_time_from");
        int bookingTimeToIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_time_to");
        int reserveOneTableIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_reserve_one_table");
        int guestsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_guests_count");
        int childGuestsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_child_guests_count");
        int bookingPreOrderFlagIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_pre_order_flag");
        int smokingPlaceFlagIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_smoking_place_flag");
        int bookingCommentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_comment");
        // The seventeen pre-order columns form the last group. Its all-null test is written
        // inverted, as an any-non-null check, further down.
        int preOrderDateIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_date");
        int preOrderTimeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_time");
        int preOrderCommentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_comment");
        int deliveryTypeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_delivery_type");
        int streetNameIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_street_name");
        int houseNumberIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_house_number");
        int houseEntranceIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_house_entrance");
        int intercomCodeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_intercom_code");
        int floorNumberIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_floor_number");
        int officeNumberIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_office_number");
        int tableNumberIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_table_number");
        int personsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_persons_count");
        int paymentMethodIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_payment_method");
        int useBonusesIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_use_bonuses");
        int bonusesAmountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_bonuses_amount");
        int paymentBanknoteIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_payment_banknote");
        int operatorCallbackIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "pre_order_param_operator_callback");
        // The capacity is the cursor's total row count, so the list never has to grow. A cursor
        // with no rows skips the loop and the empty list is returned.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        // moveToNext advances one row per pass and returns false after the last row. A cursor
        // positioned before its first row therefore has every row visited exactly once.
        while (cursor.moveToNext()) {
            // The id is read without an isNull check, as are is_current and index_in_response at
            // the end of the loop, so these three columns are treated as always present and go
            // into plain ints.
            int id = cursor.getInt(idIndex);
            // Declared inside the loop, so each row starts from null. It is assigned only in the
            // pre-order branch below, and a row with no pre-order data keeps null rather than the
            // previous row's value.
            ShopPreOrderParams preOrderParams = null;
            // This stays null unless the operator-callback column holds a value. The null then
            // flows into the operator-callback converter.
            String operatorCallbackValue = null;
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
            String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
            String schedule = cursor.isNull(scheduleIndex) ? null : cursor.getString(scheduleIndex);
            // Flags are stored as integers. The isNull test comes first so that a SQL NULL keeps
            // the value unknown instead of reading it as a number.
            Integer isPendingValue = cursor.isNull(isPendingIndex) ? null : Integer.valueOf(cursor.getInt(isPendingIndex));
            // A nonzero integer becomes TRUE and zero becomes FALSE, giving a three-state value: 1
            // gives TRUE, 5 gives TRUE, 0 gives FALSE and NULL gives null. Every flag below
            // follows this two-step pattern.
            Boolean isPending = isPendingValue == null ? null : Boolean.valueOf(isPendingValue.intValue() != 0);
            String thumbLogoUrl = cursor.isNull(thumbLogoUrlIndex) ? null : cursor.getString(thumbLogoUrlIndex);
            String thumbPhotoUrl = cursor.isNull(thumbPhotoUrlIndex) ? null : cursor.getString(thumbPhotoUrlIndex);
            String thumbPhotoUrlsValue = cursor.isNull(thumbPhotoUrlsIndex) ? null : cursor.getString(thumbPhotoUrlsIndex);
            // The static converter receives null whenever the column is NULL. What it returns for
            // null is its own rule.
            List thumbPhotoUrls = StringListConverter.toStringList(thumbPhotoUrlsValue);
            String servicesValue = cursor.isNull(servicesIndex) ? null : cursor.getString(servicesIndex);
            // The services text is handed to the injected converter, the first of four uses of the
            // converters field. A NULL column passes null to it.
            List<ShopService> services = this.converters.servicesConverter.toList(servicesValue);
            // getFloat runs only after the isNull test, so a missing distance stays null rather
            // than becoming a number.
            Float distance = cursor.isNull(distanceIndex) ? null : Float.valueOf(cursor.getFloat(distanceIndex));
            // Embedded objects stay null when all of their columns are null
            ShopLocation shopLocation = (cursor.isNull(locationLatIndex) && cursor.isNull(locationLngIndex)) ? null : new ShopLocation(cursor.isNull(locationLatIndex) ? null : cursor.getString(locationLatIndex), cursor.isNull(locationLngIndex) ? null : cursor.getString(locationLngIndex));
            // The four contact columns are tested together. For example, a phone value with the
            // other three NULL gives Contacts(phone, null, null, null), not a null Contacts.
            Contacts contacts = (cursor.isNull(contactPhoneIndex) && cursor.isNull(contactHomePageUrlIndex) && cursor.isNull(contactFacebookPageUrlIndex) && cursor.isNull(contactInstagramPageUrlIndex)) ? null : new Contacts(cursor.isNull(contactPhoneIndex) ? null : cursor.getString(contactPhoneIndex), cursor.isNull(contactHomePageUrlIndex) ? null : cursor.getString(contactHomePageUrlIndex), cursor.isNull(contactFacebookPageUrlIndex) ? null : cursor.getString(contactFacebookPageUrlIndex), cursor.isNull(contactInstagramPageUrlIndex) ? null : cursor.getString(contactInstagramPageUrlIndex));
            // Permissions are built from all 33 group columns, including the nested ones, so a
            // value in any nested column alone is enough to create a ShopPermissions.
            ShopPermissions permissions;
            // Any new permission column, nested or flat, has to be added to this chain. Otherwise
            // a row where only that column is set would yield null permissions and the value would
            // be lost. For example, only fully_reserved = 1 gives a ShopPermissions whose 14 flat
            // fields, payment options and delivery options are null, with
            // reservationConfiguration(null, null, null, TRUE).
            if (cursor.isNull(cashBackIndex) && cursor.isNull(bookingAllowedIndex) && cursor.isNull(preOrderAllowedIndex) && cursor.isNull(deliveryAllowedIndex) && cursor.isNull(takeawayAllowedIndex) && cursor.isNull(inPlaceAllowedIndex) && cursor.isNull(onlinePaymentIndex) && cursor.isNull(deliveryMinimalAmountIndex) && cursor.isNull(deliveryPricesIndex) && cursor.isNull(preOrderWorkScheduleIndex) && cursor.isNull(reservationWorkScheduleIndex) && cursor.isNull(rewardReceiptIndex) && cursor.isNull(rewardRegularIndex) && cursor.isNull(happyHoursIndex) && cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex) && cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex) && cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex) && cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex) && cursor.isNull(inDeliveryReadinessIndex) && cursor.isNull(inDeliveryDaysAheadIndex) && cursor.isNull(inTakeawayReadinessIndex) && cursor.isNull(inTakeawayDaysAheadIndex) && cursor.isNull(minGuestsCountIndex) && cursor.isNull(maxGuestsCountIndex) && cursor.isNull(minReservationTimeIndex) && cursor.isNull(fullyReservedIndex)) {
                permissions = null;
            } else {
                // Unlike its neighbours, cash_back is kept as an Integer, not turned into a flag.
                Integer cashBack = cursor.isNull(cashBackIndex) ? null : Integer.valueOf(cursor.getInt(cashBackIndex));
                Integer bookingAllowedValue = cursor.isNull(bookingAllowedIndex) ? null : Integer.valueOf(cursor.getInt(bookingAllowedIndex));
                Boolean bookingAllowed = bookingAllowedValue == null ? null : Boolean.valueOf(bookingAllowedValue.intValue() != 0);
                Integer preOrderAllowedValue = cursor.isNull(preOrderAllowedIndex) ? null : Integer.valueOf(cursor.getInt(preOrderAllowedIndex));
                Boolean preOrderAllowed = preOrderAllowedValue == null ? null : Boolean.valueOf(preOrderAllowedValue.intValue() != 0);
                Integer deliveryAllowedValue = cursor.isNull(deliveryAllowedIndex) ? null : Integer.valueOf(cursor.getInt(deliveryAllowedIndex));
                Boolean deliveryAllowed = deliveryAllowedValue == null ? null : Boolean.valueOf(deliveryAllowedValue.intValue() != 0);
                Integer takeawayAllowedValue = cursor.isNull(takeawayAllowedIndex) ? null : Integer.valueOf(cursor.getInt(takeawayAllowedIndex));
                Boolean takeawayAllowed = takeawayAllowedValue == null ? null : Boolean.valueOf(takeawayAllowedValue.intValue() != 0);
                Integer inPlaceAllowedValue = cursor.isNull(inPlaceAllowedIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceAllowedIndex));
                Boolean inPlaceAllowed = inPlaceAllowedValue == null ? null : Boolean.valueOf(inPlaceAllowedValue.intValue() != 0);
                Integer onlinePaymentValue = cursor.isNull(onlinePaymentIndex) ? null : Integer.valueOf(cursor.getInt(onlinePaymentIndex));
                Boolean onlinePaymentAvailable = onlinePaymentValue == null ? null : Boolean.valueOf(onlinePaymentValue.intValue() != 0);
                // The minimal delivery amount is read as text and kept as a String, with no
                // numeric parsing here.
                String deliveryMinimalAmount = cursor.isNull(deliveryMinimalAmountIndex) ? null : cursor.getString(deliveryMinimalAmountIndex);
                String deliveryPricesValue = cursor.isNull(deliveryPricesIndex) ? null : cursor.getString(deliveryPricesIndex);
                // The delivery prices and the two work-schedule columns below go through the
                // injected converters from the converters field. Each converter receives null when
                // its column is NULL.
                List<DeliveryPrice> deliveryPrices = this.converters.deliveryPricesConverter.toList(deliveryPricesValue);
                String preOrderWorkScheduleValue = cursor.isNull(preOrderWorkScheduleIndex) ? null : cursor.getString(preOrderWorkScheduleIndex);
                List<WorkSchedule> preOrderWorkSchedule = this.converters.workScheduleConverter.toList(preOrderWorkScheduleValue);
                String reservationWorkScheduleValue = cursor.isNull(reservationWorkScheduleIndex) ? null : cursor.getString(reservationWorkScheduleIndex);
                List<ReservationWorkSchedule> reservationWorkSchedule = this.converters.reservationWorkScheduleConverter.toList(reservationWorkScheduleValue);
                Integer rewardReceiptValue = cursor.isNull(rewardReceiptIndex) ? null : Integer.valueOf(cursor.getInt(rewardReceiptIndex));
                Boolean rewardReceipt = rewardReceiptValue == null ? null : Boolean.valueOf(rewardReceiptValue.intValue() != 0);
                Integer rewardRegularValue = cursor.isNull(rewardRegularIndex) ? null : Integer.valueOf(cursor.getInt(rewardRegularIndex));
                Boolean rewardRegular = rewardRegularValue == null ? null : Boolean.valueOf(rewardRegularValue.intValue() != 0);
                Integer happyHoursValue = cursor.isNull(happyHoursIndex) ? null : Integer.valueOf(cursor.getInt(happyHoursIndex));
                Boolean happyHours = happyHoursValue == null ? null : Boolean.valueOf(happyHoursValue.intValue() != 0);
                // The payment options are checked at two levels: first all nine columns, then each
                // channel's three.
                PreOrderPaymentOptions paymentOptions;
                // This outer test is the all-null check over the nine payment columns. If any one
                // is set, the object is built, even if two of its three channels come out null.
                if (cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex) && cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex) && cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex)) {
                    paymentOptions = null;
                } else {
                    PaymentOptions inPlacePayment;
                    // Each channel is checked on its own. For example, with only
                    // in_delivery_by_card = 1 the result is PreOrderPaymentOptions(null,
                    // PaymentOptions(null, TRUE, null), null).
                    if (cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex)) {
                        inPlacePayment = null;
                    } else {
                        Integer byCashValue = cursor.isNull(inPlaceByCashIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceByCashIndex));
                        Boolean byCash = byCashValue == null ? null : Boolean.valueOf(byCashValue.intValue() != 0);
                        Integer byCardValue = cursor.isNull(inPlaceByCardIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceByCardIndex));
                        Boolean byCard = byCardValue == null ? null : Boolean.valueOf(byCardValue.intValue() != 0);
                        Integer onlineValue = cursor.isNull(inPlaceOnlineIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceOnlineIndex));
                        Boolean online = onlineValue == null ? null : Boolean.valueOf(onlineValue.intValue() != 0);
                        // The arguments are positional in the order cash, card, online. All three
                        // are Booleans, so a swap would still compile. The delivery and takeaway
                        // blocks use the same order.
                        inPlacePayment = new PaymentOptions(byCash, byCard, online);
                    }
                    PaymentOptions inDeliveryPayment;
                    if (cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex)) {
                        inDeliveryPayment = null;
                    } else {
                        Integer byCashValue = cursor.isNull(inDeliveryByCashIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryByCashIndex));
                        Boolean byCash = byCashValue == null ? null : Boolean.valueOf(byCashValue.intValue() != 0);
                        Integer byCardValue = cursor.isNull(inDeliveryByCardIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryByCardIndex));
                        Boolean byCard = byCardValue == null ? null : Boolean.valueOf(byCardValue.intValue() != 0);
                        Integer onlineValue = cursor.isNull(inDeliveryOnlineIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryOnlineIndex));
                        Boolean online = onlineValue == null ? null : Boolean.valueOf(onlineValue.intValue() != 0);
                        inDeliveryPayment = new PaymentOptions(byCash, byCard, online);
                    }
                    PaymentOptions inTakeawayPayment;
                    if (cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex)) {
                        inTakeawayPayment = null;
                    } else {
                        Integer byCashValue = cursor.isNull(inTakeawayByCashIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayByCashIndex));
                        Boolean byCash = byCashValue == null ? null : Boolean.valueOf(byCashValue.intValue() != 0);
                        Integer byCardValue = cursor.isNull(inTakeawayByCardIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayByCardIndex));
                        Boolean byCard = byCardValue == null ? null : Boolean.valueOf(byCardValue.intValue() != 0);
                        Integer onlineValue = cursor.isNull(inTakeawayOnlineIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayOnlineIndex));
                        Boolean online = onlineValue == null ? null : Boolean.valueOf(onlineValue.intValue() != 0);
                        inTakeawayPayment = new PaymentOptions(byCash, byCard, online);
                    }
                    // The channel order is in place, delivery, takeaway, the same order the
                    // delivery-time options use below.
                    paymentOptions = new PreOrderPaymentOptions(inPlacePayment, inDeliveryPayment, inTakeawayPayment);
                }
                // This follows the same two-level rule as the payment options: six columns
                // overall, then one pair per channel.
                PreOrderDeliveryOptions deliveryOptions;
                if (cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex) && cursor.isNull(inDeliveryReadinessIndex) && cursor.isNull(inDeliveryDaysAheadIndex) && cursor.isNull(inTakeawayReadinessIndex) && cursor.isNull(inTakeawayDaysAheadIndex)) {
                    deliveryOptions = null;
                } else {
                    TimeOptions inPlaceTime;
                    // For example, in_place_expected_readiness = 30 with in_place_days_ahead NULL
                    // gives TimeOptions(30, null). Only when both are NULL does the in-place slot
                    // become null.
                    if (cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex)) {
                        inPlaceTime = null;
                    } else {
                        // Readiness and days ahead are plain Integers with no unit conversion
                        // here. The first constructor argument is readiness.
                        Integer readiness = cursor.isNull(inPlaceReadinessIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceReadinessIndex));
                        Integer daysAhead = cursor.isNull(inPlaceDaysAheadIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceDaysAheadIndex));
                        inPlaceTime = new TimeOptions(readiness, daysAhead);
                    }
                    TimeOptions inDeliveryTime;
                    if (cursor.isNull(inDeliveryReadinessIndex) && cursor.isNull(inDeliveryDaysAheadIndex)) {
                        inDeliveryTime = null;
                    } else {
                        Integer readiness = cursor.isNull(inDeliveryReadinessIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryReadinessIndex));
                        Integer daysAhead = cursor.isNull(inDeliveryDaysAheadIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryDaysAheadIndex));
                        inDeliveryTime = new TimeOptions(readiness, daysAhead);
                    }
                    TimeOptions inTakeawayTime;
                    if (cursor.isNull(inTakeawayReadinessIndex) && cursor.isNull(inTakeawayDaysAheadIndex)) {
                        inTakeawayTime = null;
                    } else {
                        Integer readiness = cursor.isNull(inTakeawayReadinessIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayReadinessIndex));
                        Integer daysAhead = cursor.isNull(inTakeawayDaysAheadIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayDaysAheadIndex));
                        inTakeawayTime = new TimeOptions(readiness, daysAhead);
                    }
                    // With only the takeaway pair set, this gives PreOrderDeliveryOptions(null,
                    // null, TimeOptions(...)).
                    deliveryOptions = new PreOrderDeliveryOptions(inPlaceTime, inDeliveryTime, inTakeawayTime);
                }
                ReservationConfiguration reservationConfiguration;
                // All four reservation columns must be NULL for the configuration to be null. The
                // guest counts and minimum time are Integers, and fully_reserved is a flag.
                if (cursor.isNull(minGuestsCountIndex) && cursor.isNull(maxGuestsCountIndex) && cursor.isNull(minReservationTimeIndex) && cursor.isNull(fullyReservedIndex)) {
                    reservationConfiguration = null;
                } else {
                    Integer minGuestsCount = cursor.isNull(minGuestsCountIndex) ? null : Integer.valueOf(cursor.getInt(minGuestsCountIndex));
                    Integer maxGuestsCount = cursor.isNull(maxGuestsCountIndex) ? null : Integer.valueOf(cursor.getInt(maxGuestsCountIndex));
                    Integer minReservationTime = cursor.isNull(minReservationTimeIndex) ? null : Integer.valueOf(cursor.getInt(minReservationTimeIndex));
                    Integer fullyReservedValue = cursor.isNull(fullyReservedIndex) ? null : Integer.valueOf(cursor.getInt(fullyReservedIndex));
                    Boolean fullyReserved = fullyReservedValue == null ? null : Boolean.valueOf(fullyReservedValue.intValue() != 0);
                    reservationConfiguration = new ReservationConfiguration(minGuestsCount, maxGuestsCount, minReservationTime, fullyReserved);
                }
                // ShopPermissions takes 17 positional arguments in an order that differs from the
                // read order: the payment and delivery options sit between onlinePaymentAvailable
                // and deliveryMinimalAmount, and reservationConfiguration sits between the two
                // schedule lists. Six Booleans in a row mean a misordered edit still compiles.
                permissions = new ShopPermissions(cashBack, bookingAllowed, preOrderAllowed, deliveryAllowed, takeawayAllowed, inPlaceAllowed, onlinePaymentAvailable, paymentOptions, deliveryOptions, deliveryMinimalAmount, deliveryPrices, preOrderWorkSchedule, reservationConfiguration, reservationWorkSchedule, rewardReceipt, rewardRegular, happyHours);
            }
            BookingParams bookingParams;
            // These are the nine booking columns. This group is independent of the permissions
            // group, so either can be null while the other is built.
            if (cursor.isNull(bookingDateIndex) && cursor.isNull(bookingTimeFromIndex) && cursor.isNull(bookingTimeToIndex) && cursor.isNull(reserveOneTableIndex) && cursor.isNull(guestsCountIndex) && cursor.isNull(childGuestsCountIndex) && cursor.isNull(bookingPreOrderFlagIndex) && cursor.isNull(smokingPlaceFlagIndex) && cursor.isNull(bookingCommentIndex)) {
                bookingParams = null;
            } else {
                String bookingDate = cursor.isNull(bookingDateIndex) ? null : cursor.getString(bookingDateIndex);
                String bookingTimeFrom = cursor.isNull(bookingTimeFromIndex) ? null : cursor.getString(bookingTimeFromIndex);
                String bookingTimeTo = cursor.isNull(bookingTimeToIndex) ? null : cursor.getString(bookingTimeToIndex);
                Integer reserveOneTableValue = cursor.isNull(reserveOneTableIndex) ? null : Integer.valueOf(cursor.getInt(reserveOneTableIndex));
                Boolean reserveOneTable = reserveOneTableValue == null ? null : Boolean.valueOf(reserveOneTableValue.intValue() != 0);
                // The guest counts are read as Strings, unlike the Integer guest limits in the
                // reservation configuration, so whatever text is stored is kept as is.
                String guestsCount = cursor.isNull(guestsCountIndex) ? null : cursor.getString(guestsCountIndex);
                String childGuestsCount = cursor.isNull(childGuestsCountIndex) ? null : cursor.getString(childGuestsCountIndex);
                Integer bookingPreOrderFlagValue = cursor.isNull(bookingPreOrderFlagIndex) ? null : Integer.valueOf(cursor.getInt(bookingPreOrderFlagIndex));
                Boolean bookingPreOrderFlag = bookingPreOrderFlagValue == null ? null : Boolean.valueOf(bookingPreOrderFlagValue.intValue() != 0);
                Integer smokingPlaceFlagValue = cursor.isNull(smokingPlaceFlagIndex) ? null : Integer.valueOf(cursor.getInt(smokingPlaceFlagIndex));
                Boolean smokingPlaceFlag = smokingPlaceFlagValue == null ? null : Boolean.valueOf(smokingPlaceFlagValue.intValue() != 0);
                String bookingComment = cursor.isNull(bookingCommentIndex) ? null : cursor.getString(bookingCommentIndex);
                // The constructor order follows the column order: date, time range,
                // reserve-one-table flag, the two counts, the pre-order and smoking flags, then
                // the comment.
                bookingParams = new BookingParams(bookingDate, bookingTimeFrom, bookingTimeTo, reserveOneTable, guestsCount, childGuestsCount, bookingPreOrderFlag, smokingPlaceFlag, bookingComment);
            }
            // This is the any-non-null form of the same rule used for the other groups: if any of
            // the 17 pre-order columns holds a value, the object is built. Otherwise
            // preOrderParams keeps the null it started the row with.
            if (!cursor.isNull(preOrderDateIndex) || !cursor.isNull(preOrderTimeIndex) || !cursor.isNull(preOrderCommentIndex) || !cursor.isNull(deliveryTypeIndex) || !cursor.isNull(streetNameIndex) || !cursor.isNull(houseNumberIndex) || !cursor.isNull(houseEntranceIndex) || !cursor.isNull(intercomCodeIndex) || !cursor.isNull(floorNumberIndex) || !cursor.isNull(officeNumberIndex) || !cursor.isNull(tableNumberIndex) || !cursor.isNull(personsCountIndex) || !cursor.isNull(paymentMethodIndex) || !cursor.isNull(useBonusesIndex) || !cursor.isNull(bonusesAmountIndex) || !cursor.isNull(paymentBanknoteIndex) || !cursor.isNull(operatorCallbackIndex)) {
                String preOrderDate = cursor.isNull(preOrderDateIndex) ? null : cursor.getString(preOrderDateIndex);
                String preOrderTime = cursor.isNull(preOrderTimeIndex) ? null : cursor.getString(preOrderTimeIndex);
                String preOrderComment = cursor.isNull(preOrderCommentIndex) ? null : cursor.getString(preOrderCommentIndex);
                String deliveryTypeValue = cursor.isNull(deliveryTypeIndex) ? null : cursor.getString(deliveryTypeIndex);
                // This branch can run because some other pre-order column is set. In that case the
                // delivery-type column may be NULL and the converter gets null.
                PreOrderDeliveryType deliveryType = DeliveryTypeConverter.toDeliveryType(deliveryTypeValue);
                String streetName = cursor.isNull(streetNameIndex) ? null : cursor.getString(streetNameIndex);
                String houseNumber = cursor.isNull(houseNumberIndex) ? null : cursor.getString(houseNumberIndex);
                String houseEntrance = cursor.isNull(houseEntranceIndex) ? null : cursor.getString(houseEntranceIndex);
                String intercomCode = cursor.isNull(intercomCodeIndex) ? null : cursor.getString(intercomCodeIndex);
                String floorNumber = cursor.isNull(floorNumberIndex) ? null : cursor.getString(floorNumberIndex);
                String officeNumber = cursor.isNull(officeNumberIndex) ? null : cursor.getString(officeNumberIndex);
                String tableNumber = cursor.isNull(tableNumberIndex) ? null : cursor.getString(tableNumberIndex);
                String personsCount = cursor.isNull(personsCountIndex) ? null : cursor.getString(personsCountIndex);
                String paymentMethodValue = cursor.isNull(paymentMethodIndex) ? null : cursor.getString(paymentMethodIndex);
                // Like the delivery type, the payment method is converted from text even when its
                // column is NULL, and the converter then receives null.
                PreOrderPaymentMethod paymentMethod = PaymentMethodConverter.toPaymentMethod(paymentMethodValue);
                Integer useBonusesValue = cursor.isNull(useBonusesIndex) ? null : Integer.valueOf(cursor.getInt(useBonusesIndex));
                Boolean useBonuses = useBonusesValue == null ? null : Boolean.valueOf(useBonusesValue.intValue() != 0);
                String bonusesAmount = cursor.isNull(bonusesAmountIndex) ? null : cursor.getString(bonusesAmountIndex);
                String paymentBanknote = cursor.isNull(paymentBanknoteIndex) ? null : cursor.getString(paymentBanknoteIndex);
                // Unlike the other columns, this one is written to the row-level variable set to
                // null at the top of the loop. The effect is the same: null when the column is
                // NULL.
                if (!cursor.isNull(operatorCallbackIndex)) {
                    operatorCallbackValue = cursor.getString(operatorCallbackIndex);
                }
                // Like the other two enum-style converters, this one is called with null when the
                // operator-callback column is NULL.
                PreOrderOperatorCallback operatorCallback = OperatorCallbackConverter.toOperatorCallback(operatorCallbackValue);
                // These are 17 positional arguments in column order. Many neighbouring ones are
                // Strings, so a misordered edit still compiles.
                preOrderParams = new ShopPreOrderParams(preOrderDate, preOrderTime, preOrderComment, deliveryType, streetName, houseNumber, houseEntrance, intercomCode, floorNumber, officeNumber, tableNumber, personsCount, paymentMethod, useBonuses, bonusesAmount, paymentBanknote, operatorCallback);
            }
            // The constructor takes 14 values in its own order: location comes right after
            // address, and schedule, contacts and isPending follow before permissions. is_current,
            // index_in_response and the booking and pre-order parameters are not constructor
            // arguments; they are assigned as fields afterwards.
            Shop shop = new Shop(id, name, about, address, shopLocation, schedule, contacts, isPending, permissions, thumbLogoUrl, thumbPhotoUrl, thumbPhotoUrls, services, distance);
            // is_current is a plain boolean with no null state: nonzero gives true, and zero
            // leaves false.
            boolean isCurrent = false;
            if (cursor.getInt(isCurrentIndex) != 0) {
                isCurrent = true;
            }
            shop.isCurrent = isCurrent;
            // The index is copied from its column, separate from the row's position in the
            // returned list.
            shop.indexInResponse = cursor.getInt(indexInResponseIndex);
            // Either of these two groups may be null, as decided by its all-null check above.
            shop.bookingParams = bookingParams;
            shop.preOrderParams = preOrderParams;
            // Rows are appended in cursor order, so the list keeps the query's ordering within the
            // page.
            arrayList.add(shop);
        }
        // A raw ArrayList of Shop goes back to the base class, which uses it as the data of the
        // loaded page.
        return arrayList;
    }
}
