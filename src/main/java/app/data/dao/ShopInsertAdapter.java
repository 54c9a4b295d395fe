/*
 * Adapts Shop to Room's insert path: createQuery supplies the statement, and ShopRowBinder fills
 * in each entity's values.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import shops.Shop;
import ua.com.wl.dlp.data.db.UployalDatabase;

/** Inserts a Shop into the shops table, all 78 columns. */
public final class ShopInsertAdapter extends EntityInsertionAdapter<Shop> {
    private final ShopChainDaoImpl dao;

    public ShopInsertAdapter(ShopChainDaoImpl dao, UployalDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // 77 copies of "?," plus a closing "?" make 78 placeholders, one for each name in
        // ShopRowBinder.COLUMNS.
        return "INSERT OR ABORT INTO `shops` (" + ShopRowBinder.COLUMNS + ") VALUES (" + "?,".repeat(77) + "?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Shop entity) {
        ShopRowBinder.bind(dao, statement, entity);
    }
}
