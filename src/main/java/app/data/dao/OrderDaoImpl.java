/*
 * Implements the order data-access operations over Room, running every write and one-shot read as
 * coroutine work through CoroutinesRoom.execute with the caller's continuation. Writes go through
 * helper objects built once in the constructor around the same database and wrap their work in an
 * explicit transaction that commits only if no exception escapes. Reads acquire a RoomSQLiteQuery,
 * bind the order id and release the query after the cursor closes. observeOrder and
 * getOrdersPagingSource hand their query to an observing Flow or a paging source tied to the
 * orders table. getOrder rebuilds the nested objects from flattened column groups and uses the
 * three list converters to decode stored text back into lists.
 */
package app.data.dao;

import androidx.room.util.DBUtil;
import androidx.room.CoroutinesRoom;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.ProductItemListConverter;
import converter.PromotionListConverter;
import converter.TradeItemListConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import orders.Order;
import orderinfo.BonusChange;
import orderinfo.OrderInfo;
import orderinfo.Staff;
import product.ProductItem;
import promotion.Promotion;
import rate.Rate;
import receipt.Receipt;
import trade.TradeItem;
import util.DbUtil;

import java.util.List;
import java.util.concurrent.Callable;

import ua.com.wl.dlp.data.db.UployalDatabase;

@SuppressWarnings("unchecked")
public final class OrderDaoImpl implements OrderDao {
  /**
   * Handed to every CoroutinesRoom call and to the paging source, so all work in this DAO runs
   * against one database.
   */
  public final RoomDatabase database;

  /**
   * Used only by insertOrder; updateOrder uses the separate upsert adapter below.
   */
  private final OrderInsertAdapter __insertionAdapterOfOrder;

  private final OrderUpsertAdapter __upsertionAdapterOfOrder;

  /**
   * One instance of each converter is created per DAO and reused by every getOrder call.
   */
  public final PromotionListConverter promotionConverter = new PromotionListConverter();

  public final TradeItemListConverter tradeItemConverter = new TradeItemListConverter();

  public final ProductItemListConverter productItemConverter = new ProductItemListConverter();

  /**
   * Acquired for each deleteOffers call and released in that call's finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each helper receives the same database; both adapters also receive this DAO.
   */
  public OrderDaoImpl(final UployalDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfOrder = new OrderInsertAdapter(this, __db);
    this.__upsertionAdapterOfOrder = new OrderUpsertAdapter(this, __db);
    this.__preparedStmtOfDeleteAll = new DeleteAllOrdersStatement(__db);
  }

  @Override
  public Object insertOrder(final Order order, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the work as a transaction; the result arrives through the
    // continuation, not as a direct return value.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfOrder.insert(order);
          // Marking success before endTransaction is what commits the insert; if insert throws,
          // this line is skipped and endTransaction rolls back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object updateOrder(final Order order, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Uses the upsert adapter instead of the insertion adapter; the commit and rollback
          // rules match insertOrder.
          __upsertionAdapterOfOrder.upsert(order);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOffers(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released after it ends. The
        // finally block therefore returns it even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        database.beginTransaction();
        try {
          // The count of deleted rows that executeUpdateDelete returns is discarded.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Order> observeOrder(final int id) {
    // LIMIT 1 caps the result at one row even if several rows matched.
    final String _sql = "SELECT * FROM orders WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite binding positions start at 1, so this fills the single placeholder.
    _statement.bindLong(_argIndex, id);
    // The false flag means no transaction. The orders table name tells Room which table changes
    // should make the Flow query again.
    return CoroutinesRoom.createFlow(database, false, new String[] {"orders"}, new OrderCallable(this, _statement));
  }

  @Override
  public OrderPagingSource getOrdersPagingSource() {
    // Sorting by index_in_response keeps pages in the sequence recorded in that column, not in
    // insertion or id order.
    final String _sql = "SELECT * FROM orders ORDER BY index_in_response ASC";
    // No placeholders, so the query is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new OrderPagingSource(this, _statement, database, new String[] {"orders"});
  }

  @Override
  public Object hasOrder(final int id, final Continuation<? super Boolean> continuation) {
    final String _sql = "SELECT EXISTS(SELECT * FROM orders WHERE id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The cancellation signal is created here and passed to execute along with the continuation.
    _statement.bindLong(1, id); final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DbUtil.query(database, _statement, false);
        try {
          final Boolean _result;
          // EXISTS produces exactly one row with a single column, so this branch normally runs.
          // The null outcomes below only arise if the cursor is empty or that column is NULL.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              // EXISTS yields 1 or 0: 1 becomes true and 0 becomes false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getOrder(final int id, final Continuation<? super Order> continuation) {
    final String _sql = "SELECT * FROM orders WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id); final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Order>() {
      @Override
      public Order call() throws Exception {
        final Cursor _cursor = DbUtil.query(database, _statement, false);
        try {
          // Every column position is looked up by name once before any row is read. Later reads
          // then depend only on these positions, not on the column order of SELECT *.
          final int _cursorIndexOfId = com.google.android.play.core.appupdate.p_2.L(_cursor, "id");
          final int _cursorIndexOfOpenedAt = com.google.android.play.core.appupdate.p_2.L(_cursor, "opened_at");
          final int _cursorIndexOfClosedAt = com.google.android.play.core.appupdate.p_2.L(_cursor, "closed_at");
          final int _cursorIndexOfMoneyCashBack = com.google.android.play.core.appupdate.p_2.L(_cursor, "money_cash_back");
          final int _cursorIndexOfBonusesCashBack = com.google.android.play.core.appupdate.p_2.L(_cursor, "bonuses_cash_back");
          final int _cursorIndexOfComment = com.google.android.play.core.appupdate.p_2.L(_cursor, "comment");
          final int _cursorIndexOfPromotions = com.google.android.play.core.appupdate.p_2.L(_cursor, "promotions");
          final int _cursorIndexOfIndexInResponse = com.google.android.play.core.appupdate.p_2.L(_cursor, "index_in_response");
          final int _cursorIndexOfValue = com.google.android.play.core.appupdate.p_2.L(_cursor, "rate_value");
          final int _cursorIndexOfComment_1 = com.google.android.play.core.appupdate.p_2.L(_cursor, "rate_comment");
          final int _cursorIndexOfId_1 = com.google.android.play.core.appupdate.p_2.L(_cursor, "shop_id");
          final int _cursorIndexOfName = com.google.android.play.core.appupdate.p_2.L(_cursor, "shop_name");
          final int _cursorIndexOfAddress = com.google.android.play.core.appupdate.p_2.L(_cursor, "shop_address");
          final int _cursorIndexOfThumbLogoUrl = com.google.android.play.core.appupdate.p_2.L(_cursor, "shop_thumb_logo_url");
          final int _cursorIndexOfId_2 = com.google.android.play.core.appupdate.p_2.L(_cursor, "staff_id");
          final int _cursorIndexOfFullName = com.google.android.play.core.appupdate.p_2.L(_cursor, "staff_full_name");
          final int _cursorIndexOfOrderId = com.google.android.play.core.appupdate.p_2.L(_cursor, "rs_order_id");
          final int _cursorIndexOfPriceInMoney = com.google.android.play.core.appupdate.p_2.L(_cursor, "rs_price_in_money");
          final int _cursorIndexOfPriceInBonuses = com.google.android.play.core.appupdate.p_2.L(_cursor, "rs_price_in_bonuses");
          final int _cursorIndexOfChangeInBonuses = com.google.android.play.core.appupdate.p_2.L(_cursor, "rs_change_in_bonuses");
          final int _cursorIndexOfChangeInMoney = com.google.android.play.core.appupdate.p_2.L(_cursor, "rs_change_in_money");
          final int _cursorIndexOfTotalPriceInMoney = com.google.android.play.core.appupdate.p_2.L(_cursor, "receipt_total_price_in_money");
          final int _cursorIndexOfTotalPriceInBonuses = com.google.android.play.core.appupdate.p_2.L(_cursor, "receipt_total_price_in_bonuses");
          final int _cursorIndexOfTotalPriceInBonusesMoney = com.google.android.play.core.appupdate.p_2.L(_cursor, "receipt_total_price_in_bonuses_money");
          final int _cursorIndexOfTotalPrice = com.google.android.play.core.appupdate.p_2.L(_cursor, "receipt_total_price");
          final int _cursorIndexOfDiscountTotalPrice = com.google.android.play.core.appupdate.p_2.L(_cursor, "receipt_discount_total_price");
          final int _cursorIndexOfTradeItems = com.google.android.play.core.appupdate.p_2.L(_cursor, "receipt_order_trade_items");
          final int _cursorIndexOfProductItems = com.google.android.play.core.appupdate.p_2.L(_cursor, "receipt_order_product_items");
          final Order _result;
          // Only the first row is used; LIMIT 1 already prevents more than one.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            // id is read without a null check, unlike the other columns, because it is passed
            // straight into an int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpOpenedAt;
            if (_cursor.isNull(_cursorIndexOfOpenedAt)) {
              _tmpOpenedAt = null;
            } else {
              _tmpOpenedAt = _cursor.getString(_cursorIndexOfOpenedAt);
            }
            final String _tmpClosedAt;
            if (_cursor.isNull(_cursorIndexOfClosedAt)) {
              _tmpClosedAt = null;
            } else {
              _tmpClosedAt = _cursor.getString(_cursorIndexOfClosedAt);
            }
            final String _tmpMoneyCashBack;
            if (_cursor.isNull(_cursorIndexOfMoneyCashBack)) {
              _tmpMoneyCashBack = null;
            } else {
              _tmpMoneyCashBack = _cursor.getString(_cursorIndexOfMoneyCashBack);
            }
            final Long _tmpBonusesCashBack;
            if (_cursor.isNull(_cursorIndexOfBonusesCashBack)) {
              _tmpBonusesCashBack = null;
            } else {
              // Bonus amounts are read as Long, while money amounts elsewhere stay as String,
              // matching the types the Order constructor expects.
              _tmpBonusesCashBack = _cursor.getLong(_cursorIndexOfBonusesCashBack);
            }
            final String _tmpComment;
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(_cursorIndexOfComment);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPromotions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPromotions);
            }
            final List<Promotion> _tmpPromotions;
            // The raw text, possibly null, goes straight to the converter, so the converter
            // decides what a NULL promotions column becomes.
            _tmpPromotions = promotionConverter.decode(_tmp);
            final Rate _tmpRate;
            // The Rate is built only if at least one of its two columns holds a value. For
            // example, rate_value 5 with a NULL rate_comment gives Rate(5, null), while both NULL
            // gives a null Rate.
            if (!(_cursor.isNull(_cursorIndexOfValue) && _cursor.isNull(_cursorIndexOfComment_1))) {
              final Integer _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getInt(_cursorIndexOfValue);
              }
              final String _tmpComment_1;
              if (_cursor.isNull(_cursorIndexOfComment_1)) {
                _tmpComment_1 = null;
              } else {
                _tmpComment_1 = _cursor.getString(_cursorIndexOfComment_1);
              }
              _tmpRate = new Rate(_tmpValue,_tmpComment_1);
            } else {
              _tmpRate = null;
            }
            final OrderInfo _tmpOrderInfo;
            // The four shop_ columns follow the same rule: OrderInfo is null only when all four
            // are NULL, otherwise missing fields inside it stay null.
            if (!(_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfThumbLogoUrl))) {
              final Integer _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
              }
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final String _tmpThumbLogoUrl;
              if (_cursor.isNull(_cursorIndexOfThumbLogoUrl)) {
                _tmpThumbLogoUrl = null;
              } else {
                _tmpThumbLogoUrl = _cursor.getString(_cursorIndexOfThumbLogoUrl);
              }
              _tmpOrderInfo = new OrderInfo(_tmpId_1,_tmpName,_tmpAddress,_tmpThumbLogoUrl);
            } else {
              _tmpOrderInfo = null;
            }
            final Staff _tmpStaff;
            // Staff is null only when both staff_id and staff_full_name are NULL.
            if (!(_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfFullName))) {
              final Integer _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfId_2)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
              }
              final String _tmpFullName;
              if (_cursor.isNull(_cursorIndexOfFullName)) {
                _tmpFullName = null;
              } else {
                _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
              }
              _tmpStaff = new Staff(_tmpId_2,_tmpFullName);
            } else {
              _tmpStaff = null;
            }
            final BonusChange _tmpBonusChange;
            // The five rs_ columns decide BonusChange the same way. One non-null column, such as
            // rs_order_id alone, is enough to build it with the other four fields null.
            if (!(_cursor.isNull(_cursorIndexOfOrderId) && _cursor.isNull(_cursorIndexOfPriceInMoney) && _cursor.isNull(_cursorIndexOfPriceInBonuses) && _cursor.isNull(_cursorIndexOfChangeInBonuses) && _cursor.isNull(_cursorIndexOfChangeInMoney))) {
              final String _tmpOrderId;
              if (_cursor.isNull(_cursorIndexOfOrderId)) {
                _tmpOrderId = null;
              } else {
                _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
              }
              final String _tmpPriceInMoney;
              if (_cursor.isNull(_cursorIndexOfPriceInMoney)) {
                _tmpPriceInMoney = null;
              } else {
                _tmpPriceInMoney = _cursor.getString(_cursorIndexOfPriceInMoney);
              }
              final Long _tmpPriceInBonuses;
              if (_cursor.isNull(_cursorIndexOfPriceInBonuses)) {
                _tmpPriceInBonuses = null;
              } else {
                _tmpPriceInBonuses = _cursor.getLong(_cursorIndexOfPriceInBonuses);
              }
              final Integer _tmpChangeInBonuses;
              if (_cursor.isNull(_cursorIndexOfChangeInBonuses)) {
                _tmpChangeInBonuses = null;
              } else {
                // rs_change_in_bonuses is read as Integer, not Long like the other bonus amounts,
                // to match the BonusChange constructor.
                _tmpChangeInBonuses = _cursor.getInt(_cursorIndexOfChangeInBonuses);
              }
              final String _tmpChangeInMoney;
              if (_cursor.isNull(_cursorIndexOfChangeInMoney)) {
                _tmpChangeInMoney = null;
              } else {
                _tmpChangeInMoney = _cursor.getString(_cursorIndexOfChangeInMoney);
              }
              _tmpBonusChange = new BonusChange(_tmpOrderId,_tmpPriceInMoney,_tmpPriceInBonuses,_tmpChangeInBonuses,_tmpChangeInMoney);
            } else {
              _tmpBonusChange = null;
            }
            final Receipt _tmpReceipt;
            // All seven receipt_ columns, including the two list columns, must be NULL for the
            // Receipt to be null. The list converters run only inside this branch, so they are
            // never called when the whole group is empty.
            if (!(_cursor.isNull(_cursorIndexOfTotalPriceInMoney) && _cursor.isNull(_cursorIndexOfTotalPriceInBonuses) && _cursor.isNull(_cursorIndexOfTotalPriceInBonusesMoney) && _cursor.isNull(_cursorIndexOfTotalPrice) && _cursor.isNull(_cursorIndexOfDiscountTotalPrice) && _cursor.isNull(_cursorIndexOfTradeItems) && _cursor.isNull(_cursorIndexOfProductItems))) {
              final String _tmpTotalPriceInMoney;
              if (_cursor.isNull(_cursorIndexOfTotalPriceInMoney)) {
                _tmpTotalPriceInMoney = null;
              } else {
                _tmpTotalPriceInMoney = _cursor.getString(_cursorIndexOfTotalPriceInMoney);
              }
              final Long _tmpTotalPriceInBonuses;
              if (_cursor.isNull(_cursorIndexOfTotalPriceInBonuses)) {
                _tmpTotalPriceInBonuses = null;
              } else {
                _tmpTotalPriceInBonuses = _cursor.getLong(_cursorIndexOfTotalPriceInBonuses);
              }
              final String _tmpTotalPriceInBonusesMoney;
              if (_cursor.isNull(_cursorIndexOfTotalPriceInBonusesMoney)) {
                _tmpTotalPriceInBonusesMoney = null;
              } else {
                _tmpTotalPriceInBonusesMoney = _cursor.getString(_cursorIndexOfTotalPriceInBonusesMoney);
              }
              final String _tmpTotalPrice;
              if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                _tmpTotalPrice = null;
              } else {
                _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
              }
              final String _tmpDiscountTotalPrice;
              if (_cursor.isNull(_cursorIndexOfDiscountTotalPrice)) {
                _tmpDiscountTotalPrice = null;
              } else {
                _tmpDiscountTotalPrice = _cursor.getString(_cursorIndexOfDiscountTotalPrice);
              }
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTradeItems)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTradeItems);
              }
              final List<TradeItem> _tmpTradeItems;
              // The trade-item text is decoded even when it is NULL, provided another receipt
              // column holds a value; the converter handles the null input.
              _tmpTradeItems = tradeItemConverter.decode(_tmp_1);
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfProductItems)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfProductItems);
              }
              final List<ProductItem> _tmpProductItems;
              // Product items are decoded the same way, through their own converter instance.
              _tmpProductItems = productItemConverter.decode(_tmp_2);
              _tmpReceipt = new Receipt(_tmpTotalPriceInMoney,_tmpTotalPriceInBonuses,_tmpTotalPriceInBonusesMoney,_tmpTotalPrice,_tmpDiscountTotalPrice,_tmpTradeItems,_tmpProductItems);
            } else {
              _tmpReceipt = null;
            }
            // Any of the five nested groups may be null here, depending on which column groups had
            // values.
            _result = new Order(_tmpId,_tmpOpenedAt,_tmpClosedAt,_tmpMoneyCashBack,_tmpBonusesCashBack,_tmpComment,_tmpRate,_tmpOrderInfo,_tmpStaff,_tmpBonusChange,_tmpReceipt,_tmpPromotions);
            // indexInResponse is not a constructor argument, so it is assigned after construction
            // from its own column.
            _result.indexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
          } else {
            // A missing id gives a null Order rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released, and both happen whether mapping
          // succeeds or throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
