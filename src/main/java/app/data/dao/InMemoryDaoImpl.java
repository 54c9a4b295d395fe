/*
 * Builds a paging source over every row of the offers table, in no set order, on the database
 * passed to the constructor.
 */
package app.data.dao;

import androidx.paging.PagingSource;
import androidx.room.RoomSQLiteQuery;

import offers.OfferItem;
import ua.com.wl.dlp.data.db.UployalDatabase;

/** InMemoryDao in the shape Room generates; the offers converters are the database's AppDao's. */
public final class InMemoryDaoImpl implements InMemoryDao {
    public final UployalDatabase database;

    public InMemoryDaoImpl(UployalDatabase database) {
        this.database = database;
    }

    @Override
    public PagingSource<Integer, OfferItem> pagingSource() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM offers", 0);
        // appDao() is cast to OfferDao2, so the database's AppDao must be an OfferDao2 or this
        // call throws ClassCastException.
        return new OffersPagingSource((OfferDao2) database.appDao(), _statement, database, "offers");
    }
}
