/*
 * Supplies the Room database's runtime parts. createOpenHelper builds the SQLite open helper,
 * whose delegate creates, drops and opens the schema. createInvalidationTracker names the tables
 * whose changes reach observers. Each DAO accessor builds its implementation on first call and
 * keeps it. The DAO fields are the state shared across threads; each is set at most once under the
 * instance lock. Schema version 1 and one identity string tie the tables written here to those in
 * a file already on disk.
 */
package ua.com.wl.dlp.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.AppDao;
import app.data.dao.BookingDaoImpl;
import app.data.dao.CartDaoImpl;
import app.data.dao.CityDao;
import app.data.dao.CityDaoImpl;
import app.data.dao.InMemoryDao;
import app.data.dao.InMemoryDaoImpl;
import app.data.dao.NoveltyIndexDao;
import app.data.dao.OfferDao2;
import app.data.dao.OfferDao;
import app.data.dao.OrderDao;
import app.data.dao.OrderDaoImpl;
import app.data.dao.PreOrderDao;
import app.data.dao.PreOrderDaoImpl;
import app.data.dao.ProfileRankDao;
import app.data.dao.ProfileRankDaoImpl;
import app.data.dao.ShopChainDao;
import app.data.dao.ShopChainDaoImpl;
import app.data.dao.ShopDao;
import app.data.dao.SuspendDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * UployalDatabase as Room's generator would write it: the schema, the invalidation tracker's
 * tables and the DAOs, each made once on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UployalDatabase_Impl extends UployalDatabase {
    // Each DAO field starts null and is set once by its accessor. volatile lets the accessor's
    // unlocked first read see an instance that another thread has finished building.
    private volatile AppDao _appDao;

    private volatile OfferDao _offerDao;

    // Typed ShopDao, but bookingDao() fills it with a BookingDaoImpl.
    private volatile ShopDao _bookingDao;

    private volatile OrderDao _orderDao;

    private volatile ProfileRankDao _profileRankDao;

    // notificationDao() fills it with a NoveltyIndexDao.
    private volatile SuspendDao _notificationDao;

    private volatile ShopChainDao _shopDao;

    // Kept apart from _shopDao, so shopDao() and shopDao2() return two separate ShopChainDaoImpl
    // objects over the same tables.
    private volatile ShopChainDao _shopDao2;

    private volatile CityDao _cityDao;

    private volatile PreOrderDao _preOrderDao;

    private volatile InMemoryDao _inMemoryDao;

    // Room calls this while setting up the database. The helper it returns opens the SQLite file
    // on first use and passes create, upgrade and open events to the delegate below.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Delegate(1) declares schema version 1, matching @Database(version = 1). If the file
        // holds another version and no migration applies, the builder's destructive fallback drops
        // and recreates the tables through the methods below.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            // Runs on a brand-new file, and again after dropAllTables when the destructive
            // fallback rebuilds the schema.
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps the statement from failing when the table is already there.
                // Grouped values are stored as prefixed columns (variant_, promotions_,
                // permission_). Only id, pre_order_counter and pre_order_counter_weight are NOT
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `offers` (`id` INTEGER NOT NULL, `name` TEXT, `about` TEXT, `image_url` TEXT, `thumb_image_url` TEXT, `outcome` TEXT, `ingredients` TEXT, `description` TEXT, `pub_start_date` TEXT, `pub_final_date` TEXT, `is_novelty` INTEGER, `is_favourite` INTEGER, `is_price_hidden` INTEGER, `amount_per_view` TEXT, `is_bonuses_per_view_available` INTEGER, `is_bonuses_per_view_collected` INTEGER, `is_weight` INTEGER, `weight_unit` REAL, `pre_order_counter` INTEGER NOT NULL, `pre_order_counter_weight` REAL NOT NULL, `novelty_date_range_lower` TEXT, `novelty_date_range_upper` TEXT, `variant_id` INTEGER, `variant_type` TEXT, `variant_discount_price` TEXT, `variant_product_name` TEXT, `variant_product_price` TEXT, `variant_product_img_url` TEXT, `variant_trade_item_price_in_money` TEXT, `variant_trade_item_price_in_bonuses` INTEGER, `variant_trade_item_cash_back_percentage` INTEGER, `variant_product_category_id` INTEGER, `variant_product_category_parent_id` INTEGER, `variant_product_category_name` TEXT, `promotions_is_exists` INTEGER, `promotions_discount_promotion_id` INTEGER, `promotions_discount_promotion_type` TEXT, `promotions_discount_promotion_name` TEXT, `promotions_discount_promotion_percent` TEXT, `promotions_discount_promotion_criteria_receipt_total_price` TEXT, `promotions_discount_promotion_criteria_dates_range_lower` TEXT, `promotions_discount_promotion_criteria_dates_range_upper` TEXT, `promotions_cash_back_promotion_id` INTEGER, `promotions_cash_back_promotion_type` TEXT, `promotions_cash_back_promotion_name` TEXT, `promotions_cash_back_promotion_percent` TEXT, `promotions_cash_back_promotion_criteria_receipt_total_price` TEXT, `promotions_cash_back_promotion_criteria_dates_range_lower` TEXT, `promotions_cash_back_promotion_criteria_dates_range_upper` TEXT, `permission_is_pre_order_allowed` INTEGER, `permission_is_delivery_allowed` INTEGER, PRIMARY KEY(`id`))");
                // The key is the pair (shop_id, offer_id). The same offer can sit in the carts of
                // shop 3 and shop 5 as two rows, but only once per shop. order_counter is
                // required; order_counter_weight may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cart` (`shop_id` INTEGER NOT NULL, `offer_id` INTEGER NOT NULL, `order_counter` INTEGER NOT NULL, `order_counter_weight` REAL, PRIMARY KEY(`shop_id`, `offer_id`))");
                // This table and the next three key on offer_id, so each offer has at most one
                // index_in_response per list. A second row for offer 10 in the same table would
                // break the key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_favourites` (`offer_id` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, PRIMARY KEY(`offer_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_novelties` (`offer_id` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, PRIMARY KEY(`offer_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_promos` (`offer_id` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, PRIMARY KEY(`offer_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_search` (`offer_id` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, PRIMARY KEY(`offer_id`))");
                // Unlike the four tables above, these rows have their own id key. Offer 10 can
                // therefore appear in rubric 1 and rubric 2 as separate rows, told apart by
                // rubric_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `indices_in_rubric` (`id` INTEGER NOT NULL, `offer_id` INTEGER NOT NULL, `rubric_id` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // One row per shop id, with is_current and index_in_response required. The
                // booking_param_ and pre_order_param_ columns sit on the same row as the shop's
                // own data.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shops` (`id` INTEGER NOT NULL, `name` TEXT, `about` TEXT, `address` TEXT, `schedule` TEXT, `is_pending` INTEGER, `thumb_logo_url` TEXT, `thumb_photo_url` TEXT, `thumb_photo_urls` TEXT, `services` TEXT, `distance` REAL, `is_current` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, `location_lat` TEXT, `location_lng` TEXT, `contact_phone` TEXT, `contact_home_page_url` TEXT, `contact_facebook_page_url` TEXT, `contact_instagram_page_url` TEXT, `permission_cash_back` TEXT, `permission_is_booking_allowed` INTEGER, `permission_is_pre_order_allowed` INTEGER, `permission_is_delivery_allowed` INTEGER, `permission_is_takeaway_allowed` INTEGER, `permission_is_in_place_allowed` INTEGER, `permission_is_online_payment_available` INTEGER, `permission_pre_order_delivery_minimal_amount` TEXT, `permission_pre_order_delivery_possible_prices` TEXT, `permission_pre_order_available_work_schedule` TEXT, `permission_reservation_work_schedule` TEXT, `permission_reward_receipt` TEXT, `permission_reward_regular` TEXT, `permission_happy_hours` TEXT, `permission_pre_order_payment_options_option_in_place_by_cash` INTEGER, `permission_pre_order_payment_options_option_in_place_by_card` INTEGER, `permission_pre_order_payment_options_option_in_place_online` INTEGER, `permission_pre_order_payment_options_option_in_delivery_by_cash` INTEGER, `permission_pre_order_payment_options_option_in_delivery_by_card` INTEGER, `permission_pre_order_payment_options_option_in_delivery_online` INTEGER, `permission_pre_order_payment_options_option_in_takeaway_by_cash` INTEGER, `permission_pre_order_payment_options_option_in_takeaway_by_card` INTEGER, `permission_pre_order_payment_options_option_in_takeaway_online` INTEGER, `permission_pre_order_delivery_options_option_time_in_place_expected_readiness` TEXT, `permission_pre_order_delivery_options_option_time_in_place_days_ahead` INTEGER, `permission_pre_order_delivery_options_option_time_in_delivery_expected_readiness` TEXT, `permission_pre_order_delivery_options_option_time_in_delivery_days_ahead` INTEGER, `permission_pre_order_delivery_options_option_time_in_takeaway_expected_readiness` TEXT, `permission_pre_order_delivery_options_option_time_in_takeaway_days_ahead` INTEGER, `permission_reservation_configuration_min_guests_count` INTEGER, `permission_reservation_configuration_max_guests_count` INTEGER, `permission_reservation_configuration_min_reservation_time` TEXT, `permission_reservation_configuration_fully_reserved` INTEGER, `booking_param_date` TEXT, `booking_param_time_from` TEXT, `booking_param_time_to` TEXT, `booking_param_reserve_one_table` INTEGER, `booking_param_guests_count` TEXT, `booking_param_child_guests_count` TEXT, `booking_param_pre_order_flag` INTEGER, `booking_param_smoking_place_flag` INTEGER, `booking_param_comment` TEXT, `pre_order_param_date` TEXT, `pre_order_param_time` TEXT, `pre_order_param_comment` TEXT, `pre_order_param_delivery_type` TEXT, `pre_order_param_street_name` TEXT, `pre_order_param_house_number` TEXT, `pre_order_param_house_entrance` TEXT, `pre_order_param_intercom_code` TEXT, `pre_order_param_floor_number` TEXT, `pre_order_param_office_number` TEXT, `pre_order_param_table_number` TEXT, `pre_order_param_persons_count` TEXT, `pre_order_param_payment_method` TEXT, `pre_order_param_use_bonuses` INTEGER, `pre_order_param_bonuses_amount` TEXT, `pre_order_param_payment_banknote` TEXT, `pre_order_param_operator_callback` TEXT, PRIMARY KEY(`id`))");
                // Chains follow the shop layout: one row per id, is_current and index_in_response
                // required, and contact details in contact_ columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chains` (`id` INTEGER NOT NULL, `name` TEXT, `about` TEXT, `thumb_image_url` TEXT, `thumb_photo_url` TEXT, `thumb_photo_urls` TEXT, `is_exist_available_shops` INTEGER, `is_current` INTEGER NOT NULL, `index_in_response` INTEGER NOT NULL, `contact_phone` TEXT, `contact_home_page_url` TEXT, `contact_facebook_page_url` TEXT, `contact_instagram_page_url` TEXT, PRIMARY KEY(`id`))");
                // is_native is NOT NULL, so every city row states whether it is the native one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `name` TEXT, `is_native` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Keyed by shop_id alone, so each shop has one row linking it to one city_id and
                // at most one chain_id; chain_id and is_current_chain may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cities_chains_shops` (`shop_id` INTEGER NOT NULL, `city_id` INTEGER NOT NULL, `chain_id` INTEGER, `is_pending_shop` INTEGER NOT NULL, `is_current_shop` INTEGER NOT NULL, `is_current_chain` INTEGER, PRIMARY KEY(`shop_id`))");
                // Each booking row holds its shop's id, name, address, logo and city in shop_
                // columns, independent of the shops table; orders below do the same for the shop's
                // id, name, address and logo.
                db.execSQL("CREATE TABLE IF NOT EXISTS `bookings` (`id` INTEGER NOT NULL, `status` TEXT, `datetime_from` TEXT, `datetime_to` TEXT, `tables_count` INTEGER, `is_single_table` INTEGER, `guests_count` INTEGER, `child_guests_count` INTEGER, `is_pre_order_exists` INTEGER, `is_smoking_place_needs` INTEGER, `comment` TEXT, `index_in_response` INTEGER NOT NULL, `shop_id` INTEGER, `shop_name` TEXT, `shop_address` TEXT, `shop_thumb_logo_url` TEXT, `shop_city_id` INTEGER, `shop_city_name` TEXT, `shop_city_timezone` TEXT, PRIMARY KEY(`id`))");
                // Item lists and promotions sit in single TEXT columns, one value per order row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `orders` (`id` INTEGER NOT NULL, `opened_at` TEXT, `closed_at` TEXT, `money_cash_back` TEXT, `bonuses_cash_back` INTEGER, `comment` TEXT, `promotions` TEXT, `index_in_response` INTEGER NOT NULL, `rate_value` INTEGER, `rate_comment` TEXT, `shop_id` INTEGER, `shop_name` TEXT, `shop_address` TEXT, `shop_thumb_logo_url` TEXT, `staff_id` INTEGER, `staff_full_name` TEXT, `rs_order_id` TEXT, `rs_price_in_money` TEXT, `rs_price_in_bonuses` INTEGER, `rs_change_in_bonuses` INTEGER, `rs_change_in_money` TEXT, `receipt_total_price_in_money` TEXT, `receipt_total_price_in_bonuses` INTEGER, `receipt_total_price_in_bonuses_money` TEXT, `receipt_total_price` TEXT, `receipt_discount_total_price` TEXT, `receipt_order_trade_items` TEXT, `receipt_order_product_items` TEXT, PRIMARY KEY(`id`))");
                // Keyed on uuid, so a second insert with the same uuid meets the stored row
                // instead of adding another profile.
                db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`uuid` INTEGER NOT NULL, `is_blocked` INTEGER, `first_name` TEXT, `patronymic` TEXT, `family_name` TEXT, `email` TEXT, `phone` TEXT, `city_id` INTEGER, `city_name` TEXT, `address` TEXT, `birth_date` TEXT, `gender` TEXT, `is_married` INTEGER, `comment` TEXT, `language` TEXT, `timezone` TEXT, `money_balance` TEXT, `bonuses_balance` INTEGER, `qr_code` TEXT, `invite_code` TEXT, `referral_code` TEXT, `unread_notification_count` INTEGER, PRIMARY KEY(`uuid`))");
                // Also keyed on uuid. The next_rank_criteria_ columns come in pairs, for example
                // next_rank_criteria_referral_count_current_value beside
                // next_rank_criteria_referral_count_required_value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `rank` (`uuid` INTEGER NOT NULL, `id` INTEGER, `pid` INTEGER, `name` TEXT, `about` TEXT, `thumb_icon` TEXT, `color` TEXT, `is_next_rank` INTEGER, `is_current_rank` INTEGER, `is_previous_rank` INTEGER, `is_reached` INTEGER, `permissions_cash_back_percentage` INTEGER, `permissions_is_booking_allowed` INTEGER, `permissions_is_pre_order_allowed` INTEGER, `permissions_is_offer_view_allowed` INTEGER, `permissions_is_offer_sharing_allowed` INTEGER, `permissions_is_article_sharing_allowed` INTEGER, `next_rank_criteria_days_registered_current_value` INTEGER, `next_rank_criteria_days_registered_required_value` INTEGER, `next_rank_criteria_profile_data_filled_current_value` INTEGER, `next_rank_criteria_profile_data_filled_required_value` INTEGER, `next_rank_criteria_sharing_count_current_value` INTEGER, `next_rank_criteria_sharing_count_required_value` INTEGER, `next_rank_criteria_comments_count_current_value` INTEGER, `next_rank_criteria_comments_count_required_value` INTEGER, `next_rank_criteria_referral_count_current_value` INTEGER, `next_rank_criteria_referral_count_required_value` INTEGER, `next_rank_criteria_payments_count_current_value` INTEGER, `next_rank_criteria_payments_count_required_value` INTEGER, `next_rank_criteria_spent_money_current_value` TEXT, `next_rank_criteria_spent_money_required_value` TEXT, `next_rank_criteria_spent_bonuses_current_value` INTEGER, `next_rank_criteria_spent_bonuses_required_value` INTEGER, `next_rank_criteria_collected_bonuses_current_value` INTEGER, `next_rank_criteria_collected_bonuses_required_value` INTEGER, `next_rank_criteria_collected_cash_back_current_value` INTEGER, `next_rank_criteria_collected_cash_back_required_value` INTEGER, PRIMARY KEY(`uuid`))");
                // is_read and read_at may be null, while index_in_response is required, as in the
                // other list tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER NOT NULL, `type` TEXT, `object_id` INTEGER, `object_content_type_id` INTEGER, `title` TEXT, `title_loc_key` TEXT, `title_loc_args` TEXT, `body` TEXT, `body_loc_key` TEXT, `body_loc_args` TEXT, `sound` TEXT, `image_url` TEXT, `click_action` TEXT, `is_read` INTEGER, `created_at` TEXT, `read_at` TEXT, `index_in_response` INTEGER NOT NULL, `data_type` TEXT, `data_badge` TEXT, `data_sound` TEXT, `data_click_action` TEXT, `data_target_object_id` INTEGER, PRIMARY KEY(`id`))");
                // Room's bookkeeping table: it stores the identity string that RoomOpenHelper
                // compares, on open, with the one passed to its constructor.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row under its fixed id and overwrites it
                // whenever the tables are created again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8bb32927067c20937d032d2106c8dfd0')");
            }

            // Called by the destructive fallback before createAllTables rebuilds the schema.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops the sixteen tables that createAllTables makes, in the same order. IF
                // EXISTS lets a partly created file be dropped without error.
                db.execSQL("DROP TABLE IF EXISTS `offers`");
                db.execSQL("DROP TABLE IF EXISTS `cart`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_favourites`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_novelties`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_promos`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_search`");
                db.execSQL("DROP TABLE IF EXISTS `indices_in_rubric`");
                db.execSQL("DROP TABLE IF EXISTS `shops`");
                db.execSQL("DROP TABLE IF EXISTS `chains`");
                db.execSQL("DROP TABLE IF EXISTS `cities`");
                db.execSQL("DROP TABLE IF EXISTS `cities_chains_shops`");
                db.execSQL("DROP TABLE IF EXISTS `bookings`");
                db.execSQL("DROP TABLE IF EXISTS `orders`");
                db.execSQL("DROP TABLE IF EXISTS `profile`");
                db.execSQL("DROP TABLE IF EXISTS `rank`");
                db.execSQL("DROP TABLE IF EXISTS `notifications`");
                // mCallbacks is read once into a local, then each registered callback is told the
                // data was wiped. A null list means none were registered, and the loop is skipped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Called only for a brand-new file, after the tables and the identity row are written,
            // so callbacks find them in place.
            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker is wired to this connection before
                // the callbacks run. A callback that queries or observes tables therefore works
                // against a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8bb32927067c20937d032d2106c8dfd0", "8bb32927067c20937d032d2106c8dfd0");
        // The file name comes from config.name, which the in-memory builder leaves null; a null
        // name gives a database held only in memory.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        // The open-helper factory from the builder builds the helper; the file itself is opened on
        // first use, not here.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Room builds one tracker per database instance, and it knows only the tables named here.
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no FTS shadow tables and no views to map.
        final HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Observed queries refresh when one of these sixteen tables changes; a table left out
        // would not trigger them.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offers", "cart", "indices_in_favourites", "indices_in_novelties", "indices_in_promos", "indices_in_search", "indices_in_rubric", "shops", "chains", "cities", "cities_chains_shops", "bookings", "orders", "profile", "rank", "notifications");
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of the sixteen tables and keeps the schema. false tells Room that no
        // foreign keys need deferring, which matches CREATE statements that declare none.
        performClear(false, "offers", "cart", "indices_in_favourites", "indices_in_novelties", "indices_in_promos", "indices_in_search", "indices_in_rubric", "shops", "chains", "cities", "cities_chains_shops", "bookings", "orders", "profile", "rank", "notifications");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, so none needs a type converter supplied through the
        // builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(AppDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OfferDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ShopDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(OrderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ProfileRankDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(SuspendDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(ShopChainDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(CityDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(PreOrderDao.class, Collections.<Class<?>>emptyList());
        _typeConvertersMap.put(InMemoryDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // There are no auto-migration specs or auto-migrations, so a version change relies on the
        // builder's destructive fallback.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty, mutable list is returned on each call.
        return new ArrayList<>();
    }

    @Override
    public AppDao appDao() {
        // Fast path: once the DAO exists, it is returned without taking the lock.
        if (_appDao != null) {
            return _appDao;
        }
        // Second check under the lock. Two threads that both saw null build only one OfferDao2,
        // and both get the instance the first one stored.
        synchronized (this) {
            if (_appDao == null) {
                _appDao = new OfferDao2(this);
            }
            return _appDao;
        }
    }

    @Override
    public OfferDao offerDao() {
        if (_offerDao != null) {
            return _offerDao;
        }
        synchronized (this) {
            if (_offerDao == null) {
                // offerDao() is served by a CartDaoImpl.
                _offerDao = new CartDaoImpl(this);
            }
            return _offerDao;
        }
    }

    @Override
    public ShopDao bookingDao() {
        if (_bookingDao != null) {
            return _bookingDao;
        }
        synchronized (this) {
            if (_bookingDao == null) {
                // bookingDao() hands out a BookingDaoImpl as its ShopDao.
                _bookingDao = new BookingDaoImpl(this);
            }
            return _bookingDao;
        }
    }

    @Override
    public OrderDao orderDao() {
        if (_orderDao != null) {
            return _orderDao;
        }
        synchronized (this) {
            if (_orderDao == null) {
                _orderDao = new OrderDaoImpl(this);
            }
            return _orderDao;
        }
    }

    @Override
    public ProfileRankDao profileRankDao() {
        if (_profileRankDao != null) {
            return _profileRankDao;
        }
        synchronized (this) {
            if (_profileRankDao == null) {
                _profileRankDao = new ProfileRankDaoImpl(this);
            }
            return _profileRankDao;
        }
    }

    @Override
    public SuspendDao notificationDao() {
        if (_notificationDao != null) {
            return _notificationDao;
        }
        synchronized (this) {
            if (_notificationDao == null) {
                // notificationDao() hands out a NoveltyIndexDao as its SuspendDao.
                _notificationDao = new NoveltyIndexDao(this);
            }
            return _notificationDao;
        }
    }

    @Override
    public ShopChainDao shopDao() {
        if (_shopDao != null) {
            return _shopDao;
        }
        synchronized (this) {
            if (_shopDao == null) {
                _shopDao = new ShopChainDaoImpl(this);
            }
            return _shopDao;
        }
    }

    @Override
    public ShopChainDao shopDao2() {
        if (_shopDao2 != null) {
            return _shopDao2;
        }
        synchronized (this) {
            if (_shopDao2 == null) {
                // A second ShopChainDaoImpl, built separately from the one shopDao() keeps, so the
                // two accessors never return the same object.
                _shopDao2 = new ShopChainDaoImpl(this);
            }
            return _shopDao2;
        }
    }

    @Override
    public CityDao cityDao() {
        if (_cityDao != null) {
            return _cityDao;
        }
        synchronized (this) {
            if (_cityDao == null) {
                _cityDao = new CityDaoImpl(this);
            }
            return _cityDao;
        }
    }

    @Override
    public PreOrderDao preOrderDao() {
        if (_preOrderDao != null) {
            return _preOrderDao;
        }
        synchronized (this) {
            if (_preOrderDao == null) {
                _preOrderDao = new PreOrderDaoImpl(this);
            }
            return _preOrderDao;
        }
    }

    @Override
    public InMemoryDao inMemoryDao() {
        if (_inMemoryDao != null) {
            return _inMemoryDao;
        }
        synchronized (this) {
            if (_inMemoryDao == null) {
                // Built on first call like the others, on whichever instance it is called,
                // persistent or in-memory.
                _inMemoryDao = new InMemoryDaoImpl(this);
            }
            return _inMemoryDao;
        }
    }
}
