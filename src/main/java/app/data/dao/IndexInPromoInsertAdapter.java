package app.data.dao;

import androidx.room.h_2;

import promo.IndexInPromo;
import sqlite.SqlStatement;
import ua.com.wl.dlp.data.db.UployalDatabase;

public final class IndexInPromoInsertAdapter extends h_2 {
    @Override
    public final void e(SqlStatement statement, Object entity) {
        IndexInPromo indexInPromo = (IndexInPromo) entity;
        statement.bindLong(1, indexInPromo.offerId);
        statement.bindLong(2, indexInPromo.indexInResponse);
    }

    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `indices_in_promos` (`offer_id`,`index_in_response`) VALUES (?,?)";
    }

    public IndexInPromoInsertAdapter(UployalDatabase uployalDatabase) {
        super(uployalDatabase, 1);
    }
}
