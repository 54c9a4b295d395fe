/*
 * Binds an Order into a 28-parameter INSERT on the orders table for Room, flattening nested
 * objects into prefixed columns. bind fills the positions in the same order as the column list in
 * createQuery and turns each absent value into SQL NULL. List-valued fields are turned into
 * strings by converters held on the OrderDaoImpl passed in. Changing a column therefore means
 * changing the column list, the placeholder count and the bind positions together.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;

import orderinfo.BonusChange;
import orderinfo.OrderInfo;
import orderinfo.Staff;
import orders.Order;
import rate.Rate;
import receipt.Receipt;
import androidx.sqlite.db.SupportSQLiteStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;
import util.ArgsFormatter;

public final class OrderInsertAdapter extends EntityInsertionAdapter {
    /**
     * Holds the promotion, trade item and product item encoders used during bind; they are read
     * from this object at each insert.
     */
    public final OrderDaoImpl converters;

    public OrderInsertAdapter(OrderDaoImpl orderDaoImpl, UployalDatabase uployalDatabase) {
        super(uployalDatabase);
        this.converters = orderDaoImpl;
    }

    /**
     * Expects an Order, and any other object fails the cast. Values are bound by position, and
     * each nullable field is checked separately because a null wrapper cannot be unboxed.
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Order order = (Order) obj;
        // Position 1 is the id and position 8 is the index in response; both are plain ints, so
        // they are always bound, widened to long.
        statement.bindLong(1, (long) order.id);
        String openedAt = order.openedAt;
        if (openedAt == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, openedAt);
        }
        String closedAt = order.closedAt;
        if (closedAt == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, closedAt);
        }
        String moneyCashBack = order.moneyCashBack;
        if (moneyCashBack == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, moneyCashBack);
        }
        Long bonusesCashBack = order.bonusesCashBack;
        if (bonusesCashBack == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, bonusesCashBack.longValue());
        }
        String comment = order.comment;
        if (comment == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, comment);
        }
        // If the encoded promotion list comes back null, the column is stored as NULL; what a null
        // or empty list encodes to depends on the converter.
        String promotions = this.converters.promotionConverter.encode(order.promotions);
        if (promotions == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, promotions);
        }
        statement.bindLong(8, (long) order.indexInResponse);
        Rate rate = order.rate;
        // A missing Rate writes NULL into both rate columns. That is the same result as a Rate
        // whose value and comment are both null, so the two cases cannot be told apart once
        // stored.
        if (rate != null) {
            Integer value = rate.value;
            if (value == null) {
                statement.bindNull(9);
            } else {
                statement.bindLong(9, (long) value.intValue());
            }
            String rateComment = rate.comment;
            if (rateComment == null) {
                statement.bindNull(10);
            } else {
                statement.bindString(10, rateComment);
            }
        } else {
            statement.bindNull(9);
            statement.bindNull(10);
        }
        OrderInfo orderInfo = order.orderInfo;
        // The four shop columns follow the same pattern. For example, an OrderInfo with shopId 12
        // and only a name yields 12 and the name at positions 11 and 12, and NULL at 13 and 14.
        if (orderInfo != null) {
            Integer shopId = orderInfo.shopId;
            if (shopId == null) {
                statement.bindNull(11);
            } else {
                statement.bindLong(11, (long) shopId.intValue());
            }
            String shopName = orderInfo.shopName;
            if (shopName == null) {
                statement.bindNull(12);
            } else {
                statement.bindString(12, shopName);
            }
            String shopAddress = orderInfo.shopAddress;
            if (shopAddress == null) {
                statement.bindNull(13);
            } else {
                statement.bindString(13, shopAddress);
            }
            String shopThumbLogoUrl = orderInfo.shopThumbLogoUrl;
            if (shopThumbLogoUrl == null) {
                statement.bindNull(14);
            } else {
                statement.bindString(14, shopThumbLogoUrl);
            }
        } else {
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
        }
        Staff staff = order.staff;
        // Staff fills positions 15 and 16; a Staff with id 7 and no name binds 7 and NULL.
        if (staff != null) {
            Integer staffId = staff.id;
            if (staffId == null) {
                statement.bindNull(15);
            } else {
                statement.bindLong(15, (long) staffId.intValue());
            }
            String fullName = staff.fullName;
            if (fullName == null) {
                statement.bindNull(16);
            } else {
                statement.bindString(16, fullName);
            }
        } else {
            statement.bindNull(15);
            statement.bindNull(16);
        }
        BonusChange bonusChange = order.bonusChange;
        // Each rs field is checked separately, so a BonusChange with only rsOrderId set stores
        // that id and NULL in the other four columns.
        if (bonusChange != null) {
            String rsOrderId = bonusChange.rsOrderId;
            if (rsOrderId == null) {
                statement.bindNull(17);
            } else {
                statement.bindString(17, rsOrderId);
            }
            String rsPriceInMoney = bonusChange.rsPriceInMoney;
            if (rsPriceInMoney == null) {
                statement.bindNull(18);
            } else {
                statement.bindString(18, rsPriceInMoney);
            }
            Long rsPriceInBonuses = bonusChange.rsPriceInBonuses;
            if (rsPriceInBonuses == null) {
                statement.bindNull(19);
            } else {
                statement.bindLong(19, rsPriceInBonuses.longValue());
            }
            Integer rsChangeInBonuses = bonusChange.rsChangeInBonuses;
            if (rsChangeInBonuses == null) {
                statement.bindNull(20);
            } else {
                statement.bindLong(20, (long) rsChangeInBonuses.intValue());
            }
            String rsChangeInMoney = bonusChange.rsChangeInMoney;
            if (rsChangeInMoney == null) {
                statement.bindNull(21);
            } else {
                statement.bindString(21, rsChangeInMoney);
            }
        } else {
            // With no BonusChange, all five rs columns (positions 17 to 21) are left NULL; the
            // first four are handled through ArgsFormatter.
            ArgsFormatter.bindNulls(statement, 17, 18, 19, 20);
            statement.bindNull(21);
        }
        Receipt receipt = order.receipt;
        if (receipt != null) {
            String totalPriceInMoney = receipt.totalPriceInMoney;
            if (totalPriceInMoney == null) {
                statement.bindNull(22);
            } else {
                statement.bindString(22, totalPriceInMoney);
            }
            Long totalPriceInBonuses = receipt.totalPriceInBonuses;
            if (totalPriceInBonuses == null) {
                statement.bindNull(23);
            } else {
                statement.bindLong(23, totalPriceInBonuses.longValue());
            }
            String totalPriceInBonusesMoney = receipt.totalPriceInBonusesMoney;
            if (totalPriceInBonusesMoney == null) {
                statement.bindNull(24);
            } else {
                statement.bindString(24, totalPriceInBonusesMoney);
            }
            String totalPrice = receipt.totalPrice;
            if (totalPrice == null) {
                statement.bindNull(25);
            } else {
                statement.bindString(25, totalPrice);
            }
            String discountTotalPrice = receipt.discountTotalPrice;
            if (discountTotalPrice == null) {
                statement.bindNull(26);
            } else {
                statement.bindString(26, discountTotalPrice);
            }
            // Trade and product item lists are encoded to text in the same way as promotions and
            // are bound at positions 27 and 28.
            String tradeItems = this.converters.tradeItemConverter.encode(receipt.tradeItems);
            if (tradeItems == null) {
                statement.bindNull(27);
            } else {
                statement.bindString(27, tradeItems);
            }
            String productItems = this.converters.productItemConverter.encode(receipt.productItems);
            if (productItems == null) {
                statement.bindNull(28);
            } else {
                statement.bindString(28, productItems);
            }
        } else {
            // With no Receipt, all seven receipt columns (positions 22 to 28) end up NULL; the
            // first four are handled through ArgsFormatter.
            ArgsFormatter.bindNulls(statement, 22, 23, 24, 25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
        }
    }

    @Override
    public final String createQuery() {
        // INSERT OR ABORT means that a row breaking a table constraint, such as a duplicate key,
        // makes the statement fail instead of replacing the stored order. The 28 placeholders line
        // up one to one with the bind positions above.
        return "INSERT OR ABORT INTO `orders` (`id`,`opened_at`,`closed_at`,`money_cash_back`,`bonuses_cash_back`,`comment`,`promotions`,`index_in_response`,`rate_value`,`rate_comment`,`shop_id`,`shop_name`,`shop_address`,`shop_thumb_logo_url`,`staff_id`,`staff_full_name`,`rs_order_id`,`rs_price_in_money`,`rs_price_in_bonuses`,`rs_change_in_bonuses`,`rs_change_in_money`,`receipt_total_price_in_money`,`receipt_total_price_in_bonuses`,`receipt_total_price_in_bonuses_money`,`receipt_total_price`,`receipt_discount_total_price`,`receipt_order_trade_items`,`receipt_order_product_items`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
