/*
 * Turns the rows of a Room query into Shop objects for paged loading, rebuilding nested values
 * that the table stores flattened under prefixed column names. LimitOffsetPagingSource runs the
 * query for each page and passes the page's cursor to convertRows, which returns that page's shops
 * in cursor order. Text columns that hold lists or enum values go through converters: some are
 * static classes, and four are reached through the ShopChainDaoImpl given to the constructor. Each
 * nested object is null only when every one of its columns is null. Integer flag columns become
 * nullable Booleans, where any nonzero value means true.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;

import com.google.android.play.core.appupdate.p_2;

import java.util.ArrayList;
import java.util.List;

import converter.DeliveryTypeConverter;
import converter.OperatorCallbackConverter;
import converter.PaymentMethodConverter;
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
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;
import converters.StringListConverter;

/**
 * Paging source whose only job beyond its Room superclass is the row-to-Shop mapping in
 * convertRows, plus holding the object that supplies the list converters.
 */
public final class ShopPagingSource3 extends LimitOffsetPagingSource<Shop> {
   /**
    * Supplies the converters for services, delivery prices, pre-order work schedule and
    * reservation work schedule, through its shopServiceConverter, possiblePricesConverter,
    * workScheduleConverter and reservationScheduleConverter fields. It is set once in the
    * constructor and read for every row, so it must be non-null before the first page loads.
    */
   public final ShopChainDaoImpl converters;

   /**
    * Called by the superclass for each loaded page. It resolves every column position once, then
    * walks the cursor and builds one Shop per row, so all the lookups below happen once per page
    * rather than once per row.
    */
   @Override
   public final ArrayList<Shop> convertRows(Cursor cursor) {
      // Each of these ints is used below as the column position passed to cursor.isNull, getInt,
      // getString and getFloat. Keep the string names in step with the column names of the query,
      // or the reads below would target the wrong column.
      int idIndex = p_2.L(cursor, "id");
      int nameIndex = p_2.L(cursor, "name");
      int aboutIndex = p_2.L(cursor, "about");
      int addressIndex = p_2.L(cursor, "address");
      int scheduleIndex = p_2.L(cursor, "schedule");
      int isPendingIndex = p_2.L(cursor, "is_pending");
      int thumbLogoUrlIndex = p_2.L(cursor, "thumb_logo_url");
      int thumbPhotoUrlIndex = p_2.L(cursor, "thumb_photo_url");
      int thumbPhotoUrlsIndex = p_2.L(cursor, "thumb_photo_urls");
      int servicesIndex = p_2.L(cursor, "services");
      int distanceIndex = p_2.L(cursor, "distance");
      int isCurrentIndex = p_2.L(cursor, "is_current");
      int indexInResponseIndex = p_2.L(cursor, "index_in_response");
      int locationLatIndex = p_2.L(cursor, "location_lat");
      int locationLngIndex = p_2.L(cursor, "location_lng");
      int contactPhoneIndex = p_2.L(cursor, "contact_phone");
      int contactHomePageUrlIndex = p_2.L(cursor, "contact_home_page_url");
      int contactFacebookPageUrlIndex = p_2.L(cursor, "contact_facebook_page_url");
      int contactInstagramPageUrlIndex = p_2.L(cursor, "contact_instagram_page_url");
      // The next 33 positions, from permission_cash_back through
      // permission_reservation_configuration_fully_reserved, all feed the ShopPermissions built
      // for the row, including its nested payment, delivery-time and reservation-configuration
      // parts.
      int cashBackIndex = p_2.L(cursor, "permission_cash_back");
      int isBookingAllowedIndex = p_2.L(cursor, "permission_is_booking_allowed");
      int isPreOrderAllowedIndex = p_2.L(cursor, "permission_is_pre_order_allowed");
      int isDeliveryAllowedIndex = p_2.L(cursor, "permission_is_delivery_allowed");
      int isTakeawayAllowedIndex = p_2.L(cursor, "permission_is_takeaway_allowed");
      int isInPlaceAllowedIndex = p_2.L(cursor, "permission_is_in_place_allowed");
      int isOnlinePaymentAvailableIndex = p_2.L(cursor, "permission_is_online_payment_available");
      int deliveryMinimalAmountIndex = p_2.L(cursor, "permission_pre_order_delivery_minimal_amount");
      int deliveryPossiblePricesIndex = p_2.L(cursor, "permission_pre_order_delivery_possible_prices");
      int preOrderWorkScheduleIndex = p_2.L(cursor, "permission_pre_order_available_work_schedule");
      int reservationWorkScheduleIndex = p_2.L(cursor, "permission_reservation_work_schedule");
      int rewardReceiptIndex = p_2.L(cursor, "permission_reward_receipt");
      int rewardRegularIndex = p_2.L(cursor, "permission_reward_regular");
      int happyHoursIndex = p_2.L(cursor, "permission_happy_hours");
      int inPlaceByCashIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_by_cash");
      int inPlaceByCardIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_by_card");
      int inPlaceOnlineIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_place_online");
      int inDeliveryByCashIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_by_cash");
      int inDeliveryByCardIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_by_card");
      int inDeliveryOnlineIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_delivery_online");
      int inTakeawayByCashIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_by_cash");
      int inTakeawayByCardIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_by_card");
      int inTakeawayOnlineIndex = p_2.L(cursor, "permission_pre_order_payment_options_option_in_takeaway_online");
      int inPlaceReadinessIndex = p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_place_expected_readiness");
      int inPlaceDaysAheadIndex = p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_place_days_ahead");
      int inDeliveryReadinessIndex = p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness");
      int inDeliveryDaysAheadIndex = p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_delivery_days_ahead");
      int inTakeawayReadinessIndex = p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness");
      int inTakeawayDaysAheadIndex = p_2.L(cursor, "permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead");
      int minGuestsCountIndex = p_2.L(cursor, "permission_reservation_configuration_min_guests_count");
      int maxGuestsCountIndex = p_2.L(cursor, "permission_reservation_configuration_max_guests_count");
      int minReservationTimeIndex = p_2.L(cursor, "permission_reservation_configuration_min_reservation_time");
      int fullyReservedIndex = p_2.L(cursor, "permission_reservation_configuration_fully_reserved");
      // booking_param_ columns feed BookingParams and pre_order_param_ columns feed
      // ShopPreOrderParams. Both are attached to the Shop as fields after construction, not passed
      // to its constructor.
      int bookingDateIndex = p_2.L(cursor, "booking_param_date");
      int bookingTimeFromIndex = p_2.L(cursor, "booking_param_time_from");
      int bookingTimeToIndex = p_2.L(cursor, "booking_param_time_to");
      int bookingReserveOneTableIndex = p_2.L(cursor, "booking_param_reserve_one_table");
      int bookingGuestsCountIndex = p_2.L(cursor, "booking_param_guests_count");
      int bookingChildGuestsCountIndex = p_2.L(cursor, "booking_param_child_guests_count");
      int bookingPreOrderFlagIndex = p_2.L(cursor, "booking_param_pre_order_flag");
      int bookingSmokingPlaceFlagIndex = p_2.L(cursor, "booking_param_smoking_place_flag");
      int bookingCommentIndex = p_2.L(cursor, "booking_param_comment");
      int preOrderDateIndex = p_2.L(cursor, "pre_order_param_date");
      int preOrderTimeIndex = p_2.L(cursor, "pre_order_param_time");
      int preOrderCommentIndex = p_2.L(cursor, "pre_order_param_comment");
      int preOrderDeliveryTypeIndex = p_2.L(cursor, "pre_order_param_delivery_type");
      int preOrderStreetNameIndex = p_2.L(cursor, "pre_order_param_street_name");
      int preOrderHouseNumberIndex = p_2.L(cursor, "pre_order_param_house_number");
      int preOrderHouseEntranceIndex = p_2.L(cursor, "pre_order_param_house_entrance");
      int preOrderIntercomCodeIndex = p_2.L(cursor, "pre_order_param_intercom_code");
      int preOrderFloorNumberIndex = p_2.L(cursor, "pre_order_param_floor_number");
      int preOrderOfficeNumberIndex = p_2.L(cursor, "pre_order_param_office_number");
      int preOrderTableNumberIndex = p_2.L(cursor, "pre_order_param_table_number");
      int preOrderPersonsCountIndex = p_2.L(cursor, "pre_order_param_persons_count");
      int preOrderPaymentMethodIndex = p_2.L(cursor, "pre_order_param_payment_method");
      int preOrderUseBonusesIndex = p_2.L(cursor, "pre_order_param_use_bonuses");
      int preOrderBonusesAmountIndex = p_2.L(cursor, "pre_order_param_bonuses_amount");
      int preOrderPaymentBanknoteIndex = p_2.L(cursor, "pre_order_param_payment_banknote");
      int preOrderOperatorCallbackIndex = p_2.L(cursor, "pre_order_param_operator_callback");
      // Sized from the cursor's row count, so the list normally holds one page without growing.
      // The raw ArrayList is returned as ArrayList<Shop>, and only Shop objects are ever added to
      // it.
      ArrayList shops = new ArrayList(cursor.getCount());

      // The outer loop runs its body once: the inner loop drains the cursor and the return right
      // after it ends the method. An empty cursor therefore yields an empty list, not null.
      while(true) {
         // Rows are read from the cursor's current position forward. Rows the cursor has already
         // passed are not visited again.
         while(cursor.moveToNext()) {
            // The id is read with getInt and no null check, unlike the nullable columns that
            // follow.
            int id = cursor.getInt(idIndex);
            String name;
            // Nullable text columns follow one pattern: check isNull first, and read with
            // getString only when a value is present. A SQL NULL therefore always becomes Java
            // null.
            if (cursor.isNull(nameIndex)) {
               name = null;
            } else {
               name = cursor.getString(nameIndex);
            }

            String about;
            if (cursor.isNull(aboutIndex)) {
               about = null;
            } else {
               about = cursor.getString(aboutIndex);
            }

            String address;
            if (cursor.isNull(addressIndex)) {
               address = null;
            } else {
               address = cursor.getString(addressIndex);
            }

            String schedule;
            if (cursor.isNull(scheduleIndex)) {
               schedule = null;
            } else {
               schedule = cursor.getString(scheduleIndex);
            }

            // Flags are read as Integer first so that a SQL NULL can stay distinct from 0. The
            // next step then maps null to null, 0 to false, and any other value to true. For
            // example, 1 or 2 gives true.
            Integer isPendingValue;
            if (cursor.isNull(isPendingIndex)) {
               isPendingValue = null;
            } else {
               isPendingValue = cursor.getInt(isPendingIndex);
            }

            Boolean isPending;
            if (isPendingValue == null) {
               isPending = null;
            } else {
               isPending = isPendingValue != 0;
            }

            String thumbLogoUrl;
            if (cursor.isNull(thumbLogoUrlIndex)) {
               thumbLogoUrl = null;
            } else {
               thumbLogoUrl = cursor.getString(thumbLogoUrlIndex);
            }

            String thumbPhotoUrl;
            if (cursor.isNull(thumbPhotoUrlIndex)) {
               thumbPhotoUrl = null;
            } else {
               thumbPhotoUrl = cursor.getString(thumbPhotoUrlIndex);
            }

            // Holds the raw text of the photo URL list. It may be null, and it is passed to the
            // list converter as is, null included.
            String thumbPhotoUrlsValue;
            if (cursor.isNull(thumbPhotoUrlsIndex)) {
               thumbPhotoUrlsValue = null;
            } else {
               thumbPhotoUrlsValue = cursor.getString(thumbPhotoUrlsIndex);
            }

            // The static StringListConverter turns the stored text into the thumbnail URL list
            // handed to the Shop constructor. Whatever it returns for null input is what the Shop
            // receives.
            List thumbPhotoUrls = StringListConverter.toList(thumbPhotoUrlsValue);
            String servicesValue;
            if (cursor.isNull(servicesIndex)) {
               servicesValue = null;
            } else {
               servicesValue = cursor.getString(servicesIndex);
            }

            // Unlike the static converters, services are decoded through the converter held by the
            // converters field, so that field must be set before any page is converted.
            List<ShopService> services = this.converters.shopServiceConverter.toList(servicesValue);
            // Distance is the only floating-point read in this mapping. A NULL distance stays null
            // rather than becoming 0.0.
            Float distance;
            if (cursor.isNull(distanceIndex)) {
               distance = null;
            } else {
               distance = cursor.getFloat(distanceIndex);
            }

            // Latitude and longitude are stored as text and are passed to ShopLocation as strings,
            // not parsed into numbers here.
            ShopLocation location;
            // The location is absent only when both coordinates are NULL. If just one is present,
            // a ShopLocation is still built. For example, lat "50.45" with lng NULL gives
            // ShopLocation("50.45", null).
            if (cursor.isNull(locationLatIndex) && cursor.isNull(locationLngIndex)) {
               location = null;
            } else {
               String latitude;
               if (cursor.isNull(locationLatIndex)) {
                  latitude = null;
               } else {
                  latitude = cursor.getString(locationLatIndex);
               }

               String longitude;
               if (cursor.isNull(locationLngIndex)) {
                  longitude = null;
               } else {
                  longitude = cursor.getString(locationLngIndex);
               }

               // Either argument may be null here, but not both, because the both-null case was
               // handled above.
               location = new ShopLocation(latitude, longitude);
            }

            // Contacts follow the same all-or-nothing rule as location, across four columns:
            // phone, home page, Facebook page and Instagram page.
            Contacts contacts;
            // A single non-NULL contact column is enough to create a Contacts object, with the
            // other three fields left null.
            if (cursor.isNull(contactPhoneIndex) && cursor.isNull(contactHomePageUrlIndex) && cursor.isNull(contactFacebookPageUrlIndex) && cursor.isNull(contactInstagramPageUrlIndex)) {
               contacts = null;
            } else {
               String phone;
               if (cursor.isNull(contactPhoneIndex)) {
                  phone = null;
               } else {
                  phone = cursor.getString(contactPhoneIndex);
               }

               String homePageUrl;
               if (cursor.isNull(contactHomePageUrlIndex)) {
                  homePageUrl = null;
               } else {
                  homePageUrl = cursor.getString(contactHomePageUrlIndex);
               }

               String facebookPageUrl;
               if (cursor.isNull(contactFacebookPageUrlIndex)) {
                  facebookPageUrl = null;
               } else {
                  facebookPageUrl = cursor.getString(contactFacebookPageUrlIndex);
               }

               String instagramPageUrl;
               if (cursor.isNull(contactInstagramPageUrlIndex)) {
                  instagramPageUrl = null;
               } else {
                  instagramPageUrl = cursor.getString(contactInstagramPageUrlIndex);
               }

               // The order of the arguments matters because they are all Strings: phone, home
               // page, Facebook, Instagram. Swapping two of them would still compile but would
               // store the values in the wrong fields.
               contacts = new Contacts(phone, homePageUrl, facebookPageUrl, instagramPageUrl);
            }

            // permissions is null only when all 33 permission_ columns are NULL. That includes the
            // nested payment, delivery-time and reservation columns. A row that has only, say,
            // happy_hours set still gets a ShopPermissions in which nearly every field is null.
            ShopPermissions permissions;
            // If a permission column is added to the query, add it to this check and to the reads
            // below. Otherwise a row where only the new column is set would map to null
            // permissions.
            if (cursor.isNull(cashBackIndex) && cursor.isNull(isBookingAllowedIndex) && cursor.isNull(isPreOrderAllowedIndex) && cursor.isNull(isDeliveryAllowedIndex) && cursor.isNull(isTakeawayAllowedIndex) && cursor.isNull(isInPlaceAllowedIndex) && cursor.isNull(isOnlinePaymentAvailableIndex) && cursor.isNull(deliveryMinimalAmountIndex) && cursor.isNull(deliveryPossiblePricesIndex) && cursor.isNull(preOrderWorkScheduleIndex) && cursor.isNull(reservationWorkScheduleIndex) && cursor.isNull(rewardReceiptIndex) && cursor.isNull(rewardRegularIndex) && cursor.isNull(happyHoursIndex) && cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex) && cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex) && cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex) && cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex) && cursor.isNull(inDeliveryReadinessIndex) && cursor.isNull(inDeliveryDaysAheadIndex) && cursor.isNull(inTakeawayReadinessIndex) && cursor.isNull(inTakeawayDaysAheadIndex) && cursor.isNull(minGuestsCountIndex) && cursor.isNull(maxGuestsCountIndex) && cursor.isNull(minReservationTimeIndex) && cursor.isNull(fullyReservedIndex)) {
               permissions = null;
            } else {
               // cashBack stays an Integer. It is not turned into a flag, unlike the is_* and
               // reward columns that follow.
               Integer cashBack;
               if (cursor.isNull(cashBackIndex)) {
                  cashBack = null;
               } else {
                  cashBack = cursor.getInt(cashBackIndex);
               }

               // Each is_*_allowed column follows the same two-step pattern: a nullable Integer
               // read, then null-preserving conversion to Boolean.
               Integer isBookingAllowedValue;
               if (cursor.isNull(isBookingAllowedIndex)) {
                  isBookingAllowedValue = null;
               } else {
                  isBookingAllowedValue = cursor.getInt(isBookingAllowedIndex);
               }

               Boolean isBookingAllowed;
               if (isBookingAllowedValue == null) {
                  isBookingAllowed = null;
               } else {
                  isBookingAllowed = isBookingAllowedValue != 0;
               }

               Integer isPreOrderAllowedValue;
               if (cursor.isNull(isPreOrderAllowedIndex)) {
                  isPreOrderAllowedValue = null;
               } else {
                  isPreOrderAllowedValue = cursor.getInt(isPreOrderAllowedIndex);
               }

               Boolean isPreOrderAllowed;
               if (isPreOrderAllowedValue == null) {
                  isPreOrderAllowed = null;
               } else {
                  isPreOrderAllowed = isPreOrderAllowedValue != 0;
               }

               Integer isDeliveryAllowedValue;
               if (cursor.isNull(isDeliveryAllowedIndex)) {
                  isDeliveryAllowedValue = null;
               } else {
                  isDeliveryAllowedValue = cursor.getInt(isDeliveryAllowedIndex);
               }

               Boolean isDeliveryAllowed;
               if (isDeliveryAllowedValue == null) {
                  isDeliveryAllowed = null;
               } else {
                  isDeliveryAllowed = isDeliveryAllowedValue != 0;
               }

               Integer isTakeawayAllowedValue;
               if (cursor.isNull(isTakeawayAllowedIndex)) {
                  isTakeawayAllowedValue = null;
               } else {
                  isTakeawayAllowedValue = cursor.getInt(isTakeawayAllowedIndex);
               }

               Boolean isTakeawayAllowed;
               if (isTakeawayAllowedValue == null) {
                  isTakeawayAllowed = null;
               } else {
                  isTakeawayAllowed = isTakeawayAllowedValue != 0;
               }

               Integer isInPlaceAllowedValue;
               if (cursor.isNull(isInPlaceAllowedIndex)) {
                  isInPlaceAllowedValue = null;
               } else {
                  isInPlaceAllowedValue = cursor.getInt(isInPlaceAllowedIndex);
               }

               Boolean isInPlaceAllowed;
               if (isInPlaceAllowedValue == null) {
                  isInPlaceAllowed = null;
               } else {
                  isInPlaceAllowed = isInPlaceAllowedValue != 0;
               }

               Integer isOnlinePaymentAvailableValue;
               if (cursor.isNull(isOnlinePaymentAvailableIndex)) {
                  isOnlinePaymentAvailableValue = null;
               } else {
                  isOnlinePaymentAvailableValue = cursor.getInt(isOnlinePaymentAvailableIndex);
               }

               Boolean isOnlinePaymentAvailable;
               if (isOnlinePaymentAvailableValue == null) {
                  isOnlinePaymentAvailable = null;
               } else {
                  isOnlinePaymentAvailable = isOnlinePaymentAvailableValue != 0;
               }

               // The minimal delivery amount is read as text, so its precision and format are
               // whatever the database stores. No numeric conversion happens here.
               String deliveryMinimalAmount;
               if (cursor.isNull(deliveryMinimalAmountIndex)) {
                  deliveryMinimalAmount = null;
               } else {
                  deliveryMinimalAmount = cursor.getString(deliveryMinimalAmountIndex);
               }

               // Raw text of the possible delivery prices. It can be null, and it is handed to the
               // converter below as is.
               String possiblePricesValue;
               if (cursor.isNull(deliveryPossiblePricesIndex)) {
                  possiblePricesValue = null;
               } else {
                  possiblePricesValue = cursor.getString(deliveryPossiblePricesIndex);
               }

               // Decoded through the converter held by the converters field, giving the
               // DeliveryPrice list stored in the permissions.
               List<DeliveryPrice> possiblePrices = this.converters.possiblePricesConverter.toList(possiblePricesValue);
               String preOrderWorkScheduleValue;
               if (cursor.isNull(preOrderWorkScheduleIndex)) {
                  preOrderWorkScheduleValue = null;
               } else {
                  preOrderWorkScheduleValue = cursor.getString(preOrderWorkScheduleIndex);
               }

               // The pre-order work schedule and the reservation work schedule are separate
               // columns with separate converters. Keep their order straight when they go into
               // ShopPermissions.
               List<WorkSchedule> preOrderWorkSchedule = this.converters.workScheduleConverter.toList(preOrderWorkScheduleValue);
               String reservationWorkScheduleValue;
               if (cursor.isNull(reservationWorkScheduleIndex)) {
                  reservationWorkScheduleValue = null;
               } else {
                  reservationWorkScheduleValue = cursor.getString(reservationWorkScheduleIndex);
               }

               // The reservation schedule uses its own converter and yields
               // ReservationWorkSchedule entries, not WorkSchedule.
               List<ReservationWorkSchedule> reservationWorkSchedule = this.converters.reservationScheduleConverter.toList(reservationWorkScheduleValue);
               // The reward_receipt, reward_regular and happy_hours columns all become nullable
               // Booleans in the same way as the permission flags above.
               Integer rewardReceiptValue;
               if (cursor.isNull(rewardReceiptIndex)) {
                  rewardReceiptValue = null;
               } else {
                  rewardReceiptValue = cursor.getInt(rewardReceiptIndex);
               }

               Boolean rewardReceipt;
               if (rewardReceiptValue == null) {
                  rewardReceipt = null;
               } else {
                  rewardReceipt = rewardReceiptValue != 0;
               }

               Integer rewardRegularValue;
               if (cursor.isNull(rewardRegularIndex)) {
                  rewardRegularValue = null;
               } else {
                  rewardRegularValue = cursor.getInt(rewardRegularIndex);
               }

               Boolean rewardRegular;
               if (rewardRegularValue == null) {
                  rewardRegular = null;
               } else {
                  rewardRegular = rewardRegularValue != 0;
               }

               Integer happyHoursValue;
               if (cursor.isNull(happyHoursIndex)) {
                  happyHoursValue = null;
               } else {
                  happyHoursValue = cursor.getInt(happyHoursIndex);
               }

               Boolean happyHours;
               if (happyHoursValue == null) {
                  happyHours = null;
               } else {
                  happyHours = happyHoursValue != 0;
               }

               // Payment options nest two levels deep. The outer object is null when all nine
               // payment columns are NULL, and each of its three PaymentOptions (in place,
               // delivery, takeaway) is null when its own three columns are NULL.
               PreOrderPaymentOptions paymentOptions;
               // This outer check must list exactly the nine columns used by the three inner
               // checks below. Otherwise a lone non-NULL column could be dropped, or could produce
               // an object whose three parts are all null.
               if (cursor.isNull(inPlaceByCashIndex)
                  && cursor.isNull(inPlaceByCardIndex)
                  && cursor.isNull(inPlaceOnlineIndex)
                  && cursor.isNull(inDeliveryByCashIndex)
                  && cursor.isNull(inDeliveryByCardIndex)
                  && cursor.isNull(inDeliveryOnlineIndex)
                  && cursor.isNull(inTakeawayByCashIndex)
                  && cursor.isNull(inTakeawayByCardIndex)
                  && cursor.isNull(inTakeawayOnlineIndex)
               ) {
                  paymentOptions = null;
               } else {
                  // Example: if only the in_delivery_by_card column holds 1, this part stays null,
                  // the delivery part becomes PaymentOptions(null, true, null), and the takeaway
                  // part stays null.
                  PaymentOptions inPlacePayment;
                  // The in-place payment object exists whenever at least one of its cash, card or
                  // online columns is non-NULL.
                  if (cursor.isNull(inPlaceByCashIndex) && cursor.isNull(inPlaceByCardIndex) && cursor.isNull(inPlaceOnlineIndex)) {
                     inPlacePayment = null;
                  } else {
                     Integer byCashValue;
                     if (cursor.isNull(inPlaceByCashIndex)) {
                        byCashValue = null;
                     } else {
                        byCashValue = cursor.getInt(inPlaceByCashIndex);
                     }

                     Boolean byCash;
                     if (byCashValue == null) {
                        byCash = null;
                     } else {
                        byCash = byCashValue != 0;
                     }

                     Integer byCardValue;
                     if (cursor.isNull(inPlaceByCardIndex)) {
                        byCardValue = null;
                     } else {
                        byCardValue = cursor.getInt(inPlaceByCardIndex);
                     }

                     Boolean byCard;
                     if (byCardValue == null) {
                        byCard = null;
                     } else {
                        byCard = byCardValue != 0;
                     }

                     Integer onlineValue;
                     if (cursor.isNull(inPlaceOnlineIndex)) {
                        onlineValue = null;
                     } else {
                        onlineValue = cursor.getInt(inPlaceOnlineIndex);
                     }

                     Boolean online;
                     if (onlineValue == null) {
                        online = null;
                     } else {
                        online = onlineValue != 0;
                     }

                     // Argument order is cash, card, online, and all three may be null
                     // independently. The delivery and takeaway blocks below use the same order.
                     inPlacePayment = new PaymentOptions(byCash, byCard, online);
                  }

                  // Same three-flag pattern as in place, but read from the in_delivery columns.
                  // byCashValue and the other local names are redeclared in each block's own
                  // scope.
                  PaymentOptions inDeliveryPayment;
                  if (cursor.isNull(inDeliveryByCashIndex) && cursor.isNull(inDeliveryByCardIndex) && cursor.isNull(inDeliveryOnlineIndex)) {
                     inDeliveryPayment = null;
                  } else {
                     Integer byCashValue;
                     if (cursor.isNull(inDeliveryByCashIndex)) {
                        byCashValue = null;
                     } else {
                        byCashValue = cursor.getInt(inDeliveryByCashIndex);
                     }

                     Boolean byCash;
                     if (byCashValue == null) {
                        byCash = null;
                     } else {
                        byCash = byCashValue != 0;
                     }

                     Integer byCardValue;
                     if (cursor.isNull(inDeliveryByCardIndex)) {
                        byCardValue = null;
                     } else {
                        byCardValue = cursor.getInt(inDeliveryByCardIndex);
                     }

                     Boolean byCard;
                     if (byCardValue == null) {
                        byCard = null;
                     } else {
                        byCard = byCardValue != 0;
                     }

                     Integer onlineValue;
                     if (cursor.isNull(inDeliveryOnlineIndex)) {
                        onlineValue = null;
                     } else {
                        onlineValue = cursor.getInt(inDeliveryOnlineIndex);
                     }

                     Boolean online;
                     if (onlineValue == null) {
                        online = null;
                     } else {
                        online = onlineValue != 0;
                     }

                     inDeliveryPayment = new PaymentOptions(byCash, byCard, online);
                  }

                  // Takeaway payment follows the same pattern once more, from the in_takeaway
                  // columns.
                  PaymentOptions inTakeawayPayment;
                  if (cursor.isNull(inTakeawayByCashIndex) && cursor.isNull(inTakeawayByCardIndex) && cursor.isNull(inTakeawayOnlineIndex)) {
                     inTakeawayPayment = null;
                  } else {
                     Integer byCashValue;
                     if (cursor.isNull(inTakeawayByCashIndex)) {
                        byCashValue = null;
                     } else {
                        byCashValue = cursor.getInt(inTakeawayByCashIndex);
                     }

                     Boolean byCash;
                     if (byCashValue == null) {
                        byCash = null;
                     } else {
                        byCash = byCashValue != 0;
                     }

                     Integer byCardValue;
                     if (cursor.isNull(inTakeawayByCardIndex)) {
                        byCardValue = null;
                     } else {
                        byCardValue = cursor.getInt(inTakeawayByCardIndex);
                     }

                     Boolean byCard;
                     if (byCardValue == null) {
                        byCard = null;
                     } else {
                        byCard = byCardValue != 0;
                     }

                     Integer onlineValue;
                     if (cursor.isNull(inTakeawayOnlineIndex)) {
                        onlineValue = null;
                     } else {
                        onlineValue = cursor.getInt(inTakeawayOnlineIndex);
                     }

                     Boolean online;
                     if (onlineValue == null) {
                        online = null;
                     } else {
                        online = onlineValue != 0;
                     }

                     inTakeawayPayment = new PaymentOptions(byCash, byCard, online);
                  }

                  // The arguments go in the order in place, delivery, takeaway, which matches the
                  // order of the three blocks above. Any of them may be null.
                  paymentOptions = new PreOrderPaymentOptions(inPlacePayment, inDeliveryPayment, inTakeawayPayment);
               }

               // Delivery-time options nest like payment options. The outer object is null when
               // all six time columns are NULL, and each TimeOptions is null when both its
               // readiness and days-ahead columns are NULL.
               PreOrderDeliveryOptions deliveryOptions;
               if (cursor.isNull(inPlaceReadinessIndex)
                  && cursor.isNull(inPlaceDaysAheadIndex)
                  && cursor.isNull(inDeliveryReadinessIndex)
                  && cursor.isNull(inDeliveryDaysAheadIndex)
                  && cursor.isNull(inTakeawayReadinessIndex)
                  && cursor.isNull(inTakeawayDaysAheadIndex)
               ) {
                  deliveryOptions = null;
               } else {
                  // For example, readiness 30 with days-ahead NULL gives TimeOptions(30, null).
                  // Both values are plain integers whose unit is not set by this code.
                  TimeOptions inPlaceTime;
                  if (cursor.isNull(inPlaceReadinessIndex) && cursor.isNull(inPlaceDaysAheadIndex)) {
                     inPlaceTime = null;
                  } else {
                     Integer expectedReadiness;
                     if (cursor.isNull(inPlaceReadinessIndex)) {
                        expectedReadiness = null;
                     } else {
                        expectedReadiness = cursor.getInt(inPlaceReadinessIndex);
                     }

                     Integer daysAhead;
                     if (cursor.isNull(inPlaceDaysAheadIndex)) {
                        daysAhead = null;
                     } else {
                        daysAhead = cursor.getInt(inPlaceDaysAheadIndex);
                     }

                     // The argument order is expected readiness first, then days ahead.
                     inPlaceTime = new TimeOptions(expectedReadiness, daysAhead);
                  }

                  // Same two-column pattern for delivery, read from the in_delivery time columns.
                  TimeOptions inDeliveryTime;
                  if (cursor.isNull(inDeliveryReadinessIndex) && cursor.isNull(inDeliveryDaysAheadIndex)) {
                     inDeliveryTime = null;
                  } else {
                     Integer expectedReadiness;
                     if (cursor.isNull(inDeliveryReadinessIndex)) {
                        expectedReadiness = null;
                     } else {
                        expectedReadiness = cursor.getInt(inDeliveryReadinessIndex);
                     }

                     Integer daysAhead;
                     if (cursor.isNull(inDeliveryDaysAheadIndex)) {
                        daysAhead = null;
                     } else {
                        daysAhead = cursor.getInt(inDeliveryDaysAheadIndex);
                     }

                     inDeliveryTime = new TimeOptions(expectedReadiness, daysAhead);
                  }

                  // Same two-column pattern for takeaway, read from the in_takeaway time columns.
                  TimeOptions inTakeawayTime;
                  if (cursor.isNull(inTakeawayReadinessIndex) && cursor.isNull(inTakeawayDaysAheadIndex)) {
                     inTakeawayTime = null;
                  } else {
                     Integer expectedReadiness;
                     if (cursor.isNull(inTakeawayReadinessIndex)) {
                        expectedReadiness = null;
                     } else {
                        expectedReadiness = cursor.getInt(inTakeawayReadinessIndex);
                     }

                     Integer daysAhead;
                     if (cursor.isNull(inTakeawayDaysAheadIndex)) {
                        daysAhead = null;
                     } else {
                        daysAhead = cursor.getInt(inTakeawayDaysAheadIndex);
                     }

                     inTakeawayTime = new TimeOptions(expectedReadiness, daysAhead);
                  }

                  // The order is in place, delivery, takeaway, the same order
                  // PreOrderPaymentOptions uses above.
                  deliveryOptions = new PreOrderDeliveryOptions(inPlaceTime, inDeliveryTime, inTakeawayTime);
               }

               // The reservation configuration is null only when all four of its columns are NULL.
               // Guest counts and minimum time are nullable Integers, and fully_reserved is a
               // nullable Boolean.
               ReservationConfiguration reservationConfiguration;
               // This check covers the last four permission_ columns. They are also part of the
               // outer 33-column check, so a row with only these set still yields a
               // ShopPermissions.
               if (cursor.isNull(minGuestsCountIndex) && cursor.isNull(maxGuestsCountIndex) && cursor.isNull(minReservationTimeIndex) && cursor.isNull(fullyReservedIndex)) {
                  reservationConfiguration = null;
               } else {
                  Integer minGuestsCount;
                  if (cursor.isNull(minGuestsCountIndex)) {
                     minGuestsCount = null;
                  } else {
                     minGuestsCount = cursor.getInt(minGuestsCountIndex);
                  }

                  Integer maxGuestsCount;
                  if (cursor.isNull(maxGuestsCountIndex)) {
                     maxGuestsCount = null;
                  } else {
                     maxGuestsCount = cursor.getInt(maxGuestsCountIndex);
                  }

                  Integer minReservationTime;
                  if (cursor.isNull(minReservationTimeIndex)) {
                     minReservationTime = null;
                  } else {
                     minReservationTime = cursor.getInt(minReservationTimeIndex);
                  }

                  Integer fullyReservedValue;
                  if (cursor.isNull(fullyReservedIndex)) {
                     fullyReservedValue = null;
                  } else {
                     fullyReservedValue = cursor.getInt(fullyReservedIndex);
                  }

                  Boolean fullyReserved;
                  if (fullyReservedValue == null) {
                     fullyReserved = null;
                  } else {
                     fullyReserved = fullyReservedValue != 0;
                  }

                  // The arguments go in the order min guests, max guests, min reservation time,
                  // fully reserved. This code does not check that min is no greater than max.
                  reservationConfiguration = new ReservationConfiguration(minGuestsCount, maxGuestsCount, minReservationTime, fullyReserved);
               }

               // The 17 arguments follow the constructor's order, not the order in which the
               // values were read. For example, paymentOptions and deliveryOptions come before
               // deliveryMinimalAmount. Several arguments share a type, so a reordering can
               // compile and still swap values.
               permissions = new ShopPermissions(
                  cashBack,
                  isBookingAllowed,
                  isPreOrderAllowed,
                  isDeliveryAllowed,
                  isTakeawayAllowed,
                  isInPlaceAllowed,
                  isOnlinePaymentAvailable,
                  paymentOptions,
                  deliveryOptions,
                  deliveryMinimalAmount,
                  possiblePrices,
                  preOrderWorkSchedule,
                  reservationConfiguration,
                  reservationWorkSchedule,
                  rewardReceipt,
                  rewardRegular,
                  happyHours
               );
            }

            // Booking params follow the all-NULL-means-null rule across their nine booking_param_
            // columns. They are attached to the Shop after it is constructed.
            BookingParams bookingParams;
            if (cursor.isNull(bookingDateIndex)
               && cursor.isNull(bookingTimeFromIndex)
               && cursor.isNull(bookingTimeToIndex)
               && cursor.isNull(bookingReserveOneTableIndex)
               && cursor.isNull(bookingGuestsCountIndex)
               && cursor.isNull(bookingChildGuestsCountIndex)
               && cursor.isNull(bookingPreOrderFlagIndex)
               && cursor.isNull(bookingSmokingPlaceFlagIndex)
               && cursor.isNull(bookingCommentIndex)
            ) {
               bookingParams = null;
            } else {
               // The date and the time range stay as text. No date parsing happens here.
               String date;
               if (cursor.isNull(bookingDateIndex)) {
                  date = null;
               } else {
                  date = cursor.getString(bookingDateIndex);
               }

               String timeFrom;
               if (cursor.isNull(bookingTimeFromIndex)) {
                  timeFrom = null;
               } else {
                  timeFrom = cursor.getString(bookingTimeFromIndex);
               }

               String timeTo;
               if (cursor.isNull(bookingTimeToIndex)) {
                  timeTo = null;
               } else {
                  timeTo = cursor.getString(bookingTimeToIndex);
               }

               Integer reserveOneTableValue;
               if (cursor.isNull(bookingReserveOneTableIndex)) {
                  reserveOneTableValue = null;
               } else {
                  reserveOneTableValue = cursor.getInt(bookingReserveOneTableIndex);
               }

               Boolean reserveOneTable;
               if (reserveOneTableValue == null) {
                  reserveOneTable = null;
               } else {
                  reserveOneTable = reserveOneTableValue != 0;
               }

               // Guest counts are read as Strings here, unlike the Integer guest counts in the
               // reservation configuration.
               String guestsCount;
               if (cursor.isNull(bookingGuestsCountIndex)) {
                  guestsCount = null;
               } else {
                  guestsCount = cursor.getString(bookingGuestsCountIndex);
               }

               String childGuestsCount;
               if (cursor.isNull(bookingChildGuestsCountIndex)) {
                  childGuestsCount = null;
               } else {
                  childGuestsCount = cursor.getString(bookingChildGuestsCountIndex);
               }

               Integer preOrderFlagValue;
               if (cursor.isNull(bookingPreOrderFlagIndex)) {
                  preOrderFlagValue = null;
               } else {
                  preOrderFlagValue = cursor.getInt(bookingPreOrderFlagIndex);
               }

               // The pre-order and smoking-place flags use the same nullable 0/nonzero-to-Boolean
               // mapping as the permission flags.
               Boolean preOrderFlag;
               if (preOrderFlagValue == null) {
                  preOrderFlag = null;
               } else {
                  preOrderFlag = preOrderFlagValue != 0;
               }

               Integer smokingPlaceFlagValue;
               if (cursor.isNull(bookingSmokingPlaceFlagIndex)) {
                  smokingPlaceFlagValue = null;
               } else {
                  smokingPlaceFlagValue = cursor.getInt(bookingSmokingPlaceFlagIndex);
               }

               Boolean smokingPlaceFlag;
               if (smokingPlaceFlagValue == null) {
                  smokingPlaceFlag = null;
               } else {
                  smokingPlaceFlag = smokingPlaceFlagValue != 0;
               }

               String comment;
               if (cursor.isNull(bookingCommentIndex)) {
                  comment = null;
               } else {
                  comment = cursor.getString(bookingCommentIndex);
               }

               // Nine arguments, several of them Strings in a row (date, timeFrom, timeTo, then
               // guestsCount, childGuestsCount), so the order must match the constructor exactly.
               bookingParams = new BookingParams(date, timeFrom, timeTo, reserveOneTable, guestsCount, childGuestsCount, preOrderFlag, smokingPlaceFlag, comment);
            }

            // Pre-order params are null only when all 17 pre_order_param_ columns are NULL.
            // Otherwise each field is filled independently, and three of them pass through static
            // converters.
            ShopPreOrderParams preOrderParams;
            if (cursor.isNull(preOrderDateIndex)
               && cursor.isNull(preOrderTimeIndex)
               && cursor.isNull(preOrderCommentIndex)
               && cursor.isNull(preOrderDeliveryTypeIndex)
               && cursor.isNull(preOrderStreetNameIndex)
               && cursor.isNull(preOrderHouseNumberIndex)
               && cursor.isNull(preOrderHouseEntranceIndex)
               && cursor.isNull(preOrderIntercomCodeIndex)
               && cursor.isNull(preOrderFloorNumberIndex)
               && cursor.isNull(preOrderOfficeNumberIndex)
               && cursor.isNull(preOrderTableNumberIndex)
               && cursor.isNull(preOrderPersonsCountIndex)
               && cursor.isNull(preOrderPaymentMethodIndex)
               && cursor.isNull(preOrderUseBonusesIndex)
               && cursor.isNull(preOrderBonusesAmountIndex)
               && cursor.isNull(preOrderPaymentBanknoteIndex)
               && cursor.isNull(preOrderOperatorCallbackIndex)
            ) {
               preOrderParams = null;
            } else {
               String date;
               if (cursor.isNull(preOrderDateIndex)) {
                  date = null;
               } else {
                  date = cursor.getString(preOrderDateIndex);
               }

               String time;
               if (cursor.isNull(preOrderTimeIndex)) {
                  time = null;
               } else {
                  time = cursor.getString(preOrderTimeIndex);
               }

               String comment;
               if (cursor.isNull(preOrderCommentIndex)) {
                  comment = null;
               } else {
                  comment = cursor.getString(preOrderCommentIndex);
               }

               // The delivery type is stored as text and decoded by DeliveryTypeConverter. The raw
               // value, which may be null, is passed straight through.
               String deliveryTypeValue;
               if (cursor.isNull(preOrderDeliveryTypeIndex)) {
                  deliveryTypeValue = null;
               } else {
                  deliveryTypeValue = cursor.getString(preOrderDeliveryTypeIndex);
               }

               // Whatever the converter returns for an unknown or null value is stored as is. No
               // check follows.
               PreOrderDeliveryType deliveryType = DeliveryTypeConverter.toDeliveryType(deliveryTypeValue);
               String streetName;
               if (cursor.isNull(preOrderStreetNameIndex)) {
                  streetName = null;
               } else {
                  streetName = cursor.getString(preOrderStreetNameIndex);
               }

               // The address parts (street, house, entrance, intercom, floor, office) and the
               // table and person counts are all kept as raw Strings.
               String houseNumber;
               if (cursor.isNull(preOrderHouseNumberIndex)) {
                  houseNumber = null;
               } else {
                  houseNumber = cursor.getString(preOrderHouseNumberIndex);
               }

               String houseEntrance;
               if (cursor.isNull(preOrderHouseEntranceIndex)) {
                  houseEntrance = null;
               } else {
                  houseEntrance = cursor.getString(preOrderHouseEntranceIndex);
               }

               String intercomCode;
               if (cursor.isNull(preOrderIntercomCodeIndex)) {
                  intercomCode = null;
               } else {
                  intercomCode = cursor.getString(preOrderIntercomCodeIndex);
               }

               String floorNumber;
               if (cursor.isNull(preOrderFloorNumberIndex)) {
                  floorNumber = null;
               } else {
                  floorNumber = cursor.getString(preOrderFloorNumberIndex);
               }

               String officeNumber;
               if (cursor.isNull(preOrderOfficeNumberIndex)) {
                  officeNumber = null;
               } else {
                  officeNumber = cursor.getString(preOrderOfficeNumberIndex);
               }

               String tableNumber;
               if (cursor.isNull(preOrderTableNumberIndex)) {
                  tableNumber = null;
               } else {
                  tableNumber = cursor.getString(preOrderTableNumberIndex);
               }

               String personsCount;
               if (cursor.isNull(preOrderPersonsCountIndex)) {
                  personsCount = null;
               } else {
                  personsCount = cursor.getString(preOrderPersonsCountIndex);
               }

               // The payment method takes the same text-to-type route, through
               // PaymentMethodConverter.
               String paymentMethodValue;
               if (cursor.isNull(preOrderPaymentMethodIndex)) {
                  paymentMethodValue = null;
               } else {
                  paymentMethodValue = cursor.getString(preOrderPaymentMethodIndex);
               }

               PreOrderPaymentMethod paymentMethod = PaymentMethodConverter.toPaymentMethod(paymentMethodValue);
               Integer useBonusesValue;
               if (cursor.isNull(preOrderUseBonusesIndex)) {
                  useBonusesValue = null;
               } else {
                  useBonusesValue = cursor.getInt(preOrderUseBonusesIndex);
               }

               // use_bonuses becomes a nullable Boolean. The bonus amount and banknote that follow
               // stay as text.
               Boolean useBonuses;
               if (useBonusesValue == null) {
                  useBonuses = null;
               } else {
                  useBonuses = useBonusesValue != 0;
               }

               String bonusesAmount;
               if (cursor.isNull(preOrderBonusesAmountIndex)) {
                  bonusesAmount = null;
               } else {
                  bonusesAmount = cursor.getString(preOrderBonusesAmountIndex);
               }

               String paymentBanknote;
               if (cursor.isNull(preOrderPaymentBanknoteIndex)) {
                  paymentBanknote = null;
               } else {
                  paymentBanknote = cursor.getString(preOrderPaymentBanknoteIndex);
               }

               String operatorCallbackValue;
               if (cursor.isNull(preOrderOperatorCallbackIndex)) {
                  operatorCallbackValue = null;
               } else {
                  operatorCallbackValue = cursor.getString(preOrderOperatorCallbackIndex);
               }

               // The operator callback setting is decoded by OperatorCallbackConverter from its
               // nullable text column.
               PreOrderOperatorCallback operatorCallback = OperatorCallbackConverter.toOperatorCallback(operatorCallbackValue);
               // Seventeen arguments in constructor order. The three converted values sit at the
               // fourth, thirteenth and seventeenth positions, and nearly all the rest are
               // Strings.
               preOrderParams = new ShopPreOrderParams(
                  date, time, comment, deliveryType, streetName, houseNumber, houseEntrance, intercomCode, floorNumber, officeNumber, tableNumber, personsCount, paymentMethod, useBonuses, bonusesAmount, paymentBanknote, operatorCallback
               );
            }

            // The constructor takes the core fields plus location, contacts and permissions.
            // isCurrent, indexInResponse, bookingParams and preOrderParams are not constructor
            // arguments and are assigned just below, so they hold their defaults until then.
            Shop shop = new Shop(id, name, about, address, location, schedule, contacts, isPending, permissions, thumbLogoUrl, thumbPhotoUrl, thumbPhotoUrls, services, distance);
            // is_current is read with getInt and no isNull check, so it always gives a plain
            // boolean where any nonzero value means true. It is never null.
            boolean isCurrent;
            if (cursor.getInt(isCurrentIndex) != 0) {
               isCurrent = true;
            } else {
               isCurrent = false;
            }

            shop.isCurrent = isCurrent;
            // Read as a plain int with no null check. It comes from the index_in_response column.
            shop.indexInResponse = cursor.getInt(indexInResponseIndex);
            // Either of these two values may be null, according to the all-NULL checks above.
            shop.bookingParams = bookingParams;
            shop.preOrderParams = preOrderParams;
            // Shops are appended in cursor order, so the list order follows the order of the query
            // rows.
            shops.add(shop);
         }

         // Returns the list built for this page.
         return shops;
      }
   }

   /**
    * The query, database and table names go straight to LimitOffsetPagingSource, which runs the
    * paged query and watches those tables for changes. The converters holder is kept for
    * convertRows.
    */
   public ShopPagingSource3(ShopChainDaoImpl converters, RoomSQLiteQuery query, RoomDatabase database, String... tables) {
      // The superclass constructor must run first, as Java requires. The converters field is
      // assigned only after it returns.
      super(query, database, tables);
      this.converters = converters;
   }
}
