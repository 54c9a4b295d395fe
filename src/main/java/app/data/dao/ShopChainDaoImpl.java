/*
 * Stores shops, chains and the cities_chains_shops links on Room. Reads use pooled RoomSQLiteQuery
 * objects, run once on Room's coroutine executor or wrapped in Flows and PagingSources that
 * re-query when the tables they name change. Writes go through insertion and update adapters or
 * shared statements inside a transaction. run binds a list of longs to a shared statement and
 * executes it; exists wraps a one-argument EXISTS query. The current shop and current chain are
 * flag columns on link rows, set and cleared by those shared statements.
 */
package app.data.dao;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import chains.Chain;
import converter.DeliveryPriceConverter;
import converter.DeliveryTypeConverter;
import converter.OperatorCallbackConverter;
import converter.PaymentMethodConverter;
import converter.ReservationScheduleConverter;
import converter.ShopServiceConverter;
import converter.WorkScheduleConverter;
import converters.StringListConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import model.BookingInfo;
import shops.Shop;
import ua.com.wl.dlp.data.db.UployalDatabase;

/**
 * ShopChainDao in the shape Room generates. The callables and paging sources it hands queries to
 * reach its adapters through the fields below, under the names they use.
 */
public final class ShopChainDaoImpl implements ShopChainDao {
    /**
     * Every query, flow, paging source and transaction below runs against this single instance.
     */
    public final RoomDatabase database;
    /**
     * One instance of each converter exists per DAO; the static accessors at the end return these
     * same objects.
     */
    public final StringListConverter stringListConverter = new StringListConverter();
    public final ShopServiceConverter shopServiceConverter = new ShopServiceConverter();
    public final DeliveryPriceConverter possiblePricesConverter = new DeliveryPriceConverter();
    public final WorkScheduleConverter workScheduleConverter = new WorkScheduleConverter();
    public final ReservationScheduleConverter reservationScheduleConverter = new ReservationScheduleConverter();
    public final DeliveryTypeConverter deliveryTypeConverter = new DeliveryTypeConverter();
    public final PaymentMethodConverter paymentMethodConverter = new PaymentMethodConverter();
    public final OperatorCallbackConverter operatorCallbackConverter = new OperatorCallbackConverter();
    /** Inserts shops. */
    public final ShopInsertAdapter chainInsertAdapter;
    public final ShopUpdateAdapter shopRowUpdateAdapter;
    /**
     * Compiled once and reused by deleteShop. acquire hands out the cached statement, or a new one
     * while it is in use, and release must follow every acquire.
     */
    private final SharedSQLiteStatement deleteShopStatement;
    /** Inserts chains. */
    public final ChainInsertAdapter shopInsertAdapter;
    /** Updates chains. */
    public final ChainUpdateAdapter shopUpdateAdapter;
    public final CityChainShopInsertAdapter cityChainShopInsertAdapter;
    /** Updates city/chain links. */
    public final CityChainShopUpdateAdapter cityChainShopDeleteAdapter;
    /**
     * The current-shop statements are bound through run, so their placeholder order is the order
     * of the longs passed there.
     */
    public final UpdateCurrentShopStatement updateCurrentShopStatement;
    public final CurrentShopUpdateStatement resetCurrentShopStatement;
    public final ClearCurrentShopStatement clearCurrentShopStatement;
    public final UpdateCurrentChainStatement updateCurrentChainStatement;
    public final DeleteChainsStatement deleteChainsStatement;
    public final DeleteShopsStatement deleteShopsStatement;
    public final DeleteCitiesChainsShopsStatement deleteCitiesChainsShopsStatement;

    /**
     * database is assigned before any adapter is built, because the adapters receive this DAO
     * while construction is still under way.
     */
    public ShopChainDaoImpl(UployalDatabase database) {
        this.database = database;
        this.chainInsertAdapter = new ShopInsertAdapter(this, database);
        this.shopRowUpdateAdapter = new ShopUpdateAdapter(this, database);
        this.deleteShopStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // One placeholder, the shop id, which deleteShop binds.
                return "DELETE FROM shops WHERE id = ?";
            }
        };
        this.shopInsertAdapter = new ChainInsertAdapter(this, database);
        this.shopUpdateAdapter = new ChainUpdateAdapter(this, database);
        this.cityChainShopInsertAdapter = new CityChainShopInsertAdapter(database);
        this.cityChainShopDeleteAdapter = new CityChainShopUpdateAdapter(database);
        this.updateCurrentShopStatement = new UpdateCurrentShopStatement(database);
        this.resetCurrentShopStatement = new CurrentShopUpdateStatement(database);
        this.clearCurrentShopStatement = new ClearCurrentShopStatement(database);
        this.updateCurrentChainStatement = new UpdateCurrentChainStatement(database);
        this.deleteChainsStatement = new DeleteChainsStatement(database);
        this.deleteShopsStatement = new DeleteShopsStatement(database);
        this.deleteCitiesChainsShopsStatement = new DeleteCitiesChainsShopsStatement(database);
    }

    @Override
    public Object existsScheduleById(int shopId, Continuation<? super Boolean> $completion) {
        // The three existence checks differ only in their SQL; exists binds the id and resumes the
        // caller with true or false.
        return exists("SELECT EXISTS(SELECT * FROM shops WHERE id = ?)", shopId, $completion);
    }

    @Override
    public Object deleteShopSchedules(int chainId, Continuation<? super Boolean> $completion) {
        return exists("SELECT EXISTS(SELECT * FROM chains WHERE id = ?)", chainId, $completion);
    }

    @Override
    public Object getShopByIdSync(int shopId, Continuation<? super Boolean> $completion) {
        // True when at least one link row names the shop, whatever its city or chain.
        return exists("SELECT EXISTS(SELECT * FROM cities_chains_shops WHERE shop_id = ?)", shopId, $completion);
    }

    @Override
    public Object existsShopById(int chainId, Continuation<? super Chain> $completion) {
        // LIMIT 1 keeps at most one row for ShopLoader to map.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chains WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, chainId);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new ShopLoader(this, _statement), $completion);
    }

    @Override
    public Object insertShop(Chain chain, Continuation<? super Unit> $completion) {
        // The true flag makes Room run the callable on its transaction context.
        return CoroutinesRoom.execute(database, true, new TransactionCallable(this, chain), $completion);
    }

    @Override
    public Object updateShop(Chain chain, Continuation<? super Integer> $completion) {
        return CoroutinesRoom.execute(database, true, new TransactionCountCallable(this, chain), $completion);
    }

    @Override
    public PagingSource<Integer, Chain> getChains() {
        // There are no arguments. is_current DESC puts rows with 1 before rows with 0, and SQLite
        // sorts NULL last when descending; ties follow index_in_response. The table name lets the
        // paging source refresh when chains changes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM chains ORDER BY is_current DESC, index_in_response ASC", 0);
        return new ShopPagingSource2(this, _statement, database, "chains");
    }

    @Override
    public Object getShopScheduleById(int shopId, Continuation<? super BookingInfo> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities_chains_shops WHERE shop_id = ? LIMIT 1", 1);
        _statement.bindLong(1, shopId);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new CurrentShopQuery(this, _statement), $completion);
    }

    @Override
    public Object insertOrder(BookingInfo bookingInfo, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new NotificationDeleteCallable(this, bookingInfo), $completion);
    }

    @Override
    public Object updateOrder(BookingInfo bookingInfo, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new BookingUpsertCallable(this, bookingInfo), $completion);
    }

    @Override
    public Flow<BookingInfo> observeCurrentShop() {
        // With no ORDER BY, if several links carry is_current_shop = 1, any one of them may come
        // back. The flow re-runs on each change to cities_chains_shops.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities_chains_shops WHERE is_current_shop = 1 LIMIT 1", 0);
        return CoroutinesRoom.createFlow(database, false, new String[]{"cities_chains_shops"}, new CurrentShopCallable(this, _statement));
    }

    @Override
    public Object updateCurrentShop(int shopId, boolean isCurrentChain, boolean anyPending, boolean isPendingShop, Continuation<? super Unit> $completion) {
        // Arguments go in statement order: the shop id, then three flags as 1 or 0. For example,
        // (12, true, false, true) binds 12, 1, 0, 1.
        return run(updateCurrentShopStatement, $completion, shopId, flag(isCurrentChain), flag(anyPending), flag(isPendingShop));
    }

    @Override
    public Object resetCurrentShop(boolean isCurrentChain, boolean anyPending, boolean isPendingShop, Continuation<? super Unit> $completion) {
        // The statement takes the three flags twice, at positions 1 to 3 and again at 4 to 6. For
        // example, (true, false, false) binds 1, 0, 0, 1, 0, 0.
        return run(resetCurrentShopStatement, $completion, flag(isCurrentChain), flag(anyPending), flag(isPendingShop),
                flag(isCurrentChain), flag(anyPending), flag(isPendingShop));
    }

    @Override
    public Object clearCurrentShop(Continuation<? super Unit> $completion) {
        // No arguments, so run binds nothing before executing.
        return run(clearCurrentShopStatement, $completion);
    }

    @Override
    public Object updateCurrentChain(int chainId, Continuation<? super Unit> $completion) {
        // The chain id is widened to a long and bound at position 1.
        return run(updateCurrentChainStatement, $completion, chainId);
    }

    @Override
    public Object deleteChains(Continuation<? super Unit> $completion) {
        return run(deleteChainsStatement, $completion);
    }

    @Override
    public Object deleteShops(Continuation<? super Unit> $completion) {
        return run(deleteShopsStatement, $completion);
    }

    @Override
    public Object deleteCitiesChainsShops(Continuation<? super Unit> $completion) {
        return run(deleteCitiesChainsShopsStatement, $completion);
    }

    // ---- shops ----

    @Override
    public Object getScheduleById(int shopId, Continuation<? super Shop> $completion) {
        // Same lookup as observeShop, run once; ShopLoader2 maps the single row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shops WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, shopId);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new ShopLoader2(this, _statement), $completion);
    }

    @Override
    public Object updateSchedule(Shop shop, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new SaveCallable(this, shop), $completion);
    }

    @Override
    public Object insertSchedule(final Shop shop, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // An explicit transaction wraps handle. If handle throws, setTransactionSuccessful
                // is never reached and endTransaction rolls the write back.
                database.beginTransaction();
                try {
                    shopRowUpdateAdapter.handle(shop);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteShop(final int shopId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is bound before the transaction starts and released only after it
                // ends, so no other caller rebinds it during the delete.
                final SupportSQLiteStatement _stmt = deleteShopStatement.acquire();
                _stmt.bindLong(1, shopId);
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Link rows are deleted through the writable database inside the same
                    // transaction, so the shop and its links are removed together or not at all.
                    database.getOpenHelper().getWritableDatabase()
                            .execSQL("DELETE FROM cities_chains_shops WHERE shop_id = ?", new Object[]{shopId});
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteShopStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Flow<Shop> observeShop(int shopId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM shops WHERE id = ? LIMIT 1", 1);
        _statement.bindLong(1, shopId);
        // Emits again on each change to shops only; changes to the link table do not trigger it.
        return CoroutinesRoom.createFlow(database, false, new String[]{"shops"}, new ShopLoader2(this, _statement));
    }

    @Override
    public Flow<BookingInfo> observeShops(boolean isShopChainSupported, boolean isPendingShopAllowed) {
        // NOT ? with 1 requires is_current_chain = 1, and COALESCE treats NULL as 0; with 0 the
        // chain test passes every row. With the second flag 0, only rows with is_pending_shop = 0
        // match, so a NULL there is excluded too. For example, (true, false) keeps only a current,
        // non-pending shop of the current chain.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM cities_chains_shops WHERE is_current_shop = 1"
                + " AND (NOT ? OR COALESCE(is_current_chain, 0) = 1) AND (? OR is_pending_shop = 0) LIMIT 1", 2);
        _statement.bindLong(1, flag(isShopChainSupported));
        _statement.bindLong(2, flag(isPendingShopAllowed));
        return CoroutinesRoom.createFlow(database, false, new String[]{"cities_chains_shops"}, new CurrentShopCallable(this, _statement));
    }

    @Override
    public PagingSource<Integer, Shop> getShops(Integer cityId, Integer chainId, boolean isPendingAllowed) {
        // Both tables are passed, so pages refresh when either shops or links change.
        return new ShopPagingSource3(this, shopsQuery(cityId, chainId, isPendingAllowed), database, "shops", "cities_chains_shops");
    }

    @Override
    public Flow<List<Shop>> observeShopList(Integer cityId, Integer chainId, boolean isPendingAllowed) {
        return CoroutinesRoom.createFlow(database, false, new String[]{"shops", "cities_chains_shops"},
                new ShopListCallable(this, shopsQuery(cityId, chainId, isPendingAllowed)));
    }

    /**
     * Each nullable filter is bound twice because SHOPS_SQL tests it once with IS NULL and once
     * for equality. For example, cityId 3 with chainId null binds 3, 3, NULL, NULL, so only the
     * city filter applies.
     */
    private static RoomSQLiteQuery shopsQuery(Integer cityId, Integer chainId, boolean isPendingAllowed) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SHOPS_SQL, 5);
        bindNullable(_statement, 1, cityId);
        bindNullable(_statement, 2, cityId);
        bindNullable(_statement, 3, chainId);
        bindNullable(_statement, 4, chainId);
        _statement.bindLong(5, flag(isPendingAllowed));
        return _statement;
    }

    /**
     * The inner join keeps only shops that have a link row. Ordering by id after index_in_response
     * gives rows with equal indexes a fixed order.
     */
    private static final String SHOPS_SQL = "SELECT shops.* FROM shops INNER JOIN cities_chains_shops AS link ON link.shop_id = shops.id"
                + " WHERE (? IS NULL OR link.city_id = ?) AND (? IS NULL OR link.chain_id = ?) AND (? OR link.is_pending_shop = 0)"
                + " ORDER BY shops.index_in_response ASC, shops.id ASC";

    /**
     * Null becomes SQL NULL so the IS NULL test turns that filter off; any other value binds as a
     * long.
     */
    private static void bindNullable(RoomSQLiteQuery statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }

    // ---- what the row mappers read, under the names they use ----

    public static RoomDatabase getDatabase(ShopChainDaoImpl dao) {
        // Each accessor takes the DAO explicitly. getShopServiceConverter and getServicesConverter
        // return the same converter instance.
        return dao.database;
    }

    public static StringListConverter getStringListConverter(ShopChainDaoImpl dao) {
        return dao.stringListConverter;
    }

    public static ShopServiceConverter getShopServiceConverter(ShopChainDaoImpl dao) {
        return dao.shopServiceConverter;
    }

    public static ShopServiceConverter getServicesConverter(ShopChainDaoImpl dao) {
        return dao.shopServiceConverter;
    }

    public static DeliveryPriceConverter getPossiblePricesConverter(ShopChainDaoImpl dao) {
        return dao.possiblePricesConverter;
    }

    public static WorkScheduleConverter getWorkScheduleConverter(ShopChainDaoImpl dao) {
        return dao.workScheduleConverter;
    }

    public static ReservationScheduleConverter getReservationScheduleConverter(ShopChainDaoImpl dao) {
        return dao.reservationScheduleConverter;
    }

    public static DeliveryTypeConverter getDeliveryTypeConverter(ShopChainDaoImpl dao) {
        return dao.deliveryTypeConverter;
    }

    public static PaymentMethodConverter getPaymentMethodConverter(ShopChainDaoImpl dao) {
        return dao.paymentMethodConverter;
    }

    public static OperatorCallbackConverter getOperatorCallbackConverter(ShopChainDaoImpl dao) {
        return dao.operatorCallbackConverter;
    }

    private static long flag(boolean value) {
        // SQLite has no Boolean type; flags travel as 1 or 0.
        return value ? 1 : 0;
    }

    /** Runs a shared statement in a transaction, binding the arguments to positions 1, 2, .... */
    private Object run(final SharedSQLiteStatement statement, Continuation<? super Unit> $completion, final long... args) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Arguments are bound before the transaction starts. The statement is released
                // only after endTransaction, so a failed update still rolls back and frees it.
                final SupportSQLiteStatement _stmt = statement.acquire();
                // Binding goes in call order from position 1; with no arguments the statement runs
                // unbound.
                for (int i = 0; i < args.length; i++) {
                    _stmt.bindLong(i + 1, args[i]);
                }
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    statement.release(_stmt);
                }
            }
        }, $completion);
    }

    private Object exists(String sql, int id, Continuation<? super Boolean> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        _statement.bindLong(1, id);
        // A non-transactional read with a cancellation signal, like the other single-row lookups;
        // OrderExistsCallable maps the result.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new OrderExistsCallable(this, _statement), $completion);
    }
}
