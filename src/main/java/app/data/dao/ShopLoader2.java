/*
 * Loads one shop row from the local Room database and rebuilds it as a Shop object with its nested
 * location, contacts, permissions, booking and pre-order parts. call() runs the prepared statement
 * against the database taken from the DAO and looks up every column position by name. It then
 * reads only the first row and folds the flat, prefixed columns back into nested objects, using
 * converters supplied by the DAO for list-valued and enum-like text columns. Each embedded group
 * is left null when every one of its columns is NULL. The cursor is closed on every exit from
 * call(), but the statement is released only in finalize(), so call() can be run again on the same
 * statement until then.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import com.google.android.play.core.appupdate.p_2;

import java.util.List;
import java.util.concurrent.Callable;

import converter.DeliveryTypeConverter;
import converter.OperatorCallbackConverter;
import converter.PaymentMethodConverter;
import util.DbUtil;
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
import converters.StringListConverter;
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopService;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderDeliveryType;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderOperatorCallback;
import ua.com.wl.dlp.data.db.entities.embedded.shop.pre_order.PreOrderPaymentMethod;

/**
 * Callable whose call() yields at most one Shop, or null. It keeps only the DAO and the statement
 * it was built with and shares no other state, so each call() opens and closes its own cursor.
 */
public final class ShopLoader2 implements Callable<Shop> {
  /**
   * Supplies the database for the query and every instance converter used while decoding; call()
   * copies it into a local once and passes that copy to the static accessors.
   */
  public final ShopChainDaoImpl dao;

  /**
   * Prepared query whose first result row is decoded. call() never releases it, so the same
   * statement can be queried any number of times; releasing happens only in finalize().
   */
  public final RoomSQLiteQuery statement;

  /**
   * Stores both references as given; no query runs and nothing is checked until call() is invoked.
   */
  public ShopLoader2(ShopChainDaoImpl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  /**
   * Returns the Shop built from the first result row, or null when the query yields no rows. Every
   * step after the query sits inside try, so the cursor is closed even when a column lookup or a
   * converter throws; such an exception then reaches the caller of call() unchanged.
   */
  @Override
  public final Shop call() {
    // Local alias used for the database lookup and for each converter accessor below.
    ShopChainDaoImpl dao = this.dao;
    // The cursor is opened before the try block, so if this call throws there is no cursor to
    // close and the finally clause is never entered.
    Cursor _cursor = DbUtil.query(ShopChainDaoImpl.getDatabase(dao), statement, false);
    // Declared outside try so it can be returned after finally; every path through the try block
    // assigns it before leaving.
    Shop _result;
    try {
      // Each position used by the reads below is obtained from p_2.L with the column's name, once
      // per call and before the cursor moves to a row, so the row reads only reuse these ints.
      int _cursorIndexOfId = p_2.L(_cursor, "id");
      int _cursorIndexOfName = p_2.L(_cursor, "name");
      int _cursorIndexOfAbout = p_2.L(_cursor, "about");
      int _cursorIndexOfAddress = p_2.L(_cursor, "address");
      int _cursorIndexOfWorkSchedule = p_2.L(_cursor, "schedule");
      // is_pending, like every flag column here, holds an integer that is later turned into a
      // nullable Boolean rather than read as a primitive.
      int _cursorIndexOfIsPending = p_2.L(_cursor, "is_pending");
      int _cursorIndexOfThumbLogoUrl = p_2.L(_cursor, "thumb_logo_url");
      int _cursorIndexOfThumbPhotoUrl = p_2.L(_cursor, "thumb_photo_url");
      // thumb_photo_urls holds a whole list as one text value; it is decoded by
      // StringListConverter after the row is read.
      int _cursorIndexOfThumbPhotoUrls = p_2.L(_cursor, "thumb_photo_urls");
      // services is also a list stored as text, decoded by the DAO's services converter.
      int _cursorIndexOfServices = p_2.L(_cursor, "services");
      int _cursorIndexOfDistance = p_2.L(_cursor, "distance");
      int _cursorIndexOfIsCurrent = p_2.L(_cursor, "is_current");
      // is_current and index_in_response are not Shop constructor arguments; they are applied
      // through setters once the Shop exists.
      int _cursorIndexOfIndexInResponse = p_2.L(_cursor, "index_in_response");
      // The location_ pair feeds one ShopLocation; the shared prefix marks which columns belong to
      // the same embedded object.
      int _cursorIndexOfLocationLat = p_2.L(_cursor, "location_lat");
      int _cursorIndexOfLocationLng = p_2.L(_cursor, "location_lng");
      int _cursorIndexOfContactsPhone = p_2.L(_cursor, "contact_phone");
      int _cursorIndexOfContactsHomePageUrl = p_2.L(_cursor, "contact_home_page_url");
      int _cursorIndexOfContactsFacebookPageUrl = p_2.L(_cursor, "contact_facebook_page_url");
      int _cursorIndexOfContactsInstagramPageUrl = p_2.L(_cursor, "contact_instagram_page_url");
      // From here the permission_ columns, thirty-three in all, feed one ShopPermissions and the
      // payment, time and reservation objects nested inside it.
      int _cursorIndexOfPermissionCashBack = p_2.L(_cursor, "permission_cash_back");
      int _cursorIndexOfPermissionIsBookingAllowed = p_2.L(_cursor, "permission_is_booking_allowed");
      int _cursorIndexOfPermissionIsPreOrderAllowed = p_2.L(_cursor, "permission_is_pre_order_allowed");
      int _cursorIndexOfPermissionIsDeliveryAllowed = p_2.L(_cursor, "permission_is_delivery_allowed");
      int _cursorIndexOfPermissionIsTakeawayAllowed = p_2.L(_cursor, "permission_is_takeaway_allowed");
      int _cursorIndexOfPermissionIsInPlaceAllowed = p_2.L(_cursor, "permission_is_in_place_allowed");
      int _cursorIndexOfPermissionIsOnlinePaymentAvailable = p_2.L(_cursor, "permission_is_online_payment_available");
      int _cursorIndexOfPermissionPreOrderDeliveryMinimalAmount = p_2.L(_cursor,
              "permission_pre_order_delivery_minimal_amount");
      int _cursorIndexOfPermissionPreOrderDeliveryPossiblePrices = p_2.L(_cursor,
              "permission_pre_order_delivery_possible_prices");
      int _cursorIndexOfPermissionPreOrderAvailableWorkSchedule = p_2.L(_cursor,
              "permission_pre_order_available_work_schedule");
      int _cursorIndexOfPermissionReservationWorkSchedule = p_2.L(_cursor, "permission_reservation_work_schedule");
      int _cursorIndexOfPermissionRewardReceipt = p_2.L(_cursor, "permission_reward_receipt");
      int _cursorIndexOfPermissionRewardRegular = p_2.L(_cursor, "permission_reward_regular");
      int _cursorIndexOfPermissionHappyHours = p_2.L(_cursor, "permission_happy_hours");
      // Nine payment-option columns: for each of in place, delivery and takeaway there is a
      // by-cash, by-card and online flag.
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCash = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_place_by_cash");
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCard = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_place_by_card");
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceOnline = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_place_online");
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCash = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_delivery_by_cash");
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCard = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_delivery_by_card");
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryOnline = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_delivery_online");
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCash = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_takeaway_by_cash");
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCard = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_takeaway_by_card");
      int _cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayOnline = p_2.L(_cursor,
              "permission_pre_order_payment_options_option_in_takeaway_online");
      // Six time-option columns: an expected-readiness and a days-ahead value for each of in
      // place, delivery and takeaway.
      int _cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceExpectedReadiness = p_2.L(_cursor,
              "permission_pre_order_delivery_options_option_time_in_place_expected_readiness");
      int _cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceDaysAhead = p_2.L(_cursor,
              "permission_pre_order_delivery_options_option_time_in_place_days_ahead");
      int _cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryExpectedReadiness = p_2.L(_cursor,
              "permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness");
      int _cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryDaysAhead = p_2.L(_cursor,
              "permission_pre_order_delivery_options_option_time_in_delivery_days_ahead");
      int _cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayExpectedReadiness = p_2.L(_cursor,
              "permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness");
      int _cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayDaysAhead = p_2.L(_cursor,
              "permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead");
      // Four reservation-configuration columns: minimum and maximum guests, minimum reservation
      // time and a fully-reserved flag.
      int _cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinGuestsCount = p_2.L(_cursor,
              "permission_reservation_configuration_min_guests_count");
      int _cursorIndexOfPermissionReservationConfigurationReservationConfigurationMaxGuestsCount = p_2.L(_cursor,
              "permission_reservation_configuration_max_guests_count");
      int _cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinReservationTime = p_2.L(_cursor,
              "permission_reservation_configuration_min_reservation_time");
      int _cursorIndexOfPermissionReservationConfigurationReservationConfigurationFullyReserved = p_2.L(_cursor,
              "permission_reservation_configuration_fully_reserved");
      // Nine booking_param_ columns feed BookingParams; the guest counts among them are read as
      // text, not integers.
      int _cursorIndexOfBookingParamsDate = p_2.L(_cursor, "booking_param_date");
      int _cursorIndexOfBookingParamsTimeFrom = p_2.L(_cursor, "booking_param_time_from");
      int _cursorIndexOfBookingParamsTimeUntil = p_2.L(_cursor, "booking_param_time_to");
      int _cursorIndexOfBookingParamsSingleTable = p_2.L(_cursor, "booking_param_reserve_one_table");
      int _cursorIndexOfBookingParamsGuestsCount = p_2.L(_cursor, "booking_param_guests_count");
      int _cursorIndexOfBookingParamsChildGuestsCount = p_2.L(_cursor, "booking_param_child_guests_count");
      int _cursorIndexOfBookingParamsIsPreOrderedExists = p_2.L(_cursor, "booking_param_pre_order_flag");
      int _cursorIndexOfBookingParamsIsSmokingPlaceNeeds = p_2.L(_cursor, "booking_param_smoking_place_flag");
      int _cursorIndexOfBookingParamsComment = p_2.L(_cursor, "booking_param_comment");
      // Seventeen pre_order_param_ columns feed ShopPreOrderParams; delivery type, payment method
      // and operator callback are decoded from text by converters.
      int _cursorIndexOfShopPreOrderParamsDate = p_2.L(_cursor, "pre_order_param_date");
      int _cursorIndexOfShopPreOrderParamsTime = p_2.L(_cursor, "pre_order_param_time");
      int _cursorIndexOfShopPreOrderParamsComment = p_2.L(_cursor, "pre_order_param_comment");
      int _cursorIndexOfShopPreOrderParamsDeliveryType = p_2.L(_cursor, "pre_order_param_delivery_type");
      int _cursorIndexOfShopPreOrderParamsStreetName = p_2.L(_cursor, "pre_order_param_street_name");
      int _cursorIndexOfShopPreOrderParamsHouseNumber = p_2.L(_cursor, "pre_order_param_house_number");
      int _cursorIndexOfShopPreOrderParamsHouseEntrance = p_2.L(_cursor, "pre_order_param_house_entrance");
      int _cursorIndexOfShopPreOrderParamsIntercomCode = p_2.L(_cursor, "pre_order_param_intercom_code");
      int _cursorIndexOfShopPreOrderParamsFloorNumber = p_2.L(_cursor, "pre_order_param_floor_number");
      int _cursorIndexOfShopPreOrderParamsOfficeNumber = p_2.L(_cursor, "pre_order_param_office_number");
      int _cursorIndexOfShopPreOrderParamsTableNumber = p_2.L(_cursor, "pre_order_param_table_number");
      int _cursorIndexOfShopPreOrderParamsPersonsCount = p_2.L(_cursor, "pre_order_param_persons_count");
      int _cursorIndexOfShopPreOrderParamsPaymentMethod = p_2.L(_cursor, "pre_order_param_payment_method");
      int _cursorIndexOfShopPreOrderParamsIsUseBonuses = p_2.L(_cursor, "pre_order_param_use_bonuses");
      int _cursorIndexOfShopPreOrderParamsBonusesAmount = p_2.L(_cursor, "pre_order_param_bonuses_amount");
      int _cursorIndexOfShopPreOrderParamsPaymentBanknote = p_2.L(_cursor, "pre_order_param_payment_banknote");
      int _cursorIndexOfShopPreOrderParamsOperatorCallback = p_2.L(_cursor, "pre_order_param_operator_callback");
      // false means the result set is empty; when true, only this first row is read and any later
      // rows are ignored.
      boolean moveToFirst = _cursor.moveToFirst();
      // Assigned only inside the pre-order branch below, so it stays null when all seventeen
      // pre-order columns are NULL.
      ShopPreOrderParams preOrderParams = null;
      // Keeps the result null for an empty cursor, which is what call() then returns.
      _result = null;
      // Everything up to the matching close brace reads the single row; no cursor movement happens
      // in between.
      if (moveToFirst) {
        // Like is_current and index_in_response, the id is read without a NULL check, straight
        // into a primitive int.
        int _tmpId = _cursor.getInt(_cursorIndexOfId);
        // Text columns follow one pattern throughout: a NULL column becomes Java null, anything
        // else is read with getString.
        String _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
        String _tmpAbout = _cursor.isNull(_cursorIndexOfAbout) ? null : _cursor.getString(_cursorIndexOfAbout);
        String _tmpAddress = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
        // The schedule column is kept as raw text here, unlike the permission schedules, which go
        // through converters.
        String _tmpWorkSchedule = _cursor.isNull(_cursorIndexOfWorkSchedule) ? null : _cursor.getString(_cursorIndexOfWorkSchedule);
        Integer _tmpIsPendingValue;
        // The integer is read separately from the Boolean conversion so that a NULL column stays
        // distinct from a stored 0.
        if (_cursor.isNull(_cursorIndexOfIsPending)) {
          _tmpIsPendingValue = null;
        } else {
          _tmpIsPendingValue = _cursor.getInt(_cursorIndexOfIsPending);
        }
        // Any nonzero value counts as true: 1 gives TRUE, 5 gives TRUE, 0 gives FALSE and NULL
        // gives null. Every flag below is decoded the same way.
        Boolean _tmpIsPending = _tmpIsPendingValue == null ? null : Boolean.valueOf(_tmpIsPendingValue.intValue() != 0);
        String _tmpThumbLogoUrl = _cursor.isNull(_cursorIndexOfThumbLogoUrl) ? null : _cursor.getString(_cursorIndexOfThumbLogoUrl);
        String _tmpThumbPhotoUrl = _cursor.isNull(_cursorIndexOfThumbPhotoUrl) ? null : _cursor.getString(_cursorIndexOfThumbPhotoUrl);
        // The raw text is read first; a NULL column is handed on to the converter as null.
        String _tmpThumbPhotoUrlsJson = _cursor.isNull(_cursorIndexOfThumbPhotoUrls) ? null : _cursor.getString(_cursorIndexOfThumbPhotoUrls);
        ShopChainDaoImpl.getStringListConverter(dao).getClass();
        // The conversion itself goes through the static StringListConverter.toList, and the result
        // is held in a raw List.
        List _tmpThumbPhotoUrls = StringListConverter.toList(_tmpThumbPhotoUrlsJson);
        String _tmpServicesJson = _cursor.isNull(_cursorIndexOfServices) ? null : _cursor.getString(_cursorIndexOfServices);
        // Unlike the list above, this decoding calls fromString on the converter instance obtained
        // from the DAO.
        List<ShopService> _tmpServices = ShopChainDaoImpl.getServicesConverter(dao).fromString(_tmpServicesJson);
        // Boxed as Float so that a NULL distance stays null instead of becoming 0.0.
        Float _tmpDistance = _cursor.isNull(_cursorIndexOfDistance) ? null : Float.valueOf(_cursor.getFloat(_cursorIndexOfDistance));
        ShopLocation _tmpLocation;
        // A ShopLocation is built only when at least one coordinate is present. For example lat
        // "50.45" with lng NULL gives ShopLocation("50.45", null), while both NULL leaves the
        // location null.
        if (_cursor.isNull(_cursorIndexOfLocationLat) && _cursor.isNull(_cursorIndexOfLocationLng)) {
          _tmpLocation = null;
        } else {
          // Coordinates are read as text; no numeric parsing happens here.
          String _tmpLat = _cursor.isNull(_cursorIndexOfLocationLat) ? null : _cursor.getString(_cursorIndexOfLocationLat);
          String _tmpLng = _cursor.isNull(_cursorIndexOfLocationLng) ? null : _cursor.getString(_cursorIndexOfLocationLng);
          _tmpLocation = new ShopLocation(_tmpLat, _tmpLng);
        }
        Contacts _tmpContacts;
        // Same rule as for location: when all four contact columns are NULL there is no Contacts
        // object; otherwise each missing contact becomes a null field.
        if (_cursor.isNull(_cursorIndexOfContactsPhone)
                && _cursor.isNull(_cursorIndexOfContactsHomePageUrl)
                && _cursor.isNull(_cursorIndexOfContactsFacebookPageUrl)
                && _cursor.isNull(_cursorIndexOfContactsInstagramPageUrl)) {
          _tmpContacts = null;
        } else {
          String _tmpPhone = _cursor.isNull(_cursorIndexOfContactsPhone) ? null : _cursor.getString(_cursorIndexOfContactsPhone);
          String _tmpHomePageUrl = _cursor.isNull(_cursorIndexOfContactsHomePageUrl) ? null : _cursor.getString(_cursorIndexOfContactsHomePageUrl);
          String _tmpFacebookPageUrl = _cursor.isNull(_cursorIndexOfContactsFacebookPageUrl) ? null : _cursor.getString(_cursorIndexOfContactsFacebookPageUrl);
          String _tmpInstagramPageUrl = _cursor.isNull(_cursorIndexOfContactsInstagramPageUrl) ? null : _cursor.getString(_cursorIndexOfContactsInstagramPageUrl);
          // Arguments go in the order phone, home page, Facebook page, Instagram page, matching
          // the reads above.
          _tmpContacts = new Contacts(_tmpPhone, _tmpHomePageUrl, _tmpFacebookPageUrl, _tmpInstagramPageUrl);
        }
        ShopPermissions _tmpPermissions;
        // Permissions are null only when all thirty-three permission columns are NULL, nested ones
        // included. So a single nested value, for example max_guests_count 8, still yields a
        // ShopPermissions whose top-level fields are all null and whose reservation configuration
        // is (null, 8, null, null).
        if (_cursor.isNull(_cursorIndexOfPermissionCashBack)
                && _cursor.isNull(_cursorIndexOfPermissionIsBookingAllowed)
                && _cursor.isNull(_cursorIndexOfPermissionIsPreOrderAllowed)
                && _cursor.isNull(_cursorIndexOfPermissionIsDeliveryAllowed)
                && _cursor.isNull(_cursorIndexOfPermissionIsTakeawayAllowed)
                && _cursor.isNull(_cursorIndexOfPermissionIsInPlaceAllowed)
                && _cursor.isNull(_cursorIndexOfPermissionIsOnlinePaymentAvailable)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryMinimalAmount)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryPossiblePrices)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderAvailableWorkSchedule)
                && _cursor.isNull(_cursorIndexOfPermissionReservationWorkSchedule)
                && _cursor.isNull(_cursorIndexOfPermissionRewardReceipt)
                && _cursor.isNull(_cursorIndexOfPermissionRewardRegular)
                && _cursor.isNull(_cursorIndexOfPermissionHappyHours)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCash)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCard)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceOnline)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCash)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCard)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryOnline)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCash)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCard)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayOnline)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceExpectedReadiness)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceDaysAhead)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryExpectedReadiness)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryDaysAhead)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayExpectedReadiness)
                && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayDaysAhead)
                && _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinGuestsCount)
                && _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMaxGuestsCount)
                && _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinReservationTime)
                && _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationFullyReserved)) {
          // No permission column holds a value, so the Shop gets no permissions object at all.
          _tmpPermissions = null;
        } else {
          // Cash back stays a nullable Integer; it is not treated as a flag.
          Integer _tmpCashBack = _cursor.isNull(_cursorIndexOfPermissionCashBack) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionCashBack));
          Integer _tmpIsBookingAllowedValue;
          if (_cursor.isNull(_cursorIndexOfPermissionIsBookingAllowed)) {
            _tmpIsBookingAllowedValue = null;
          } else {
            _tmpIsBookingAllowedValue = _cursor.getInt(_cursorIndexOfPermissionIsBookingAllowed);
          }
          // Each permission flag uses the same nonzero-is-true mapping, with NULL kept as null.
          Boolean _tmpIsBookingAllowed = _tmpIsBookingAllowedValue == null ? null : Boolean.valueOf(_tmpIsBookingAllowedValue.intValue() != 0);
          Integer _tmpIsPreOrderAllowedValue;
          if (_cursor.isNull(_cursorIndexOfPermissionIsPreOrderAllowed)) {
            _tmpIsPreOrderAllowedValue = null;
          } else {
            _tmpIsPreOrderAllowedValue = _cursor.getInt(_cursorIndexOfPermissionIsPreOrderAllowed);
          }
          Boolean _tmpIsPreOrderAllowed = _tmpIsPreOrderAllowedValue == null ? null : Boolean.valueOf(_tmpIsPreOrderAllowedValue.intValue() != 0);
          Integer _tmpIsDeliveryAllowedValue;
          if (_cursor.isNull(_cursorIndexOfPermissionIsDeliveryAllowed)) {
            _tmpIsDeliveryAllowedValue = null;
          } else {
            _tmpIsDeliveryAllowedValue = _cursor.getInt(_cursorIndexOfPermissionIsDeliveryAllowed);
          }
          Boolean _tmpIsDeliveryAllowed = _tmpIsDeliveryAllowedValue == null ? null : Boolean.valueOf(_tmpIsDeliveryAllowedValue.intValue() != 0);
          Integer _tmpIsTakeawayAllowedValue;
          if (_cursor.isNull(_cursorIndexOfPermissionIsTakeawayAllowed)) {
            _tmpIsTakeawayAllowedValue = null;
          } else {
            _tmpIsTakeawayAllowedValue = _cursor.getInt(_cursorIndexOfPermissionIsTakeawayAllowed);
          }
          Boolean _tmpIsTakeawayAllowed = _tmpIsTakeawayAllowedValue == null ? null : Boolean.valueOf(_tmpIsTakeawayAllowedValue.intValue() != 0);
          Integer _tmpIsInPlaceAllowedValue;
          if (_cursor.isNull(_cursorIndexOfPermissionIsInPlaceAllowed)) {
            _tmpIsInPlaceAllowedValue = null;
          } else {
            _tmpIsInPlaceAllowedValue = _cursor.getInt(_cursorIndexOfPermissionIsInPlaceAllowed);
          }
          Boolean _tmpIsInPlaceAllowed = _tmpIsInPlaceAllowedValue == null ? null : Boolean.valueOf(_tmpIsInPlaceAllowedValue.intValue() != 0);
          Integer _tmpIsOnlinePaymentAvailableValue;
          if (_cursor.isNull(_cursorIndexOfPermissionIsOnlinePaymentAvailable)) {
            _tmpIsOnlinePaymentAvailableValue = null;
          } else {
            _tmpIsOnlinePaymentAvailableValue = _cursor.getInt(_cursorIndexOfPermissionIsOnlinePaymentAvailable);
          }
          Boolean _tmpIsOnlinePaymentAvailable = _tmpIsOnlinePaymentAvailableValue == null ? null : Boolean.valueOf(_tmpIsOnlinePaymentAvailableValue.intValue() != 0);
          // The minimal delivery amount is kept as text, exactly as stored.
          String _tmpDeliveryMinimalAmount = _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryMinimalAmount) ? null : _cursor.getString(_cursorIndexOfPermissionPreOrderDeliveryMinimalAmount);
          String _tmpPossiblePricesJson = _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryPossiblePrices) ? null : _cursor.getString(_cursorIndexOfPermissionPreOrderDeliveryPossiblePrices);
          // Possible delivery prices are decoded by the DAO's converter instance; a NULL column
          // passes null into fromString.
          List<DeliveryPrice> _tmpPossiblePrices = ShopChainDaoImpl.getPossiblePricesConverter(dao).fromString(_tmpPossiblePricesJson);
          String _tmpAvailableWorkScheduleJson = _cursor.isNull(_cursorIndexOfPermissionPreOrderAvailableWorkSchedule) ? null : _cursor.getString(_cursorIndexOfPermissionPreOrderAvailableWorkSchedule);
          // The pre-order work schedule has its own converter, separate from the reservation
          // schedule's.
          List<WorkSchedule> _tmpAvailableWorkSchedule = ShopChainDaoImpl.getWorkScheduleConverter(dao).fromString(_tmpAvailableWorkScheduleJson);
          String _tmpReservationWorkScheduleJson = _cursor.isNull(_cursorIndexOfPermissionReservationWorkSchedule) ? null : _cursor.getString(_cursorIndexOfPermissionReservationWorkSchedule);
          // The reservation schedule is decoded with a third, separate converter from the DAO.
          List<ReservationWorkSchedule> _tmpReservationWorkSchedule = ShopChainDaoImpl.getReservationScheduleConverter(dao).fromString(_tmpReservationWorkScheduleJson);
          // The reward and happy-hours flags are written as if/else blocks, but they give the same
          // result as the ternary form: NULL to null, nonzero to true.
          Integer _tmpRewardReceiptValue;
          if (_cursor.isNull(_cursorIndexOfPermissionRewardReceipt)) {
            _tmpRewardReceiptValue = null;
          } else {
            _tmpRewardReceiptValue = _cursor.getInt(_cursorIndexOfPermissionRewardReceipt);
          }
          // Assigning the comparison boxes it, so the result is TRUE or FALSE, and null only when
          // the column was NULL.
          Boolean _tmpRewardReceipt;
          if (_tmpRewardReceiptValue == null) {
            _tmpRewardReceipt = null;
          } else {
            _tmpRewardReceipt = _tmpRewardReceiptValue.intValue() != 0;
          }
          Integer _tmpRewardRegularValue;
          if (_cursor.isNull(_cursorIndexOfPermissionRewardRegular)) {
            _tmpRewardRegularValue = null;
          } else {
            _tmpRewardRegularValue = _cursor.getInt(_cursorIndexOfPermissionRewardRegular);
          }
          Boolean _tmpRewardRegular;
          if (_tmpRewardRegularValue == null) {
            _tmpRewardRegular = null;
          } else {
            _tmpRewardRegular = _tmpRewardRegularValue.intValue() != 0;
          }
          Integer _tmpHappyHoursValue;
          if (_cursor.isNull(_cursorIndexOfPermissionHappyHours)) {
            _tmpHappyHoursValue = null;
          } else {
            _tmpHappyHoursValue = _cursor.getInt(_cursorIndexOfPermissionHappyHours);
          }
          Boolean _tmpHappyHours;
          if (_tmpHappyHoursValue == null) {
            _tmpHappyHours = null;
          } else {
            _tmpHappyHours = _tmpHappyHoursValue.intValue() != 0;
          }
          // Payment options nest two levels deep: one holder with a PaymentOptions for each of in
          // place, delivery and takeaway.
          PreOrderPaymentOptions _tmpPaymentOptions;
          // When all nine columns are NULL the holder is null; otherwise each service is checked
          // on its own three columns. For example, only in_delivery_by_card set to 1 gives
          // PreOrderPaymentOptions(null, PaymentOptions(null, TRUE, null), null).
          if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCash)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCard)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceOnline)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCash)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCard)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryOnline)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCash)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCard)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayOnline)) {
            _tmpPaymentOptions = null;
          } else {
            // In-place payment is null only when its cash, card and online columns are all NULL.
            PaymentOptions _tmpInPlace;
            if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCash)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCard)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceOnline)) {
              _tmpInPlace = null;
            } else {
              // The same local names are reused in each sibling block; each set is scoped to its
              // own else branch, so the values never mix between services.
              Integer _tmpByCashValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCash)) {
                _tmpByCashValue = null;
              } else {
                _tmpByCashValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCash);
              }
              Boolean _tmpByCash = _tmpByCashValue == null ? null : Boolean.valueOf(_tmpByCashValue.intValue() != 0);
              Integer _tmpByCardValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCard)) {
                _tmpByCardValue = null;
              } else {
                _tmpByCardValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceByCard);
              }
              Boolean _tmpByCard = _tmpByCardValue == null ? null : Boolean.valueOf(_tmpByCardValue.intValue() != 0);
              Integer _tmpOnlineValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceOnline)) {
                _tmpOnlineValue = null;
              } else {
                _tmpOnlineValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInPlaceOnline);
              }
              Boolean _tmpOnline = _tmpOnlineValue == null ? null : Boolean.valueOf(_tmpOnlineValue.intValue() != 0);
              // Argument order is by cash, by card, online, and it is the same for all three
              // services.
              _tmpInPlace = new PaymentOptions(_tmpByCash, _tmpByCard, _tmpOnline);
            }
            // Delivery payment follows the same three-column null rule, using the in_delivery
            // columns.
            PaymentOptions _tmpInDelivery;
            if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCash)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCard)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryOnline)) {
              _tmpInDelivery = null;
            } else {
              Integer _tmpByCashValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCash)) {
                _tmpByCashValue = null;
              } else {
                _tmpByCashValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCash);
              }
              Boolean _tmpByCash = _tmpByCashValue == null ? null : Boolean.valueOf(_tmpByCashValue.intValue() != 0);
              Integer _tmpByCardValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCard)) {
                _tmpByCardValue = null;
              } else {
                _tmpByCardValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryByCard);
              }
              Boolean _tmpByCard = _tmpByCardValue == null ? null : Boolean.valueOf(_tmpByCardValue.intValue() != 0);
              Integer _tmpOnlineValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryOnline)) {
                _tmpOnlineValue = null;
              } else {
                _tmpOnlineValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInDeliveryOnline);
              }
              Boolean _tmpOnline = _tmpOnlineValue == null ? null : Boolean.valueOf(_tmpOnlineValue.intValue() != 0);
              _tmpInDelivery = new PaymentOptions(_tmpByCash, _tmpByCard, _tmpOnline);
            }
            // Takeaway payment uses the in_takeaway columns under the same rule.
            PaymentOptions _tmpInTakeaway;
            if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCash)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCard)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayOnline)) {
              _tmpInTakeaway = null;
            } else {
              Integer _tmpByCashValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCash)) {
                _tmpByCashValue = null;
              } else {
                _tmpByCashValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCash);
              }
              Boolean _tmpByCash = _tmpByCashValue == null ? null : Boolean.valueOf(_tmpByCashValue.intValue() != 0);
              Integer _tmpByCardValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCard)) {
                _tmpByCardValue = null;
              } else {
                _tmpByCardValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayByCard);
              }
              Boolean _tmpByCard = _tmpByCardValue == null ? null : Boolean.valueOf(_tmpByCardValue.intValue() != 0);
              Integer _tmpOnlineValue;
              if (_cursor.isNull(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayOnline)) {
                _tmpOnlineValue = null;
              } else {
                _tmpOnlineValue = _cursor.getInt(_cursorIndexOfPermissionPreOrderPaymentOptionsPaymentOptionsInTakeawayOnline);
              }
              Boolean _tmpOnline = _tmpOnlineValue == null ? null : Boolean.valueOf(_tmpOnlineValue.intValue() != 0);
              _tmpInTakeaway = new PaymentOptions(_tmpByCash, _tmpByCard, _tmpOnline);
            }
            // Services are passed in the order in place, delivery, takeaway; any of them may be
            // null.
            _tmpPaymentOptions = new PreOrderPaymentOptions(_tmpInPlace, _tmpInDelivery, _tmpInTakeaway);
          }
          // Delivery options carry one TimeOptions per service, with the same two-level null rule
          // as payment options.
          PreOrderDeliveryOptions _tmpDeliveryOptions;
          // The holder is null only when all six time columns are NULL.
          if (_cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceExpectedReadiness)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceDaysAhead)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryExpectedReadiness)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryDaysAhead)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayExpectedReadiness)
                  && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayDaysAhead)) {
            _tmpDeliveryOptions = null;
          } else {
            // In-place timing is null only when both its readiness and days-ahead columns are
            // NULL.
            TimeOptions _tmpTimeInPlace;
            if (_cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceExpectedReadiness)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceDaysAhead)) {
              _tmpTimeInPlace = null;
            } else {
              // Both values are nullable Integers. For example, readiness 30 with days ahead NULL
              // gives TimeOptions(30, null).
              Integer _tmpExpectedReadiness = _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceExpectedReadiness) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceExpectedReadiness));
              Integer _tmpDaysAhead = _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceDaysAhead) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInPlaceDaysAhead));
              // Arguments go in the order expected readiness, then days ahead, for every service.
              _tmpTimeInPlace = new TimeOptions(_tmpExpectedReadiness, _tmpDaysAhead);
            }
            TimeOptions _tmpTimeInDelivery;
            if (_cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryExpectedReadiness)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryDaysAhead)) {
              _tmpTimeInDelivery = null;
            } else {
              Integer _tmpExpectedReadiness = _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryExpectedReadiness) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryExpectedReadiness));
              Integer _tmpDaysAhead = _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryDaysAhead) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInDeliveryDaysAhead));
              _tmpTimeInDelivery = new TimeOptions(_tmpExpectedReadiness, _tmpDaysAhead);
            }
            TimeOptions _tmpTimeInTakeaway;
            if (_cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayExpectedReadiness)
                    && _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayDaysAhead)) {
              _tmpTimeInTakeaway = null;
            } else {
              Integer _tmpExpectedReadiness = _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayExpectedReadiness) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayExpectedReadiness));
              Integer _tmpDaysAhead = _cursor.isNull(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayDaysAhead) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionPreOrderDeliveryOptionsTimeOptionsInTakeawayDaysAhead));
              _tmpTimeInTakeaway = new TimeOptions(_tmpExpectedReadiness, _tmpDaysAhead);
            }
            // Services are passed in the order in place, delivery, takeaway, as for payment
            // options.
            _tmpDeliveryOptions = new PreOrderDeliveryOptions(_tmpTimeInPlace, _tmpTimeInDelivery, _tmpTimeInTakeaway);
          }
          // The reservation configuration is null only when all four of its columns are NULL.
          ReservationConfiguration _tmpReservationConfiguration;
          if (_cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinGuestsCount)
                  && _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMaxGuestsCount)
                  && _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinReservationTime)
                  && _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationFullyReserved)) {
            _tmpReservationConfiguration = null;
          } else {
            // Guest counts and minimum reservation time are nullable Integers, so NULL is kept
            // apart from 0.
            Integer _tmpMinGuestsCount = _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinGuestsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinGuestsCount));
            Integer _tmpMaxGuestsCount = _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMaxGuestsCount) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMaxGuestsCount));
            Integer _tmpMinReservationTime = _cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinReservationTime) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationMinReservationTime));
            // The fully-reserved flag uses the same nonzero-is-true decoding.
            Integer _tmpFullyReservedValue;
            if (_cursor.isNull(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationFullyReserved)) {
              _tmpFullyReservedValue = null;
            } else {
              _tmpFullyReservedValue = _cursor.getInt(_cursorIndexOfPermissionReservationConfigurationReservationConfigurationFullyReserved);
            }
            Boolean _tmpFullyReserved = _tmpFullyReservedValue == null ? null : Boolean.valueOf(_tmpFullyReservedValue.intValue() != 0);
            // Arguments go in the order min guests, max guests, min reservation time, fully
            // reserved.
            _tmpReservationConfiguration = new ReservationConfiguration(_tmpMinGuestsCount, _tmpMaxGuestsCount, _tmpMinReservationTime, _tmpFullyReserved);
          }
          // The seventeen arguments do not follow the column read order: the payment and delivery
          // options sit between the online-payment flag and the minimal amount, so any change must
          // follow the ShopPermissions constructor.
          _tmpPermissions = new ShopPermissions(_tmpCashBack, _tmpIsBookingAllowed, _tmpIsPreOrderAllowed,
                  _tmpIsDeliveryAllowed, _tmpIsTakeawayAllowed, _tmpIsInPlaceAllowed, _tmpIsOnlinePaymentAvailable,
                  _tmpPaymentOptions, _tmpDeliveryOptions, _tmpDeliveryMinimalAmount, _tmpPossiblePrices,
                  _tmpAvailableWorkSchedule, _tmpReservationConfiguration, _tmpReservationWorkSchedule,
                  _tmpRewardReceipt, _tmpRewardRegular, _tmpHappyHours);
        }
        // Booking parameters are decoded under the same all-NULL-means-null rule.
        BookingParams _tmpBookingParams;
        // All nine booking columns must be NULL for the booking parameters to stay null.
        if (_cursor.isNull(_cursorIndexOfBookingParamsDate)
                && _cursor.isNull(_cursorIndexOfBookingParamsTimeFrom)
                && _cursor.isNull(_cursorIndexOfBookingParamsTimeUntil)
                && _cursor.isNull(_cursorIndexOfBookingParamsSingleTable)
                && _cursor.isNull(_cursorIndexOfBookingParamsGuestsCount)
                && _cursor.isNull(_cursorIndexOfBookingParamsChildGuestsCount)
                && _cursor.isNull(_cursorIndexOfBookingParamsIsPreOrderedExists)
                && _cursor.isNull(_cursorIndexOfBookingParamsIsSmokingPlaceNeeds)
                && _cursor.isNull(_cursorIndexOfBookingParamsComment)) {
          _tmpBookingParams = null;
        } else {
          // Date and both times are kept as raw text, without parsing.
          String _tmpDate = _cursor.isNull(_cursorIndexOfBookingParamsDate) ? null : _cursor.getString(_cursorIndexOfBookingParamsDate);
          String _tmpTimeFrom = _cursor.isNull(_cursorIndexOfBookingParamsTimeFrom) ? null : _cursor.getString(_cursorIndexOfBookingParamsTimeFrom);
          String _tmpTimeUntil = _cursor.isNull(_cursorIndexOfBookingParamsTimeUntil) ? null : _cursor.getString(_cursorIndexOfBookingParamsTimeUntil);
          // The single-table flag is decoded with the nonzero-is-true mapping.
          Integer _tmpSingleTableValue;
          if (_cursor.isNull(_cursorIndexOfBookingParamsSingleTable)) {
            _tmpSingleTableValue = null;
          } else {
            _tmpSingleTableValue = _cursor.getInt(_cursorIndexOfBookingParamsSingleTable);
          }
          Boolean _tmpSingleTable = _tmpSingleTableValue == null ? null : Boolean.valueOf(_tmpSingleTableValue.intValue() != 0);
          // Adult and child guest counts are read as strings, although the reservation limits
          // above are integers.
          String _tmpGuestsCount = _cursor.isNull(_cursorIndexOfBookingParamsGuestsCount) ? null : _cursor.getString(_cursorIndexOfBookingParamsGuestsCount);
          String _tmpChildGuestsCount = _cursor.isNull(_cursorIndexOfBookingParamsChildGuestsCount) ? null : _cursor.getString(_cursorIndexOfBookingParamsChildGuestsCount);
          Integer _tmpIsPreOrderedExistsValue;
          if (_cursor.isNull(_cursorIndexOfBookingParamsIsPreOrderedExists)) {
            _tmpIsPreOrderedExistsValue = null;
          } else {
            _tmpIsPreOrderedExistsValue = _cursor.getInt(_cursorIndexOfBookingParamsIsPreOrderedExists);
          }
          Boolean _tmpIsPreOrderedExists = _tmpIsPreOrderedExistsValue == null ? null : Boolean.valueOf(_tmpIsPreOrderedExistsValue.intValue() != 0);
          Integer _tmpIsSmokingPlaceNeedsValue;
          if (_cursor.isNull(_cursorIndexOfBookingParamsIsSmokingPlaceNeeds)) {
            _tmpIsSmokingPlaceNeedsValue = null;
          } else {
            _tmpIsSmokingPlaceNeedsValue = _cursor.getInt(_cursorIndexOfBookingParamsIsSmokingPlaceNeeds);
          }
          Boolean _tmpIsSmokingPlaceNeeds = _tmpIsSmokingPlaceNeedsValue == null ? null : Boolean.valueOf(_tmpIsSmokingPlaceNeedsValue.intValue() != 0);
          String _tmpComment = _cursor.isNull(_cursorIndexOfBookingParamsComment) ? null : _cursor.getString(_cursorIndexOfBookingParamsComment);
          // Arguments go in the order date, from, until, single table, guests, children, pre-order
          // flag, smoking flag, comment.
          _tmpBookingParams = new BookingParams(_tmpDate, _tmpTimeFrom, _tmpTimeUntil, _tmpSingleTable, _tmpGuestsCount,
                  _tmpChildGuestsCount, _tmpIsPreOrderedExists, _tmpIsSmokingPlaceNeeds, _tmpComment);
        }
        // Written as "any column is not NULL", which is the negation of the all-NULL tests used
        // above; when it is false, preOrderParams keeps the null set before the row was read.
        if (!_cursor.isNull(_cursorIndexOfShopPreOrderParamsDate)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsTime)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsComment)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsDeliveryType)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsStreetName)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsHouseNumber)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsHouseEntrance)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsIntercomCode)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsFloorNumber)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsOfficeNumber)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsTableNumber)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsPersonsCount)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsPaymentMethod)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsIsUseBonuses)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsBonusesAmount)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsPaymentBanknote)
                || !_cursor.isNull(_cursorIndexOfShopPreOrderParamsOperatorCallback)) {
          // Date, time and comment are read as raw text.
          String _tmpDate = _cursor.isNull(_cursorIndexOfShopPreOrderParamsDate) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsDate);
          String _tmpTime = _cursor.isNull(_cursorIndexOfShopPreOrderParamsTime) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsTime);
          String _tmpComment = _cursor.isNull(_cursorIndexOfShopPreOrderParamsComment) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsComment);
          // The delivery type is stored as text and turned into PreOrderDeliveryType by the static
          // converter method.
          String _tmpDeliveryTypeValue = _cursor.isNull(_cursorIndexOfShopPreOrderParamsDeliveryType) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsDeliveryType);
          ShopChainDaoImpl.getDeliveryTypeConverter(dao).getClass();
          // A NULL column passes null into the conversion.
          PreOrderDeliveryType _tmpDeliveryType = DeliveryTypeConverter.fromString(_tmpDeliveryTypeValue);
          String _tmpStreetName = _cursor.isNull(_cursorIndexOfShopPreOrderParamsStreetName) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsStreetName);
          String _tmpHouseNumber = _cursor.isNull(_cursorIndexOfShopPreOrderParamsHouseNumber) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsHouseNumber);
          String _tmpHouseEntrance = _cursor.isNull(_cursorIndexOfShopPreOrderParamsHouseEntrance) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsHouseEntrance);
          String _tmpIntercomCode = _cursor.isNull(_cursorIndexOfShopPreOrderParamsIntercomCode) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsIntercomCode);
          String _tmpFloorNumber = _cursor.isNull(_cursorIndexOfShopPreOrderParamsFloorNumber) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsFloorNumber);
          String _tmpOfficeNumber = _cursor.isNull(_cursorIndexOfShopPreOrderParamsOfficeNumber) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsOfficeNumber);
          String _tmpTableNumber = _cursor.isNull(_cursorIndexOfShopPreOrderParamsTableNumber) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsTableNumber);
          // The persons count is kept as text, not a number.
          String _tmpPersonsCount;
          if (_cursor.isNull(_cursorIndexOfShopPreOrderParamsPersonsCount)) {
            _tmpPersonsCount = null;
          } else {
            _tmpPersonsCount = _cursor.getString(_cursorIndexOfShopPreOrderParamsPersonsCount);
          }
          // The payment method is likewise stored as text and converted by the static
          // PaymentMethodConverter method.
          String _tmpPaymentMethodValue = _cursor.isNull(_cursorIndexOfShopPreOrderParamsPaymentMethod) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsPaymentMethod);
          ShopChainDaoImpl.getPaymentMethodConverter(dao).getClass();
          PreOrderPaymentMethod _tmpPaymentMethod = PaymentMethodConverter.fromString(_tmpPaymentMethodValue);
          Integer _tmpIsUseBonusesValue;
          if (_cursor.isNull(_cursorIndexOfShopPreOrderParamsIsUseBonuses)) {
            _tmpIsUseBonusesValue = null;
          } else {
            _tmpIsUseBonusesValue = _cursor.getInt(_cursorIndexOfShopPreOrderParamsIsUseBonuses);
          }
          // The use-bonuses flag is boxed from the nonzero comparison and stays null for a NULL
          // column.
          Boolean _tmpIsUseBonuses;
          if (_tmpIsUseBonusesValue == null) {
            _tmpIsUseBonuses = null;
          } else {
            _tmpIsUseBonuses = _tmpIsUseBonusesValue.intValue() != 0;
          }
          // The bonuses amount stays text, like the other numeric-looking pre-order values.
          String _tmpBonusesAmount;
          if (_cursor.isNull(_cursorIndexOfShopPreOrderParamsBonusesAmount)) {
            _tmpBonusesAmount = null;
          } else {
            _tmpBonusesAmount = _cursor.getString(_cursorIndexOfShopPreOrderParamsBonusesAmount);
          }
          String _tmpPaymentBanknote = _cursor.isNull(_cursorIndexOfShopPreOrderParamsPaymentBanknote) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsPaymentBanknote);
          // The operator callback text is converted by the static OperatorCallbackConverter
          // method.
          String _tmpOperatorCallbackValue = _cursor.isNull(_cursorIndexOfShopPreOrderParamsOperatorCallback) ? null : _cursor.getString(_cursorIndexOfShopPreOrderParamsOperatorCallback);
          ShopChainDaoImpl.getOperatorCallbackConverter(dao).getClass();
          PreOrderOperatorCallback _tmpOperatorCallback = OperatorCallbackConverter.fromString(_tmpOperatorCallbackValue);
          // Seventeen arguments, in the same order as the reads above; the three converted values
          // sit at the fourth, thirteenth and seventeenth positions.
          preOrderParams = new ShopPreOrderParams(_tmpDate, _tmpTime, _tmpComment, _tmpDeliveryType, _tmpStreetName,
                  _tmpHouseNumber, _tmpHouseEntrance, _tmpIntercomCode, _tmpFloorNumber, _tmpOfficeNumber,
                  _tmpTableNumber, _tmpPersonsCount, _tmpPaymentMethod, _tmpIsUseBonuses, _tmpBonusesAmount,
                  _tmpPaymentBanknote, _tmpOperatorCallback);
        }
        // The constructor takes fourteen values; booking, pre-order, current flag and response
        // index are attached afterwards with setters.
        _result = new Shop(_tmpId, _tmpName, _tmpAbout, _tmpAddress, _tmpLocation, _tmpWorkSchedule, _tmpContacts,
                _tmpIsPending, _tmpPermissions, _tmpThumbLogoUrl, _tmpThumbPhotoUrl, _tmpThumbPhotoUrls, _tmpServices,
                _tmpDistance);
        // Any nonzero value marks the shop as current; the column is read without a NULL check.
        _result.setCurrent(_cursor.getInt(_cursorIndexOfIsCurrent) != 0);
        // The raw int is stored as read, with no NULL check.
        _result.setIndexInResponse(_cursor.getInt(_cursorIndexOfIndexInResponse));
        // This may be null when all booking columns were NULL.
        _result.setBookingParams(_tmpBookingParams);
        // This stays null unless at least one pre-order column held a value.
        _result.setPreOrderParams(preOrderParams);
      }
    } finally {
      // Runs on success and on any exception, so the cursor never outlives call(); the statement
      // itself stays open.
      _cursor.close();
    }
    // Either null for an empty result or the fully assembled Shop.
    return _result;
  }

  /**
   * Runs when the garbage collector finalizes this object; it is the only place in this class
   * where the statement is released.
   */
  @Override
  public final void finalize() {
    // Releases the prepared statement held by this loader; after this, the loader cannot run its
    // query again.
    statement.release();
  }
}
