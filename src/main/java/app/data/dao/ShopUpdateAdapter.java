package app.data.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import shops.Shop;
import ua.com.wl.dlp.data.db.UployalDatabase;

/** Writes a Shop over its stored row; every column is set, the id binds the WHERE clause. */
public final class ShopUpdateAdapter extends EntityDeletionOrUpdateAdapter<Shop> {
    private final ShopChainDaoImpl dao;

    public ShopUpdateAdapter(ShopChainDaoImpl dao, UployalDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        return "UPDATE OR ABORT `shops` SET " + ShopRowBinder.COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Shop entity) {
        ShopRowBinder.bind(dao, statement, entity);
        statement.bindLong(79, entity.id);
    }
}
