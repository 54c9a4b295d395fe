/*
 * Flattens a Shop and its nested groups into one shops row for Room's insert and update
 * statements. COLUMNS supplies the column names both statements are built from. bind walks the
 * entity in the same order and hands each value to bindValue, which picks the SQLite binding call
 * by runtime type. Positions come from the array index, so the value array and COLUMNS must list
 * the same 78 items in the same order. A swapped or dropped entry moves later values into the
 * wrong columns.
 */
package app.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import converters.StringListConverter;
import permissions.ShopPermissions;
import preorder.PaymentOptions;
import preorder.PreOrderDeliveryOptions;
import preorder.PreOrderPaymentOptions;
import preorder.TimeOptions;
import reservation.ReservationConfiguration;
import shops.Shop;
import ua.com.wl.dlp.data.db.entities.embedded.shop.BookingParams;
import ua.com.wl.dlp.data.db.entities.embedded.shop.Contacts;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopLocation;
import ua.com.wl.dlp.data.db.entities.embedded.shop.ShopPreOrderParams;

/**
 * The 78 columns of a shops row, in table order, and their binding from a Shop. A missing embedded
 * group writes NULL to all of its columns; flags are written as 1, 0 or NULL.
 */
final class ShopRowBinder {
    /**
     * The names are in table order and joined by "`,". ShopUpdateAdapter rewrites that separator
     * into "` = ?," to build its SET list. A name added here needs a matching value in bind and a
     * new placeholder count in ShopInsertAdapter.
     */
    static final String COLUMNS = "`id`,`name`,`about`,`address`,`schedule`,`is_pending`,`thumb_logo_url`,`thumb_photo_url`,`thumb_photo_urls`,`services`,`distance`,`is_current`,`index_in_response`,`location_lat`,`location_lng`,`contact_phone`,`contact_home_page_url`,`contact_facebook_page_url`,`contact_instagram_page_url`,`permission_cash_back`,`permission_is_booking_allowed`,`permission_is_pre_order_allowed`,`permission_is_delivery_allowed`,`permission_is_takeaway_allowed`,`permission_is_in_place_allowed`,`permission_is_online_payment_available`,`permission_pre_order_delivery_minimal_amount`,`permission_pre_order_delivery_possible_prices`,`permission_pre_order_available_work_schedule`,`permission_reservation_work_schedule`,`permission_reward_receipt`,`permission_reward_regular`,`permission_happy_hours`,`permission_pre_order_payment_options_option_in_place_by_cash`,`permission_pre_order_payment_options_option_in_place_by_card`,`permission_pre_order_payment_options_option_in_place_online`,`permission_pre_order_payment_options_option_in_delivery_by_cash`,`permission_pre_order_payment_options_option_in_delivery_by_card`,`permission_pre_order_payment_options_option_in_delivery_online`,`permission_pre_order_payment_options_option_in_takeaway_by_cash`,`permission_pre_order_payment_options_option_in_takeaway_by_card`,`permission_pre_order_payment_options_option_in_takeaway_online`,`permission_pre_order_delivery_options_option_time_in_place_expected_readiness`,`permission_pre_order_delivery_options_option_time_in_place_days_ahead`,`permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness`,`permission_pre_order_delivery_options_option_time_in_delivery_days_ahead`,`permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness`,`permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead`,`permission_reservation_configuration_min_guests_count`,`permission_reservation_configuration_max_guests_count`,`permission_reservation_configuration_min_reservation_time`,`permission_reservation_configuration_fully_reserved`,`booking_param_date`,`booking_param_time_from`,`booking_param_time_to`,`booking_param_reserve_one_table`,`booking_param_guests_count`,`booking_param_child_guests_count`,`booking_param_pre_order_flag`,`booking_param_smoking_place_flag`,`booking_param_comment`,`pre_order_param_date`,`pre_order_param_time`,`pre_order_param_comment`,`pre_order_param_delivery_type`,`pre_order_param_street_name`,`pre_order_param_house_number`,`pre_order_param_house_entrance`,`pre_order_param_intercom_code`,`pre_order_param_floor_number`,`pre_order_param_office_number`,`pre_order_param_table_number`,`pre_order_param_persons_count`,`pre_order_param_payment_method`,`pre_order_param_use_bonuses`,`pre_order_param_bonuses_amount`,`pre_order_param_payment_banknote`,`pre_order_param_operator_callback`";

    /**
     * The private constructor means only the static members are used.
     */
    private ShopRowBinder() {
    }

    /** Binds the shop's values to positions 1..78. */
    static void bind(ShopChainDaoImpl dao, SupportSQLiteStatement statement, Shop shop) {
        // Each nested group is read once into a local. Every column below can then test its own
        // group for null and write NULL when the group is absent.
        ShopLocation location = shop.location;
        Contacts contacts = shop.contacts;
        ShopPermissions p = shop.permissions;
        // The payment, delivery-time and reservation groups hang off shop.permissions. If
        // permissions is missing, all three become null as well, and every permission_ column is
        // written as NULL.
        PreOrderPaymentOptions pay = p == null ? null : p.paymentOptions;
        PreOrderDeliveryOptions time = p == null ? null : p.preOrderDeliveryOptions;
        ReservationConfiguration rc = p == null ? null : p.reservationConfiguration;
        BookingParams b = shop.bookingParams;
        ShopPreOrderParams o = shop.preOrderParams;
        // Entry k of this array goes to placeholder k + 1, so its order must match COLUMNS. JSON
        // and list columns are serialised here, before binding. The permission converters run only
        // when shop.permissions is present, while the services converter and StringListConverter
        // are always called. The common, delivery and takeaway time groups fill the in_place,
        // in_delivery and in_takeaway columns, in that order.
        Object[] values = {
                shop.id, shop.name, shop.about, shop.address, shop.schedule, shop.isPending,
                shop.thumbLogoUrl, shop.thumbPhotoUrl, StringListConverter.serialize(shop.thumbPhotoUrls),
                dao.shopServiceConverter.toJson(shop.services), shop.distance, shop.isCurrent, shop.indexInResponse,
                location == null ? null : location.getLatitude(), location == null ? null : location.getLongitude(),
                contacts == null ? null : contacts.phone, contacts == null ? null : contacts.homePageUrl,
                contacts == null ? null : contacts.facebookPageUrl, contacts == null ? null : contacts.instagramPageUrl,
                p == null ? null : p.cashBack, p == null ? null : p.isBookingAllowed, p == null ? null : p.isPreOrderAllowed,
                p == null ? null : p.isDeliveryAllowed, p == null ? null : p.isTakeawayAllowed,
                p == null ? null : p.isInPlaceAllowed, p == null ? null : p.isOnlinePaymentAvailable,
                p == null ? null : p.deliveryMinimalAmount,
                p == null ? null : dao.possiblePricesConverter.toJson(p.deliveryPossiblePrices),
                p == null ? null : dao.workScheduleConverter.toJson(p.workSchedules),
                p == null ? null : dao.reservationScheduleConverter.toJson(p.reservationWorkSchedules),
                p == null ? null : p.rewardReceipt, p == null ? null : p.rewardRegular, p == null ? null : p.happyHours,
                byCash(pay == null ? null : pay.inPlace), byCard(pay == null ? null : pay.inPlace), online(pay == null ? null : pay.inPlace),
                byCash(pay == null ? null : pay.inDelivery), byCard(pay == null ? null : pay.inDelivery), online(pay == null ? null : pay.inDelivery),
                byCash(pay == null ? null : pay.inTakeaway), byCard(pay == null ? null : pay.inTakeaway), online(pay == null ? null : pay.inTakeaway),
                readiness(time == null ? null : time.common), daysAhead(time == null ? null : time.common),
                readiness(time == null ? null : time.delivery), daysAhead(time == null ? null : time.delivery),
                readiness(time == null ? null : time.takeaway), daysAhead(time == null ? null : time.takeaway),
                rc == null ? null : rc.minGuestsCount, rc == null ? null : rc.maxGuestsCount,
                rc == null ? null : rc.minReservationTime, rc == null ? null : rc.fullyReserved,
                b == null ? null : b.getDate(), b == null ? null : b.getTimeFrom(), b == null ? null : b.getTimeUntil(),
                b == null ? null : b.isSingleTable(), b == null ? null : b.getGuestsCount(),
                b == null ? null : b.getChildGuestsCount(), b == null ? null : b.isPreOrderedExists(),
                b == null ? null : b.isSmokingPlaceNeeds(), b == null ? null : b.getComment(),
                o == null ? null : o.getDate(), o == null ? null : o.getTime(), o == null ? null : o.getComment(),
                o == null ? null : o.getDeliveryType(), o == null ? null : o.getStreetName(),
                o == null ? null : o.getHouseNumber(), o == null ? null : o.getHouseEntrance(),
                o == null ? null : o.getIntercomCode(), o == null ? null : o.getFloorNumber(),
                o == null ? null : o.getOfficeNumber(), o == null ? null : o.getTableNumber(),
                o == null ? null : o.getPersonsCount(), o == null ? null : o.getPaymentMethod(),
                o == null ? null : o.getUseBonuses(), o == null ? null : o.getBonusesAmount(),
                o == null ? null : o.getPaymentBanknote(), o == null ? null : o.getOperatorCallback(),
        };
        // SQLite positions start at 1, so values[0] binds to placeholder 1, and values[77], the
        // operator callback, lands on 78. The update statement then uses 79 for the id.
        for (int i = 0; i < values.length; i++) {
            bindValue(statement, i + 1, values[i]);
        }
    }

    /**
     * Chooses the binding call by the value's runtime type, testing the types in a fixed order.
     */
    private static void bindValue(SupportSQLiteStatement statement, int index, Object value) {
        // A null from an absent group or field becomes SQL NULL, which is how a missing flag stays
        // distinct from false.
        if (value == null) {
            statement.bindNull(index);
        } else if (value instanceof Boolean) {
            // Booleans are stored as integers: true gives 1 and false gives 0.
            statement.bindLong(index, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float || value instanceof Double) {
            // Float and Double are tested before the general Number case so fractions survive. For
            // example, 2.5f binds as 2.5 here, whereas longValue would give 2.
            statement.bindDouble(index, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            // Any other Number, such as Integer or Long, binds as a 64-bit integer.
            statement.bindLong(index, ((Number) value).longValue());
        } else if (value instanceof Enum) {
            // Enums are stored by constant name, so renaming a constant changes the text written
            // for it.
            statement.bindString(index, ((Enum<?>) value).name());
        } else {
            // Everything else, strings included, binds as the text of toString().
            statement.bindString(index, value.toString());
        }
    }

    /**
     * These helpers read one field of a payment group that may itself be null. A missing group
     * returns null, so its columns get NULL.
     */
    private static Boolean byCash(PaymentOptions o) {
        return o == null ? null : o.byCash;
    }

    private static Boolean byCard(PaymentOptions o) {
        return o == null ? null : o.byCard;
    }

    private static Boolean online(PaymentOptions o) {
        return o == null ? null : o.online;
    }

    /**
     * TimeOptions follows the same pattern: a missing time group gives NULL for both its readiness
     * and its days-ahead column.
     */
    private static Integer readiness(TimeOptions o) {
        return o == null ? null : o.expectedReadiness;
    }

    private static Integer daysAhead(TimeOptions o) {
        return o == null ? null : o.daysAhead;
    }
}
