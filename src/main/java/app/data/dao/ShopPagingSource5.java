/*
 * Turns pages of a Room query over the shop table into Shop objects for the Paging library.
 * LimitOffsetPagingSource runs the query one page at a time and passes each page's cursor to
 * convertRows, which walks the rows in order and builds one Shop per row. Plain columns are copied
 * directly, and integer flags become Booleans. Groups of prefixed columns are rebuilt into nested
 * objects such as permissions, payment and delivery options, booking parameters and pre-order
 * parameters. Columns holding lists or enum-like text are decoded through converter objects owned
 * by the ShopChainDaoImpl given at construction, which stays shared by every page this source
 * loads.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;
import java.util.List;

import converter.DeliveryTypeConverter;
import converter.OperatorCallbackConverter;
import converter.PaymentMethodConverter;
import entity.Shop;
import util.StringListConverter;
import permission.ShopPermissions;
import preorder.DeliveryPrice;
import preorder.PaymentOptions;
import preorder.PreOrderDeliveryOptions;
import preorder.PreOrderPaymentOptions;
import preorder.TimeOptions;
import preorder.WorkSchedule;
import reservation.ReservationConfiguration;
import reservation.ReservationWorkSchedule;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;

/**
 * Paging source for Shop rows; the query, database and table names go to the base class, and the
 * only extra state is the DAO implementation whose converters decode the non-scalar columns.
 */
public final class ShopPagingSource5 extends LimitOffsetPagingSource<Shop> {

    /**
     * DAO implementation supplying the converter instances used while mapping rows; it is set once
     * in the constructor and read on every call to convertRows, so every page decodes with the
     * same converters.
     */
    public final ShopChainDaoImpl converters;

    /**
     * Builds the Shop list for one page: first it resolves an index for every column name, then it
     * reads the cursor row by row into Shop objects, keeping the cursor's row order. Each nullable
     * column is tested with isNull before it is read, so SQL NULL stays Java null instead of
     * becoming 0 or an empty value.
     */
    @Override
    public ArrayList convertRows(Cursor cursor) {
        // Each column name is resolved to an index once, before the row loop, and the loop reuses
        // these indexes for every row. The name strings must match the column names the query
        // produces, including the prefixes of embedded groups.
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
        // is_current and index_in_response are read later without an isNull check and are stored
        // on the Shop after construction rather than passed to its constructor.
        int isCurrentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "is_current");
        int indexInResponseIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "index_in_response");
        int locationLatIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "location_lat");
        int locationLngIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "location_lng");
        int contactPhoneIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_phone");
        int contactHomePageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_home_page_url");
        int contactFacebookPageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_facebook_page_url");
        int contactInstagramPageUrlIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "contact_instagram_page_url");
        // Columns starting with permission_ all belong to one ShopPermissions object; the longer
        // prefixes inside that group mark nested payment, delivery-time and reservation objects.
        int cashBackIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_cash_back");
        int isBookingAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_booking_allowed");
        int isPreOrderAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_pre_order_allowed");
        int isDeliveryAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_delivery_allowed");
        int isTakeawayAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_takeaway_allowed");
        int isInPlaceAllowedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_in_place_allowed");
        int isOnlinePaymentAvailableIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_is_online_payment_available");
        int deliveryMinimalAmountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_minimal_amount");
        int deliveryPossiblePricesIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_possible_prices");
        int preOrderWorkScheduleIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_available_work_schedule");
        int reservationWorkScheduleIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_work_schedule");
        int rewardReceiptIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reward_receipt");
        int rewardRegularIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reward_regular");
        int happyHoursIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_happy_hours");
        int inPlaceByCashIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_by_cash");
        int inPlaceByCardIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_by_card");
        int inPlaceOnlineIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_online");
        int inDeliveryByCashIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_by_cash");
        int inDeliveryByCardIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_by_card");
        int inDeliveryOnlineIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_online");
        int inTakeawayByCashIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_by_cash");
        int inTakeawayByCardIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_by_card");
        int inTakeawayOnlineIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_online");
        int inPlaceReadinessIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_place_expected_readiness");
        int inPlaceDaysAheadIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_place_days_ahead");
        int inDeliveryReadinessIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness");
        int inDeliveryDaysAheadIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_delivery_days_ahead");
        int inTakeawayReadinessIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness");
        int inTakeawayDaysAheadIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead");
        int minGuestsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_configuration_min_guests_count");
        int maxGuestsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_configuration_max_guests_count");
        int minReservationTimeIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_configuration_min_reservation_time");
        int fullyReservedIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "permission_reservation_configuration_fully_reserved");
        // Column groups with the booking_param_ and pre_order_param_ prefixes become the
        // BookingParams and PreOrderParams objects assigned to the Shop after it is built.
        int bookingDateIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_date");
        int bookingTimeFromIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_time_from");
        int bookingTimeToIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_time_to");
        int bookingReserveOneTableIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_reserve_one_table");
        int bookingGuestsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_guests_count");
        int bookingChildGuestsCountIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_child_guests_count");
        int bookingPreOrderFlagIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_pre_order_flag");
        int bookingSmokingPlaceFlagIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_smoking_place_flag");
        int bookingCommentIndex = com.google.android.play.core.appupdate.p_2.L(cursor, "booking_param_comment");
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
        // getCount only sets the starting capacity; the list still grows through add as rows are
        // read.
        ArrayList shops = new ArrayList(cursor.getCount());
        // moveToNext advances before each read, so a cursor at its start position yields every row
        // once. A cursor with no rows skips the body and returns an empty list.
        while (cursor.moveToNext()) {
            // id is read with no isNull check, unlike almost every other column, and becomes the
            // first constructor argument of Shop.
            int id = cursor.getInt(idIndex);
            String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
            String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
            String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
            String schedule = cursor.isNull(scheduleIndex) ? null : cursor.getString(scheduleIndex);
            // Flags are stored as integers and decoded in two steps: first the nullable Integer,
            // then Boolean where any nonzero value is true. For example 1 or 2 gives TRUE, 0 gives
            // FALSE, and NULL gives null, so three states are preserved.
            Integer isPendingValue = cursor.isNull(isPendingIndex) ? null : Integer.valueOf(cursor.getInt(isPendingIndex));
            Boolean isPending = isPendingValue == null ? null : isPendingValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
            String thumbLogoUrl = cursor.isNull(thumbLogoUrlIndex) ? null : cursor.getString(thumbLogoUrlIndex);
            String thumbPhotoUrl = cursor.isNull(thumbPhotoUrlIndex) ? null : cursor.getString(thumbPhotoUrlIndex);
            String thumbPhotoUrls = cursor.isNull(thumbPhotoUrlsIndex) ? null : cursor.getString(thumbPhotoUrlsIndex);
            // Local alias for the converter holder, reused for every converter call in this row.
            ShopChainDaoImpl shopDao_Impl = this.converters;
            // Calling getClass on the converter field dereferences it, so a null
            // stringListConverter throws NullPointerException here even though the decoding below
            // goes through a static method.
            shopDao_Impl.stringListConverter.getClass();
            // The raw thumb_photo_urls text is passed on even when it was NULL; the list handed to
            // Shop is whatever the static fromString returns for that input.
            List photoUrls = StringListConverter.fromString(thumbPhotoUrls);
            String services = cursor.isNull(servicesIndex) ? null : cursor.getString(servicesIndex);
            // The services column is decoded by the shopServiceConverter instance held by the DAO,
            // again with a possibly null string.
            List<ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService> serviceList = shopDao_Impl.shopServiceConverter.fromString(services);
            // distance keeps SQL NULL as a null Float, so an unknown distance is not confused with
            // 0.
            Float distance = cursor.isNull(distanceIndex) ? null : Float.valueOf(cursor.getFloat(distanceIndex));
            // Each embedded object is left null when all of its columns are null
            ua.com.wl.dlp.data.db.entities.embedded.shop.Location location;
            // Example: lat NULL and lng "30.5" still build Location(null, "30.5"); only when both
            // columns are NULL is location left null. Both coordinates are read as text, not as
            // numbers.
            if (cursor.isNull(locationLatIndex) && cursor.isNull(locationLngIndex)) {
                location = null;
            } else {
                String latitude = cursor.isNull(locationLatIndex) ? null : cursor.getString(locationLatIndex);
                String longitude = cursor.isNull(locationLngIndex) ? null : cursor.getString(locationLngIndex);
                location = new ua.com.wl.dlp.data.db.entities.embedded.shop.Location(latitude, longitude);
            }
            // Contacts is built when any of the four contact columns is non-null, and the missing
            // ones become null fields; all four NULL gives contacts == null.
            ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts contacts = (cursor.isNull(contactPhoneIndex) && cursor.isNull(contactHomePageUrlIndex) && cursor.isNull(contactFacebookPageUrlIndex) && cursor.isNull(contactInstagramPageUrlIndex)) ? null : new ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts(cursor.isNull(contactPhoneIndex) ? null : cursor.getString(contactPhoneIndex), cursor.isNull(contactHomePageUrlIndex) ? null : cursor.getString(contactHomePageUrlIndex), cursor.isNull(contactFacebookPageUrlIndex) ? null : cursor.getString(contactFacebookPageUrlIndex), cursor.isNull(contactInstagramPageUrlIndex) ? null : cursor.getString(contactInstagramPageUrlIndex));
            ShopPermissions shopPermissions;
            // This test covers all 33 permission columns, including every nested payment, time and
            // reservation column, so ShopPermissions is null only when the whole group is NULL. A
            // single non-null nested column, such as one reservation count, is enough to create a
            // ShopPermissions whose other fields are null.
            if (cursor.isNull(cashBackIndex) && cursor.isNull(isBookingAllowedIndex) && cursor.isNull(isPreOrderAllowedIndex) && cursor.isNull(isDeliveryAllowedIndex) && cursor.isNull(isTakeawayAllowedIndex) && cursor.isNull(isInPlaceAllowedIndex) && cursor.isNull(isOnlinePaymentAvailableIndex) && cursor.isNull(deliveryMinimalAmountIndex) && cursor.isNull(deliveryPossiblePricesIndex) && cursor.isNull(preOrderWorkScheduleIndex) && cursor.isNull(reservationWorkScheduleIndex) && cursor.isNull(rewardReceiptIndex) && cursor.isNull(rewardRegularIndex) && cursor.isNull(happyHoursIndex) && cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex) && cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex) && cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex) && cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex) && cursor.isNull(inDeliveryReadinessIndex) && cursor.isNull(inDeliveryDaysAheadIndex) && cursor.isNull(inTakeawayReadinessIndex) && cursor.isNull(inTakeawayDaysAheadIndex) && cursor.isNull(minGuestsCountIndex) && cursor.isNull(maxGuestsCountIndex) && cursor.isNull(minReservationTimeIndex) && cursor.isNull(fullyReservedIndex)) {
                shopPermissions = null;
            } else {
                // cashBack stays an integer value rather than being turned into a flag.
                Integer cashBack = cursor.isNull(cashBackIndex) ? null : Integer.valueOf(cursor.getInt(cashBackIndex));
                Integer isBookingAllowedValue = cursor.isNull(isBookingAllowedIndex) ? null : Integer.valueOf(cursor.getInt(isBookingAllowedIndex));
                Boolean isBookingAllowed = isBookingAllowedValue == null ? null : isBookingAllowedValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                Integer isPreOrderAllowedValue = cursor.isNull(isPreOrderAllowedIndex) ? null : Integer.valueOf(cursor.getInt(isPreOrderAllowedIndex));
                Boolean isPreOrderAllowed = isPreOrderAllowedValue == null ? null : isPreOrderAllowedValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                Integer isDeliveryAllowedValue = cursor.isNull(isDeliveryAllowedIndex) ? null : Integer.valueOf(cursor.getInt(isDeliveryAllowedIndex));
                Boolean isDeliveryAllowed = isDeliveryAllowedValue == null ? null : isDeliveryAllowedValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                Integer isTakeawayAllowedValue = cursor.isNull(isTakeawayAllowedIndex) ? null : Integer.valueOf(cursor.getInt(isTakeawayAllowedIndex));
                Boolean isTakeawayAllowed = isTakeawayAllowedValue == null ? null : isTakeawayAllowedValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                Integer isInPlaceAllowedValue = cursor.isNull(isInPlaceAllowedIndex) ? null : Integer.valueOf(cursor.getInt(isInPlaceAllowedIndex));
                Boolean isInPlaceAllowed = isInPlaceAllowedValue == null ? null : isInPlaceAllowedValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                Integer isOnlinePaymentAvailableValue = cursor.isNull(isOnlinePaymentAvailableIndex) ? null : Integer.valueOf(cursor.getInt(isOnlinePaymentAvailableIndex));
                Boolean isOnlinePaymentAvailable = isOnlinePaymentAvailableValue == null ? null : isOnlinePaymentAvailableValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                // The minimal delivery amount is kept as text exactly as stored.
                String minimalAmount = cursor.isNull(deliveryMinimalAmountIndex) ? null : cursor.getString(deliveryMinimalAmountIndex);
                // The possible delivery prices, the pre-order work schedule and the reservation
                // schedule are each stored as a single text column and decoded into lists by the
                // matching DAO converter instance.
                String possiblePricesString = cursor.isNull(deliveryPossiblePricesIndex) ? null : cursor.getString(deliveryPossiblePricesIndex);
                List<DeliveryPrice> possiblePrices = shopDao_Impl.possiblePricesConverter.fromString(possiblePricesString);
                String workScheduleString = cursor.isNull(preOrderWorkScheduleIndex) ? null : cursor.getString(preOrderWorkScheduleIndex);
                List<WorkSchedule> workSchedule = shopDao_Impl.workScheduleConverter.fromString(workScheduleString);
                String reservationScheduleString = cursor.isNull(reservationWorkScheduleIndex) ? null : cursor.getString(reservationWorkScheduleIndex);
                List<ReservationWorkSchedule> reservationSchedule = shopDao_Impl.reservationScheduleConverter.fromString(reservationScheduleString);
                Integer rewardReceiptValue = cursor.isNull(rewardReceiptIndex) ? null : Integer.valueOf(cursor.getInt(rewardReceiptIndex));
                Boolean rewardReceipt = rewardReceiptValue == null ? null : rewardReceiptValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                Integer rewardRegularValue = cursor.isNull(rewardRegularIndex) ? null : Integer.valueOf(cursor.getInt(rewardRegularIndex));
                Boolean rewardRegular = rewardRegularValue == null ? null : rewardRegularValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                Integer happyHoursValue = cursor.isNull(happyHoursIndex) ? null : Integer.valueOf(cursor.getInt(happyHoursIndex));
                Boolean happyHours = happyHoursValue == null ? null : happyHoursValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                PreOrderPaymentOptions preOrderPaymentOptions;
                // Payment options are nested two levels deep, and each level is null only if all
                // of its columns are NULL. Example: only in_delivery_by_cash = 1 gives
                // PreOrderPaymentOptions(null, PaymentOptions(TRUE, null, null), null).
                if (cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex) && cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex) && cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex)) {
                    preOrderPaymentOptions = null;
                } else {
                    PaymentOptions inPlacePayment;
                    // In-place payment needs at least one of its three columns to be non-null;
                    // otherwise it stays null inside a parent that still exists.
                    if (cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex)) {
                        inPlacePayment = null;
                    } else {
                        Integer byCashValue = cursor.isNull(inPlaceByCashIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceByCashIndex));
                        Boolean byCash = byCashValue == null ? null : byCashValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                        Integer byCardValue = cursor.isNull(inPlaceByCardIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceByCardIndex));
                        Boolean byCard = byCardValue == null ? null : byCardValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                        Integer onlineValue = cursor.isNull(inPlaceOnlineIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceOnlineIndex));
                        // The online flag is decoded inline as the third argument, so the argument
                        // order is cash, card, online.
                        inPlacePayment = new PaymentOptions(byCash, byCard, onlineValue == null ? null : onlineValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE);
                    }
                    PaymentOptions inDeliveryPayment;
                    // Same three-column rule and argument order as the in-place group, applied to
                    // the delivery columns.
                    if (cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex)) {
                        inDeliveryPayment = null;
                    } else {
                        Integer byCashValue = cursor.isNull(inDeliveryByCashIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryByCashIndex));
                        Boolean byCash = byCashValue == null ? null : byCashValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                        Integer byCardValue = cursor.isNull(inDeliveryByCardIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryByCardIndex));
                        Boolean byCard = byCardValue == null ? null : byCardValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                        Integer onlineValue = cursor.isNull(inDeliveryOnlineIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryOnlineIndex));
                        inDeliveryPayment = new PaymentOptions(byCash, byCard, onlineValue == null ? null : onlineValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE);
                    }
                    PaymentOptions inTakeawayPayment;
                    // Same rule again for the takeaway columns.
                    if (cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex)) {
                        inTakeawayPayment = null;
                    } else {
                        Integer byCashValue = cursor.isNull(inTakeawayByCashIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayByCashIndex));
                        Boolean byCash = byCashValue == null ? null : byCashValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                        Integer byCardValue = cursor.isNull(inTakeawayByCardIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayByCardIndex));
                        Boolean byCard = byCardValue == null ? null : byCardValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                        Integer onlineValue = cursor.isNull(inTakeawayOnlineIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayOnlineIndex));
                        inTakeawayPayment = new PaymentOptions(byCash, byCard, onlineValue == null ? null : onlineValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE);
                    }
                    // The three groups are passed in place, delivery, takeaway order, and any of
                    // them may be null.
                    preOrderPaymentOptions = new PreOrderPaymentOptions(inPlacePayment, inDeliveryPayment, inTakeawayPayment);
                }
                PreOrderDeliveryOptions preOrderDeliveryOptions;
                // Delivery time options follow the same two-level rule with two columns per mode.
                // Example: only in_takeaway_days_ahead = 3 gives PreOrderDeliveryOptions(null,
                // null, TimeOptions(null, 3)).
                if (cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex) && cursor.isNull(inDeliveryReadinessIndex) && cursor.isNull(inDeliveryDaysAheadIndex) && cursor.isNull(inTakeawayReadinessIndex) && cursor.isNull(inTakeawayDaysAheadIndex)) {
                    preOrderDeliveryOptions = null;
                } else {
                    // TimeOptions receives the expected readiness first and days ahead second;
                    // both are nullable Integers.
                    TimeOptions inPlaceTime = (cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex)) ? null : new TimeOptions(cursor.isNull(inPlaceReadinessIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceReadinessIndex)), cursor.isNull(inPlaceDaysAheadIndex) ? null : Integer.valueOf(cursor.getInt(inPlaceDaysAheadIndex)));
                    TimeOptions inDeliveryTime = (cursor.isNull(inDeliveryReadinessIndex) && cursor.isNull(inDeliveryDaysAheadIndex)) ? null : new TimeOptions(cursor.isNull(inDeliveryReadinessIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryReadinessIndex)), cursor.isNull(inDeliveryDaysAheadIndex) ? null : Integer.valueOf(cursor.getInt(inDeliveryDaysAheadIndex)));
                    TimeOptions inTakeawayTime = (cursor.isNull(inTakeawayReadinessIndex) && cursor.isNull(inTakeawayDaysAheadIndex)) ? null : new TimeOptions(cursor.isNull(inTakeawayReadinessIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayReadinessIndex)), cursor.isNull(inTakeawayDaysAheadIndex) ? null : Integer.valueOf(cursor.getInt(inTakeawayDaysAheadIndex)));
                    preOrderDeliveryOptions = new PreOrderDeliveryOptions(inPlaceTime, inDeliveryTime, inTakeawayTime);
                }
                ReservationConfiguration reservationConfiguration;
                // The reservation configuration exists if any of its four columns is non-null. The
                // three counts stay Integers, and only fully_reserved is decoded as a flag.
                if (cursor.isNull(minGuestsCountIndex) && cursor.isNull(maxGuestsCountIndex) && cursor.isNull(minReservationTimeIndex) && cursor.isNull(fullyReservedIndex)) {
                    reservationConfiguration = null;
                } else {
                    Integer minGuestsCount = cursor.isNull(minGuestsCountIndex) ? null : Integer.valueOf(cursor.getInt(minGuestsCountIndex));
                    Integer maxGuestsCount = cursor.isNull(maxGuestsCountIndex) ? null : Integer.valueOf(cursor.getInt(maxGuestsCountIndex));
                    Integer minReservationTime = cursor.isNull(minReservationTimeIndex) ? null : Integer.valueOf(cursor.getInt(minReservationTimeIndex));
                    Integer fullyReservedValue = cursor.isNull(fullyReservedIndex) ? null : Integer.valueOf(cursor.getInt(fullyReservedIndex));
                    Boolean fullyReserved = fullyReservedValue == null ? null : fullyReservedValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                    reservationConfiguration = new ReservationConfiguration(minGuestsCount, maxGuestsCount, minReservationTime, fullyReserved);
                }
                // The argument order follows the ShopPermissions constructor, not the column
                // lookup order: the payment and delivery options come before the minimal amount,
                // and the reservation configuration comes before its schedule. Several
                // neighbouring arguments share the Boolean type, so swapping two of them would
                // still compile.
                shopPermissions = new ShopPermissions(cashBack, isBookingAllowed, isPreOrderAllowed, isDeliveryAllowed, isTakeawayAllowed, isInPlaceAllowed, isOnlinePaymentAvailable, preOrderPaymentOptions, preOrderDeliveryOptions, minimalAmount, possiblePrices, workSchedule, reservationConfiguration, reservationSchedule, rewardReceipt, rewardRegular, happyHours);
            }
            ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams bookingParams;
            // BookingParams is null only when all nine booking_param_ columns are NULL.
            if (cursor.isNull(bookingDateIndex) && cursor.isNull(bookingTimeFromIndex) && cursor.isNull(bookingTimeToIndex) && cursor.isNull(bookingReserveOneTableIndex) && cursor.isNull(bookingGuestsCountIndex) && cursor.isNull(bookingChildGuestsCountIndex) && cursor.isNull(bookingPreOrderFlagIndex) && cursor.isNull(bookingSmokingPlaceFlagIndex) && cursor.isNull(bookingCommentIndex)) {
                bookingParams = null;
            } else {
                String date = cursor.isNull(bookingDateIndex) ? null : cursor.getString(bookingDateIndex);
                String timeFrom = cursor.isNull(bookingTimeFromIndex) ? null : cursor.getString(bookingTimeFromIndex);
                String timeTo = cursor.isNull(bookingTimeToIndex) ? null : cursor.getString(bookingTimeToIndex);
                Integer reserveOneTableValue = cursor.isNull(bookingReserveOneTableIndex) ? null : Integer.valueOf(cursor.getInt(bookingReserveOneTableIndex));
                Boolean reserveOneTable = reserveOneTableValue == null ? null : reserveOneTableValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                // The guest and child guest counts are read as text, not as integers, while the
                // reserve-one-table, pre-order and smoking-place flags use the integer-to-Boolean
                // decoding.
                String guestsCount = cursor.isNull(bookingGuestsCountIndex) ? null : cursor.getString(bookingGuestsCountIndex);
                String childGuestsCount = cursor.isNull(bookingChildGuestsCountIndex) ? null : cursor.getString(bookingChildGuestsCountIndex);
                Integer preOrderFlagValue = cursor.isNull(bookingPreOrderFlagIndex) ? null : Integer.valueOf(cursor.getInt(bookingPreOrderFlagIndex));
                Boolean preOrderFlag = preOrderFlagValue == null ? null : preOrderFlagValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                Integer smokingPlaceFlagValue = cursor.isNull(bookingSmokingPlaceFlagIndex) ? null : Integer.valueOf(cursor.getInt(bookingSmokingPlaceFlagIndex));
                Boolean smokingPlaceFlag = smokingPlaceFlagValue == null ? null : smokingPlaceFlagValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                String bookingComment = cursor.isNull(bookingCommentIndex) ? null : cursor.getString(bookingCommentIndex);
                bookingParams = new ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams(date, timeFrom, timeTo, reserveOneTable, guestsCount, childGuestsCount, preOrderFlag, smokingPlaceFlag, bookingComment);
            }
            ua.com.wl.dlp.data.db.entities.embedded.shop.PreOrderParams preOrderParams;
            // PreOrderParams is null only when all seventeen pre_order_param_ columns are NULL;
            // otherwise each missing value becomes a null field.
            if (cursor.isNull(preOrderDateIndex) && cursor.isNull(preOrderTimeIndex) && cursor.isNull(preOrderCommentIndex) && cursor.isNull(deliveryTypeIndex) && cursor.isNull(streetNameIndex) && cursor.isNull(houseNumberIndex) && cursor.isNull(houseEntranceIndex) && cursor.isNull(intercomCodeIndex) && cursor.isNull(floorNumberIndex) && cursor.isNull(officeNumberIndex) && cursor.isNull(tableNumberIndex) && cursor.isNull(personsCountIndex) && cursor.isNull(paymentMethodIndex) && cursor.isNull(useBonusesIndex) && cursor.isNull(bonusesAmountIndex) && cursor.isNull(paymentBanknoteIndex) && cursor.isNull(operatorCallbackIndex)) {
                preOrderParams = null;
            } else {
                String preOrderDate = cursor.isNull(preOrderDateIndex) ? null : cursor.getString(preOrderDateIndex);
                String preOrderTime = cursor.isNull(preOrderTimeIndex) ? null : cursor.getString(preOrderTimeIndex);
                String preOrderComment = cursor.isNull(preOrderCommentIndex) ? null : cursor.getString(preOrderCommentIndex);
                String deliveryTypeString = cursor.isNull(deliveryTypeIndex) ? null : cursor.getString(deliveryTypeIndex);
                // Dereferencing the converter field makes a null deliveryTypeConverter throw
                // before the static fromString decodes the delivery type text.
                shopDao_Impl.deliveryTypeConverter.getClass();
                PreOrderDeliveryType deliveryType = DeliveryTypeConverter.fromString(deliveryTypeString);
                String streetName = cursor.isNull(streetNameIndex) ? null : cursor.getString(streetNameIndex);
                String houseNumber = cursor.isNull(houseNumberIndex) ? null : cursor.getString(houseNumberIndex);
                String houseEntrance = cursor.isNull(houseEntranceIndex) ? null : cursor.getString(houseEntranceIndex);
                String intercomCode = cursor.isNull(intercomCodeIndex) ? null : cursor.getString(intercomCodeIndex);
                String floorNumber = cursor.isNull(floorNumberIndex) ? null : cursor.getString(floorNumberIndex);
                String officeNumber = cursor.isNull(officeNumberIndex) ? null : cursor.getString(officeNumberIndex);
                // The table number and persons count are also kept as text.
                String tableNumber = cursor.isNull(tableNumberIndex) ? null : cursor.getString(tableNumberIndex);
                String personsCount = cursor.isNull(personsCountIndex) ? null : cursor.getString(personsCountIndex);
                String paymentMethodString = cursor.isNull(paymentMethodIndex) ? null : cursor.getString(paymentMethodIndex);
                // Same pattern for the payment method: the field is dereferenced first, then the
                // static converter is called.
                shopDao_Impl.paymentMethodConverter.getClass();
                PreOrderPaymentMethod paymentMethod = PaymentMethodConverter.fromString(paymentMethodString);
                Integer useBonusesValue = cursor.isNull(useBonusesIndex) ? null : Integer.valueOf(cursor.getInt(useBonusesIndex));
                Boolean useBonuses = useBonusesValue == null ? null : useBonusesValue.intValue() != 0 ? Boolean.TRUE : Boolean.FALSE;
                // The bonuses amount and payment banknote stay as text; only use_bonuses is
                // decoded as a flag.
                String bonusesAmount = cursor.isNull(bonusesAmountIndex) ? null : cursor.getString(bonusesAmountIndex);
                String paymentBanknote = cursor.isNull(paymentBanknoteIndex) ? null : cursor.getString(paymentBanknoteIndex);
                String operatorCallbackString = cursor.isNull(operatorCallbackIndex) ? null : cursor.getString(operatorCallbackIndex);
                // Same pattern for the operator callback value, which is decoded from possibly
                // null text.
                shopDao_Impl.operatorCallbackConverter.getClass();
                PreOrderOperatorCallback operatorCallback = OperatorCallbackConverter.fromString(operatorCallbackString);
                preOrderParams = new ua.com.wl.dlp.data.db.entities.embedded.shop.PreOrderParams(preOrderDate, preOrderTime, preOrderComment, deliveryType, streetName, houseNumber, houseEntrance, intercomCode, floorNumber, officeNumber, tableNumber, personsCount, paymentMethod, useBonuses, bonusesAmount, paymentBanknote, operatorCallback);
            }
            // The constructor takes location right after address and schedule after contacts'
            // neighbour location, so its argument order differs from the column order; booking and
            // pre-order params are not constructor arguments.
            Shop shop = new Shop(id, name, about, address, location, schedule, contacts, isPending, shopPermissions, thumbLogoUrl, thumbPhotoUrl, photoUrls, serviceList, distance);
            // Without an isNull check, is_current becomes a primitive boolean, true for any
            // nonzero value.
            shop.isCurrent = cursor.getInt(isCurrentIndex) != 0;
            // index_in_response is copied as a primitive int, again without a null check.
            shop.indexInResponse = cursor.getInt(indexInResponseIndex);
            // The embedded booking and pre-order objects, possibly null, are attached after
            // construction, along with the two fields above.
            shop.bookingParams = bookingParams;
            shop.preOrderParams = preOrderParams;
            // Rows are appended in cursor order, so the list keeps the order the query returned.
            shops.add(shop);
        }
        // The returned list holds exactly one Shop per row of this page's cursor.
        return shops;
    }

    /**
     * The query, database and table names are passed to LimitOffsetPagingSource, which uses them
     * to load pages. The DAO instance is kept only for its converters.
     */
    public ShopPagingSource5(ShopChainDaoImpl shopDao_Impl, RoomSQLiteQuery query, RoomDatabase database, String... tables) {
        super(query, database, tables);
        // Assigned after the super call, before any page can be converted, so convertRows always
        // finds the converter holder set to the value passed in.
        converters = shopDao_Impl;
    }
}
