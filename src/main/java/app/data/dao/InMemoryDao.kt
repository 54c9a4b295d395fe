package app.data.dao

import androidx.paging.PagingSource
import offers.OfferItem

/** The offers of the in-memory database, which keeps no list indices. */
interface InMemoryDao {
    fun pagingSource(): PagingSource<Int, OfferItem>
}
