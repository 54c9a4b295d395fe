package ua.com.wl.dlp.data.db

import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import offers.OfferItem

/** A fresh in-memory database; main-thread queries allowed for the DAOs' blocking reads. */
fun newDatabase(): UployalDatabase =
    Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), UployalDatabase::class.java)
        .allowMainThreadQueries().build()

/** Loads the first page (up to 100 rows) of a paging source. */
fun <T : Any> PagingSource<Int, T>.firstPage(): List<T> = runBlocking {
    (load(PagingSource.LoadParams.Refresh(null, 100, false)) as PagingSource.LoadResult.Page).data
}

fun offer(id: Int, name: String = "offer $id", isFavourite: Boolean? = null) = OfferItem(
    id, name, null, null, null, null, null, null, null, null, null, null, isFavourite, null, null, null, null,
    null, null, null, null, null,
)
