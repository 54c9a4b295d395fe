/*
 * Builds Shop objects from each page of a Room limit/offset query, so the paging library can load
 * a shop list from the local database one page at a time. The Room base class runs the query for a
 * page and passes the resulting cursor to convertRows. convertRows looks up every column position
 * once, then walks the rows and builds one Shop per row. It regroups the flat, prefixed columns
 * into nested value objects: location, contacts, permissions with their payment, delivery-time and
 * reservation parts, booking parameters and pre-order parameters. Text columns holding lists or
 * enum values go through the converters in common_converters, which the constructor stores.
 */
package app.data.dao;

import static com.google.android.play.core.appupdate.p_2.L;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import java.util.ArrayList;
import java.util.List;

import r9.StringListConverter;
import bg.DeliveryTypeConverter;
import bg.OperatorCallbackConverter;
import bg.PaymentMethodConverter;
import dh.Shop;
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
 * Paging source over the Shop table. It extends Room's LimitOffsetPagingSource, which wraps the
 * query in LIMIT/OFFSET for each page and invalidates itself when the observed tables change. The
 * only thing added here is the cursor-to-Shop mapping, plus the converter set that mapping needs.
 */
public final class ShopPagingSource4 extends LimitOffsetPagingSource<Shop> {
   /**
    * Converter set shared by every row and every page. The services list, delivery prices, work
    * schedule and reservation schedule columns are decoded through its members. It must be
    * non-null, because convertRows dereferences it for the first row of any non-empty cursor.
    */
   public final ShopConverters common_converters;

   /**
    * Called by the base class with the cursor for one page. The list it returns becomes that
    * page's data, in cursor order.
    */
   @Override
   public final ArrayList<Shop> convertRows(Cursor cursor) {
      // Column positions are resolved once per cursor rather than once per row. Each int is then
      // passed as a column position to the isNull and get calls in the loop below, so the names
      // here must match the query's result columns exactly.
      int isCurrentIndex = L(cursor, "is_current");
      int idIndex = L(cursor, "id");
      int nameIndex = L(cursor, "name");
      int aboutIndex = L(cursor, "about");
      int addressIndex = L(cursor, "address");
      int scheduleIndex = L(cursor, "schedule");
      int isPendingIndex = L(cursor, "is_pending");
      int thumbLogoUrlIndex = L(cursor, "thumb_logo_url");
      int thumbPhotoUrlIndex = L(cursor, "thumb_photo_url");
      int thumbPhotoUrlsIndex = L(cursor, "thumb_photo_urls");
      int servicesIndex = L(cursor, "services");
      int distanceIndex = L(cursor, "distance");
      int indexInResponseIndex = L(cursor, "index_in_response");
      int locationLatIndex = L(cursor, "location_lat");
      int locationLngIndex = L(cursor, "location_lng");
      int contactPhoneIndex = L(cursor, "contact_phone");
      int contactHomePageUrlIndex = L(cursor, "contact_home_page_url");
      int contactFacebookPageUrlIndex = L(cursor, "contact_facebook_page_url");
      int contactInstagramPageUrlIndex = L(cursor, "contact_instagram_page_url");
      // Every column from here to the last payment, delivery-time and reservation column belongs
      // to the ShopPermissions group. Any of these names is also one of the null checks that
      // decide whether permissions is built at all.
      int cashBackIndex = L(cursor, "permission_cash_back");
      int bookingAllowedIndex = L(cursor, "permission_is_booking_allowed");
      int preOrderAllowedIndex = L(cursor, "permission_is_pre_order_allowed");
      int deliveryAllowedIndex = L(cursor, "permission_is_delivery_allowed");
      int takeawayAllowedIndex = L(cursor, "permission_is_takeaway_allowed");
      int inPlaceAllowedIndex = L(cursor, "permission_is_in_place_allowed");
      int onlinePaymentAvailableIndex = L(cursor, "permission_is_online_payment_available");
      int deliveryMinimalAmountIndex = L(cursor, "permission_pre_order_delivery_minimal_amount");
      int deliveryPossiblePricesIndex = L(cursor, "permission_pre_order_delivery_possible_prices");
      int availableWorkScheduleIndex = L(cursor, "permission_pre_order_available_work_schedule");
      int reservationWorkScheduleIndex = L(cursor, "permission_reservation_work_schedule");
      int rewardReceiptIndex = L(cursor, "permission_reward_receipt");
      int rewardRegularIndex = L(cursor, "permission_reward_regular");
      int happyHoursIndex = L(cursor, "permission_happy_hours");
      int inPlaceByCashIndex = L(cursor, "permission_pre_order_payment_options_option_in_place_by_cash");
      int inPlaceByCardIndex = L(cursor, "permission_pre_order_payment_options_option_in_place_by_card");
      int inPlaceOnlineIndex = L(cursor, "permission_pre_order_payment_options_option_in_place_online");
      int inDeliveryByCashIndex = L(cursor, "permission_pre_order_payment_options_option_in_delivery_by_cash");
      int inDeliveryByCardIndex = L(cursor, "permission_pre_order_payment_options_option_in_delivery_by_card");
      int inDeliveryOnlineIndex = L(cursor, "permission_pre_order_payment_options_option_in_delivery_online");
      int inTakeawayByCashIndex = L(cursor, "permission_pre_order_payment_options_option_in_takeaway_by_cash");
      int inTakeawayByCardIndex = L(cursor, "permission_pre_order_payment_options_option_in_takeaway_by_card");
      int inTakeawayOnlineIndex = L(cursor, "permission_pre_order_payment_options_option_in_takeaway_online");
      int inPlaceReadinessIndex = L(cursor, "permission_pre_order_delivery_options_option_time_in_place_expected_readiness");
      int inPlaceDaysAheadIndex = L(cursor, "permission_pre_order_delivery_options_option_time_in_place_days_ahead");
      int inDeliveryReadinessIndex = L(cursor, "permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness");
      int inDeliveryDaysAheadIndex = L(cursor, "permission_pre_order_delivery_options_option_time_in_delivery_days_ahead");
      int inTakeawayReadinessIndex = L(cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness");
      int inTakeawayDaysAheadIndex = L(cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead");
      int minGuestsCountIndex = L(cursor, "permission_reservation_configuration_min_guests_count");
      int maxGuestsCountIndex = L(cursor, "permission_reservation_configuration_max_guests_count");
      int minReservationTimeIndex = L(cursor, "permission_reservation_configuration_min_reservation_time");
      int fullyReservedIndex = L(cursor, "permission_reservation_configuration_fully_reserved");
      // The booking_param_ and pre_order_param_ columns feed BookingParams and ShopPreOrderParams.
      // These are assigned to the Shop after construction, not passed to its constructor.
      int bookingDateIndex = L(cursor, "booking_param_date");
      int bookingTimeFromIndex = L(cursor, "booking_param_time_from");
      int bookingTimeToIndex = L(cursor, "booking_param_time_to");
      int reserveOneTableIndex = L(cursor, "booking_param_reserve_one_table");
      int guestsCountIndex = L(cursor, "booking_param_guests_count");
      int childGuestsCountIndex = L(cursor, "booking_param_child_guests_count");
      int bookingPreOrderFlagIndex = L(cursor, "booking_param_pre_order_flag");
      int smokingPlaceFlagIndex = L(cursor, "booking_param_smoking_place_flag");
      int bookingCommentIndex = L(cursor, "booking_param_comment");
      int preOrderDateIndex = L(cursor, "pre_order_param_date");
      int preOrderTimeIndex = L(cursor, "pre_order_param_time");
      int preOrderCommentIndex = L(cursor, "pre_order_param_comment");
      int deliveryTypeIndex = L(cursor, "pre_order_param_delivery_type");
      int streetNameIndex = L(cursor, "pre_order_param_street_name");
      int houseNumberIndex = L(cursor, "pre_order_param_house_number");
      int houseEntranceIndex = L(cursor, "pre_order_param_house_entrance");
      int intercomCodeIndex = L(cursor, "pre_order_param_intercom_code");
      int floorNumberIndex = L(cursor, "pre_order_param_floor_number");
      int officeNumberIndex = L(cursor, "pre_order_param_office_number");
      int tableNumberIndex = L(cursor, "pre_order_param_table_number");
      int personsCountIndex = L(cursor, "pre_order_param_persons_count");
      int paymentMethodIndex = L(cursor, "pre_order_param_payment_method");
      int useBonusesIndex = L(cursor, "pre_order_param_use_bonuses");
      int bonusesAmountIndex = L(cursor, "pre_order_param_bonuses_amount");
      int paymentBanknoteIndex = L(cursor, "pre_order_param_payment_banknote");
      int operatorCallbackIndex = L(cursor, "pre_order_param_operator_callback");
      // Sized to the page's row count, so adding one Shop per row never forces the list to grow.
      ArrayList<Shop> shops = new ArrayList<>(cursor.getCount());

      // moveToNext advances through every row once and returns false past the last one. An empty
      // page therefore yields an empty list, not null.
      while(cursor.moveToNext()) {
         // The id is read as a primitive with no null check, unlike the nullable text columns next
         // to it.
         int id = cursor.getInt(idIndex);
         // Stays null unless at least one pre-order column in this row is non-null. It is declared
         // per iteration, so one row's value never carries over to the next.
         ShopPreOrderParams preOrderParams = null;
         // Holds the raw operator-callback text only when that column is non-null. Otherwise the
         // converter further down receives null.
         String operatorCallbackValue = null;
         // Each nullable column follows the same pattern: isNull first, then the typed getter.
         // That way SQL NULL becomes Java null rather than whatever default the getter would
         // produce.
         String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
         String about = cursor.isNull(aboutIndex) ? null : cursor.getString(aboutIndex);
         String address = cursor.isNull(addressIndex) ? null : cursor.getString(addressIndex);
         String schedule = cursor.isNull(scheduleIndex) ? null : cursor.getString(scheduleIndex);
         // Booleans are stored as integers. A nullable Integer is read first, then any non-zero
         // value becomes true. For example 1 or 2 gives true, 0 gives false, and NULL stays null,
         // so the three-state meaning is kept.
         Integer isPendingValue = cursor.isNull(isPendingIndex) ? null : cursor.getInt(isPendingIndex);
         Boolean isPending = isPendingValue == null ? null : isPendingValue != 0;
         String thumbLogoUrl = cursor.isNull(thumbLogoUrlIndex) ? null : cursor.getString(thumbLogoUrlIndex);
         String thumbPhotoUrl = cursor.isNull(thumbPhotoUrlIndex) ? null : cursor.getString(thumbPhotoUrlIndex);
         String thumbPhotoUrlsValue = cursor.isNull(thumbPhotoUrlsIndex) ? null : cursor.getString(thumbPhotoUrlsIndex);
         // Cached in a local so the converter calls further down in this row don't re-read the
         // field.
         ShopConverters converters = this.common_converters;
         // The photo URL list is decoded from a single text column by a static converter. Unlike
         // the other list columns, it does not use the shared converter set.
         List thumbPhotoUrls = StringListConverter.fromString(thumbPhotoUrlsValue);
         String servicesValue = cursor.isNull(servicesIndex) ? null : cursor.getString(servicesIndex);
         // Decoded even when the column is NULL, so the services value is whatever the converter
         // returns for null input.
         List<ShopService> services = converters.shopServiceConverter.fromString(servicesValue);
         // Boxed so that a NULL distance stays null instead of becoming a number.
         Float distance = cursor.isNull(distanceIndex) ? null : Float.valueOf(cursor.getFloat(distanceIndex));

         // Embedded objects stay null when all of their columns are null.
         ShopLocation location;
         // With lat NULL and lng "50.4" the else branch runs, giving ShopLocation(null, "50.4").
         // Only both NULL gives a null location.
         if (cursor.isNull(locationLatIndex) && cursor.isNull(locationLngIndex)) {
            location = null;
         } else {
            // Coordinates are read as text, not as numbers, and handed to ShopLocation unchanged.
            String lat = cursor.isNull(locationLatIndex) ? null : cursor.getString(locationLatIndex);
            String lng = cursor.isNull(locationLngIndex) ? null : cursor.getString(locationLngIndex);
            location = new ShopLocation(lat, lng);
         }

         Contacts contacts;
         // Contacts is built as soon as any one of its four columns is non-null. Missing fields
         // inside it stay null.
         if (cursor.isNull(contactPhoneIndex)
            && cursor.isNull(contactHomePageUrlIndex)
            && cursor.isNull(contactFacebookPageUrlIndex)
            && cursor.isNull(contactInstagramPageUrlIndex)) {
            contacts = null;
         } else {
            String phone = cursor.isNull(contactPhoneIndex) ? null : cursor.getString(contactPhoneIndex);
            String homePageUrl = cursor.isNull(contactHomePageUrlIndex) ? null : cursor.getString(contactHomePageUrlIndex);
            String facebookPageUrl = cursor.isNull(contactFacebookPageUrlIndex) ? null : cursor.getString(contactFacebookPageUrlIndex);
            String instagramPageUrl = cursor.isNull(contactInstagramPageUrlIndex) ? null : cursor.getString(contactInstagramPageUrlIndex);
            contacts = new Contacts(phone, homePageUrl, facebookPageUrl, instagramPageUrl);
         }

         ShopPermissions permissions;
         // This check lists every permission column, including those of the nested payment,
         // delivery-time and reservation groups. If any one of them is non-null, a ShopPermissions
         // is built, even if all its top-level flags are null. A column added to the group must be
         // added here too, or a row with only that column set would lose it.
         if (cursor.isNull(cashBackIndex)
            && cursor.isNull(bookingAllowedIndex)
            && cursor.isNull(preOrderAllowedIndex)
            && cursor.isNull(deliveryAllowedIndex)
            && cursor.isNull(takeawayAllowedIndex)
            && cursor.isNull(inPlaceAllowedIndex)
            && cursor.isNull(onlinePaymentAvailableIndex)
            && cursor.isNull(deliveryMinimalAmountIndex)
            && cursor.isNull(deliveryPossiblePricesIndex)
            && cursor.isNull(availableWorkScheduleIndex)
            && cursor.isNull(reservationWorkScheduleIndex)
            && cursor.isNull(rewardReceiptIndex)
            && cursor.isNull(rewardRegularIndex)
            && cursor.isNull(happyHoursIndex)
            && cursor.isNull(inPlaceByCashIndex)
            && cursor.isNull(inPlaceByCardIndex)
            && cursor.isNull(inPlaceOnlineIndex)
            && cursor.isNull(inDeliveryByCashIndex)
            && cursor.isNull(inDeliveryByCardIndex)
            && cursor.isNull(inDeliveryOnlineIndex)
            && cursor.isNull(inTakeawayByCashIndex)
            && cursor.isNull(inTakeawayByCardIndex)
            && cursor.isNull(inTakeawayOnlineIndex)
            && cursor.isNull(inPlaceReadinessIndex)
            && cursor.isNull(inPlaceDaysAheadIndex)
            && cursor.isNull(inDeliveryReadinessIndex)
            && cursor.isNull(inDeliveryDaysAheadIndex)
            && cursor.isNull(inTakeawayReadinessIndex)
            && cursor.isNull(inTakeawayDaysAheadIndex)
            && cursor.isNull(minGuestsCountIndex)
            && cursor.isNull(maxGuestsCountIndex)
            && cursor.isNull(minReservationTimeIndex)
            && cursor.isNull(fullyReservedIndex)) {
            permissions = null;
         } else {
            // cashBack is an integer value, not a flag, so it is kept as an Integer with no != 0
            // conversion.
            Integer cashBack = cursor.isNull(cashBackIndex) ? null : Integer.valueOf(cursor.getInt(cashBackIndex));
            Integer bookingAllowedValue = cursor.isNull(bookingAllowedIndex) ? null : cursor.getInt(bookingAllowedIndex);
            Boolean bookingAllowed = bookingAllowedValue == null ? null : bookingAllowedValue != 0;
            Integer preOrderAllowedValue = cursor.isNull(preOrderAllowedIndex) ? null : cursor.getInt(preOrderAllowedIndex);
            Boolean preOrderAllowed = preOrderAllowedValue == null ? null : preOrderAllowedValue != 0;
            Integer deliveryAllowedValue = cursor.isNull(deliveryAllowedIndex) ? null : cursor.getInt(deliveryAllowedIndex);
            Boolean deliveryAllowed = deliveryAllowedValue == null ? null : deliveryAllowedValue != 0;
            Integer takeawayAllowedValue = cursor.isNull(takeawayAllowedIndex) ? null : cursor.getInt(takeawayAllowedIndex);
            Boolean takeawayAllowed = takeawayAllowedValue == null ? null : takeawayAllowedValue != 0;
            Integer inPlaceAllowedValue = cursor.isNull(inPlaceAllowedIndex) ? null : cursor.getInt(inPlaceAllowedIndex);
            Boolean inPlaceAllowed = inPlaceAllowedValue == null ? null : inPlaceAllowedValue != 0;
            Integer onlinePaymentAvailableValue = cursor.isNull(onlinePaymentAvailableIndex) ? null : cursor.getInt(onlinePaymentAvailableIndex);
            Boolean onlinePaymentAvailable = onlinePaymentAvailableValue == null ? null : onlinePaymentAvailableValue != 0;
            // The delivery minimal amount stays text, exactly as stored.
            String deliveryMinimalAmount = cursor.isNull(deliveryMinimalAmountIndex) ? null : cursor.getString(deliveryMinimalAmountIndex);
            String possiblePricesValue = cursor.isNull(deliveryPossiblePricesIndex) ? null : cursor.getString(deliveryPossiblePricesIndex);
            // The three list-valued permission columns are each decoded by their own member of the
            // shared converter set. Each converter receives null when its column is NULL.
            List<DeliveryPrice> possiblePrices = converters.possiblePricesConverter.fromString(possiblePricesValue);
            String workScheduleValue = cursor.isNull(availableWorkScheduleIndex) ? null : cursor.getString(availableWorkScheduleIndex);
            List<WorkSchedule> workSchedule = converters.workScheduleConverter.fromString(workScheduleValue);
            String reservationScheduleValue = cursor.isNull(reservationWorkScheduleIndex) ? null : cursor.getString(reservationWorkScheduleIndex);
            List<ReservationWorkSchedule> reservationSchedule = converters.reservationScheduleConverter.fromString(reservationScheduleValue);
            Integer rewardReceiptValue = cursor.isNull(rewardReceiptIndex) ? null : cursor.getInt(rewardReceiptIndex);
            Boolean rewardReceipt = rewardReceiptValue == null ? null : rewardReceiptValue != 0;
            Integer rewardRegularValue = cursor.isNull(rewardRegularIndex) ? null : cursor.getInt(rewardRegularIndex);
            Boolean rewardRegular = rewardRegularValue == null ? null : rewardRegularValue != 0;
            Integer happyHoursValue = cursor.isNull(happyHoursIndex) ? null : cursor.getInt(happyHoursIndex);
            Boolean happyHours = happyHoursValue == null ? null : happyHoursValue != 0;

            // The same all-null rule is applied again one level down. The payment options object
            // exists only if at least one of its nine columns is set.
            PreOrderPaymentOptions paymentOptions;
            if (cursor.isNull(inPlaceByCashIndex)
               && cursor.isNull(inPlaceByCardIndex)
               && cursor.isNull(inPlaceOnlineIndex)
               && cursor.isNull(inDeliveryByCashIndex)
               && cursor.isNull(inDeliveryByCardIndex)
               && cursor.isNull(inDeliveryOnlineIndex)
               && cursor.isNull(inTakeawayByCashIndex)
               && cursor.isNull(inTakeawayByCardIndex)
               && cursor.isNull(inTakeawayOnlineIndex)) {
               paymentOptions = null;
            } else {
               PaymentOptions inPlace;
               // Each of the three payment groups (in place, in delivery, takeaway) is checked on
               // its own. Example: if only the in-delivery by-card column is 1, then inPlace and
               // inTakeaway are null and inDelivery is PaymentOptions(null, true, null).
               if (cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex)) {
                  inPlace = null;
               } else {
                  Integer byCashValue = cursor.isNull(inPlaceByCashIndex) ? null : cursor.getInt(inPlaceByCashIndex);
                  Boolean byCash = byCashValue == null ? null : byCashValue != 0;
                  Integer byCardValue = cursor.isNull(inPlaceByCardIndex) ? null : cursor.getInt(inPlaceByCardIndex);
                  Boolean byCard = byCardValue == null ? null : byCardValue != 0;
                  Integer onlineValue = cursor.isNull(inPlaceOnlineIndex) ? null : cursor.getInt(inPlaceOnlineIndex);
                  Boolean online = onlineValue == null ? null : onlineValue != 0;
                  // The constructor arguments are in the order cash, card, online, matching the
                  // columns read above.
                  inPlace = new PaymentOptions(byCash, byCard, online);
               }

               PaymentOptions inDelivery;
               if (cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex)) {
                  inDelivery = null;
               } else {
                  Integer byCashValue = cursor.isNull(inDeliveryByCashIndex) ? null : cursor.getInt(inDeliveryByCashIndex);
                  Boolean byCash = byCashValue == null ? null : byCashValue != 0;
                  Integer byCardValue = cursor.isNull(inDeliveryByCardIndex) ? null : cursor.getInt(inDeliveryByCardIndex);
                  Boolean byCard = byCardValue == null ? null : byCardValue != 0;
                  Integer onlineValue = cursor.isNull(inDeliveryOnlineIndex) ? null : cursor.getInt(inDeliveryOnlineIndex);
                  Boolean online = onlineValue == null ? null : onlineValue != 0;
                  inDelivery = new PaymentOptions(byCash, byCard, online);
               }

               PaymentOptions inTakeaway;
               if (cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex)) {
                  inTakeaway = null;
               } else {
                  Integer byCashValue = cursor.isNull(inTakeawayByCashIndex) ? null : cursor.getInt(inTakeawayByCashIndex);
                  Boolean byCash = byCashValue == null ? null : byCashValue != 0;
                  Integer byCardValue = cursor.isNull(inTakeawayByCardIndex) ? null : cursor.getInt(inTakeawayByCardIndex);
                  Boolean byCard = byCardValue == null ? null : byCardValue != 0;
                  Integer onlineValue = cursor.isNull(inTakeawayOnlineIndex) ? null : cursor.getInt(inTakeawayOnlineIndex);
                  Boolean online = onlineValue == null ? null : onlineValue != 0;
                  inTakeaway = new PaymentOptions(byCash, byCard, online);
               }

               // The three groups are passed in the order in place, delivery, takeaway. Any of
               // them can be null while the wrapper itself is not.
               paymentOptions = new PreOrderPaymentOptions(inPlace, inDelivery, inTakeaway);
            }

            PreOrderDeliveryOptions deliveryOptions;
            // Delivery-time options follow the same two-level rule as payment options. The outer
            // object is null only when all six time columns are NULL.
            if (cursor.isNull(inPlaceReadinessIndex)
               && cursor.isNull(inPlaceDaysAheadIndex)
               && cursor.isNull(inDeliveryReadinessIndex)
               && cursor.isNull(inDeliveryDaysAheadIndex)
               && cursor.isNull(inTakeawayReadinessIndex)
               && cursor.isNull(inTakeawayDaysAheadIndex)) {
               deliveryOptions = null;
            } else {
               TimeOptions inPlaceTime;
               // Each TimeOptions pairs the expected-readiness value with the days-ahead value for
               // one mode. It is null when both are NULL, for example when a shop sets times only
               // for delivery.
               if (cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex)) {
                  inPlaceTime = null;
               } else {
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

               deliveryOptions = new PreOrderDeliveryOptions(inPlaceTime, inDeliveryTime, inTakeawayTime);
            }

            ReservationConfiguration reservationConfiguration;
            // The reservation configuration is built when any of its four columns has a value. The
            // guest counts and minimum reservation time are kept as Integers, and fully_reserved
            // becomes a Boolean.
            if (cursor.isNull(minGuestsCountIndex)
               && cursor.isNull(maxGuestsCountIndex)
               && cursor.isNull(minReservationTimeIndex)
               && cursor.isNull(fullyReservedIndex)) {
               reservationConfiguration = null;
            } else {
               Integer minGuestsCount = cursor.isNull(minGuestsCountIndex) ? null : Integer.valueOf(cursor.getInt(minGuestsCountIndex));
               Integer maxGuestsCount = cursor.isNull(maxGuestsCountIndex) ? null : Integer.valueOf(cursor.getInt(maxGuestsCountIndex));
               Integer minReservationTime = cursor.isNull(minReservationTimeIndex) ? null : Integer.valueOf(cursor.getInt(minReservationTimeIndex));
               Integer fullyReservedValue = cursor.isNull(fullyReservedIndex) ? null : cursor.getInt(fullyReservedIndex);
               Boolean fullyReserved = fullyReservedValue == null ? null : fullyReservedValue != 0;
               reservationConfiguration = new ReservationConfiguration(minGuestsCount, maxGuestsCount, minReservationTime, fullyReserved);
            }

            // All parts are assembled into ShopPermissions in the constructor's positional order.
            // This order differs from the order the columns were read, so reordering these
            // arguments would silently swap values of the same type, such as the Boolean flags.
            permissions = new ShopPermissions(cashBack, bookingAllowed, preOrderAllowed, deliveryAllowed, takeawayAllowed, inPlaceAllowed, onlinePaymentAvailable, paymentOptions, deliveryOptions, deliveryMinimalAmount, possiblePrices, workSchedule, reservationConfiguration, reservationSchedule, rewardReceipt, rewardRegular, happyHours);
         }

         BookingParams bookingParams;
         // BookingParams is built when any one of its nine columns is non-null. Otherwise the
         // Shop's bookingParams is set to null.
         if (cursor.isNull(bookingDateIndex)
            && cursor.isNull(bookingTimeFromIndex)
            && cursor.isNull(bookingTimeToIndex)
            && cursor.isNull(reserveOneTableIndex)
            && cursor.isNull(guestsCountIndex)
            && cursor.isNull(childGuestsCountIndex)
            && cursor.isNull(bookingPreOrderFlagIndex)
            && cursor.isNull(smokingPlaceFlagIndex)
            && cursor.isNull(bookingCommentIndex)) {
            bookingParams = null;
         } else {
            String date = cursor.isNull(bookingDateIndex) ? null : cursor.getString(bookingDateIndex);
            String timeFrom = cursor.isNull(bookingTimeFromIndex) ? null : cursor.getString(bookingTimeFromIndex);
            String timeTo = cursor.isNull(bookingTimeToIndex) ? null : cursor.getString(bookingTimeToIndex);
            Integer reserveOneTableValue = cursor.isNull(reserveOneTableIndex) ? null : cursor.getInt(reserveOneTableIndex);
            Boolean reserveOneTable = reserveOneTableValue == null ? null : reserveOneTableValue != 0;
            // Guest counts are read as text, not as integers, and passed on unchanged.
            String guestsCount = cursor.isNull(guestsCountIndex) ? null : cursor.getString(guestsCountIndex);
            String childGuestsCount = cursor.isNull(childGuestsCountIndex) ? null : cursor.getString(childGuestsCountIndex);
            Integer preOrderFlagValue = cursor.isNull(bookingPreOrderFlagIndex) ? null : cursor.getInt(bookingPreOrderFlagIndex);
            Boolean preOrderFlag = preOrderFlagValue == null ? null : preOrderFlagValue != 0;
            Integer smokingPlaceFlagValue = cursor.isNull(smokingPlaceFlagIndex) ? null : cursor.getInt(smokingPlaceFlagIndex);
            Boolean smokingPlaceFlag = smokingPlaceFlagValue == null ? null : smokingPlaceFlagValue != 0;
            String comment = cursor.isNull(bookingCommentIndex) ? null : cursor.getString(bookingCommentIndex);
            bookingParams = new BookingParams(date, timeFrom, timeTo, reserveOneTable, guestsCount, childGuestsCount, preOrderFlag, smokingPlaceFlag, comment);
         }

         // This is the all-null check in its positive form: the block runs if any pre-order column
         // is non-null. It leaves preOrderParams null otherwise.
         if (!cursor.isNull(preOrderDateIndex)
            || !cursor.isNull(preOrderTimeIndex)
            || !cursor.isNull(preOrderCommentIndex)
            || !cursor.isNull(deliveryTypeIndex)
            || !cursor.isNull(streetNameIndex)
            || !cursor.isNull(houseNumberIndex)
            || !cursor.isNull(houseEntranceIndex)
            || !cursor.isNull(intercomCodeIndex)
            || !cursor.isNull(floorNumberIndex)
            || !cursor.isNull(officeNumberIndex)
            || !cursor.isNull(tableNumberIndex)
            || !cursor.isNull(personsCountIndex)
            || !cursor.isNull(paymentMethodIndex)
            || !cursor.isNull(useBonusesIndex)
            || !cursor.isNull(bonusesAmountIndex)
            || !cursor.isNull(paymentBanknoteIndex)
            || !cursor.isNull(operatorCallbackIndex)) {
            // Inside the block, each column is still checked for NULL on its own, because only one
            // needs a value for the block to run.
            String date = cursor.isNull(preOrderDateIndex) ? null : cursor.getString(preOrderDateIndex);
            String time = cursor.isNull(preOrderTimeIndex) ? null : cursor.getString(preOrderTimeIndex);
            String comment = cursor.isNull(preOrderCommentIndex) ? null : cursor.getString(preOrderCommentIndex);
            String deliveryTypeValue = cursor.isNull(deliveryTypeIndex) ? null : cursor.getString(deliveryTypeIndex);
            // The delivery type, payment method and operator callback are stored as text and
            // turned into their types by static converters. Each converter receives null when its
            // column is NULL.
            PreOrderDeliveryType deliveryType = DeliveryTypeConverter.fromString(deliveryTypeValue);
            String streetName = cursor.isNull(streetNameIndex) ? null : cursor.getString(streetNameIndex);
            String houseNumber = cursor.isNull(houseNumberIndex) ? null : cursor.getString(houseNumberIndex);
            String houseEntrance = cursor.isNull(houseEntranceIndex) ? null : cursor.getString(houseEntranceIndex);
            String intercomCode = cursor.isNull(intercomCodeIndex) ? null : cursor.getString(intercomCodeIndex);
            String floorNumber = cursor.isNull(floorNumberIndex) ? null : cursor.getString(floorNumberIndex);
            String officeNumber = cursor.isNull(officeNumberIndex) ? null : cursor.getString(officeNumberIndex);
            String tableNumber = cursor.isNull(tableNumberIndex) ? null : cursor.getString(tableNumberIndex);
            String personsCount = cursor.isNull(personsCountIndex) ? null : cursor.getString(personsCountIndex);
            String paymentMethodValue = cursor.isNull(paymentMethodIndex) ? null : cursor.getString(paymentMethodIndex);
            PreOrderPaymentMethod paymentMethod = PaymentMethodConverter.fromString(paymentMethodValue);
            Integer useBonusesValue = cursor.isNull(useBonusesIndex) ? null : cursor.getInt(useBonusesIndex);
            Boolean useBonuses = useBonusesValue == null ? null : useBonusesValue != 0;
            String bonusesAmount = cursor.isNull(bonusesAmountIndex) ? null : cursor.getString(bonusesAmountIndex);
            String paymentBanknote = cursor.isNull(paymentBanknoteIndex) ? null : cursor.getString(paymentBanknoteIndex);
            // The only branch that fills operatorCallbackValue. If the column is NULL, the value
            // declared at the top of this row stays null.
            if (!cursor.isNull(operatorCallbackIndex)) {
               operatorCallbackValue = cursor.getString(operatorCallbackIndex);
            }

            PreOrderOperatorCallback operatorCallback = OperatorCallbackConverter.fromString(operatorCallbackValue);
            // The arguments are positional and many are Strings, so their order must match the
            // ShopPreOrderParams constructor exactly.
            preOrderParams = new ShopPreOrderParams(date, time, comment, deliveryType, streetName, houseNumber, houseEntrance, intercomCode, floorNumber, officeNumber, tableNumber, personsCount, paymentMethod, useBonuses, bonusesAmount, paymentBanknote, operatorCallback);
         }

         // The constructor takes the core shop fields and permissions. Booking parameters,
         // pre-order parameters and the two fields below are set afterwards on the created object.
         Shop shop = new Shop(id, name, about, address, location, schedule, contacts, isPending, permissions, thumbLogoUrl, thumbPhotoUrl, thumbPhotoUrls, services, distance);
         // is_current is read as a plain int with no null check and converted to a primitive
         // boolean: non-zero means true.
         shop.isCurrent = cursor.getInt(isCurrentIndex) != 0;
         // index_in_response is likewise read directly as a primitive int.
         shop.indexInResponse = cursor.getInt(indexInResponseIndex);
         shop.bookingParams = bookingParams;
         shop.preOrderParams = preOrderParams;
         // Rows are appended in cursor order, so the page keeps the ordering of the query.
         shops.add(shop);
      }

      // When the loop ends, the cursor has been moved past its last row.
      return shops;
   }

   /**
    * The converter set is passed in separately from the Room query arguments. The tables list
    * names the tables whose changes invalidate this source.
    */
   public ShopPagingSource4(ShopConverters converters, RoomSQLiteQuery query, RoomDatabase database, String... tables) {
      // The query, database and observed tables go straight to Room's base class, which handles
      // running the query per page and invalidation.
      super(query, database, tables);
      // Stored after the super call, and read by convertRows for each row it maps.
      this.common_converters = converters;
   }
}
