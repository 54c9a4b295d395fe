package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import ua.com.wl.dlp.data.db.UployalDatabase;

/**
 * Writes one Order whether or not its id is stored yet: the columns and binding of
 * OrderInsertAdapter with INSERT OR REPLACE.
 */
public final class OrderUpsertAdapter extends EntityInsertionAdapter {
    public final OrderInsertAdapter insertAdapter;

    public OrderUpsertAdapter(OrderDaoImpl orderDaoImpl, UployalDatabase uployalDatabase) {
        super(uployalDatabase);
        this.insertAdapter = new OrderInsertAdapter(orderDaoImpl, uployalDatabase);
    }

    @Override
    public final String createQuery() {
        return this.insertAdapter.createQuery().replace("INSERT OR ABORT", "INSERT OR REPLACE");
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object order) {
        this.insertAdapter.bind(statement, order);
    }

    public final void upsert(Object order) {
        insert(order);
    }
}
