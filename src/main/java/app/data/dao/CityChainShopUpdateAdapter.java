package app.data.dao;

import dh.BookingInfo;
import ua.com.wl.dlp.data.db.UployalDatabase;

/**
 * Positions 1 to 7 bound in e() must follow the placeholder order of the SQL in c().
 */
public final class CityChainShopUpdateAdapter extends androidx.room.h_2 {
    public CityChainShopUpdateAdapter(UployalDatabase uployalDatabase) {
        super(uployalDatabase, 0);
    }

    @Override
    public final void e(g2.f_2 statement, Object obj) {
        BookingInfo entity = (BookingInfo) obj;
        // shopId is also bound at 7 as the WHERE key, so this update never moves a row to another
        // shop_id.
        statement.U(1, entity.shopId);
        statement.U(2, entity.cityId);
        Integer chainId = entity.chainId;
        if (chainId == null) {
            statement.v0(3);
        } else {
            statement.U(3, chainId.intValue());
        }
        statement.U(4, entity.isPendingShop ? 1L : 0);
        statement.U(5, entity.isCurrentShop ? 1L : 0);
        Boolean isCurrentChain = entity.isCurrentChain;
        // A null isCurrentChain is kept as SQL NULL, not written as 0.
        Integer currentChainFlag = isCurrentChain == null ? null : Integer.valueOf(isCurrentChain.booleanValue() ? 1 : 0);
        if (currentChainFlag == null) {
            statement.v0(6);
        } else {
            statement.U(6, currentChainFlag.intValue());
        }
        // WHERE `shop_id` = ?
        statement.U(7, entity.shopId);
    }

    @Override
    public final String c() {
        return "UPDATE OR ABORT `cities_chains_shops` SET `shop_id` = ?,`city_id` = ?,`chain_id` = ?,`is_pending_shop` = ?,`is_current_shop` = ?,`is_current_chain` = ? WHERE `shop_id` = ?";
    }
}
