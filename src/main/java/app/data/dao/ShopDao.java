/*
 * Declares shop data access, each shop held as a Booking: suspend reads and writes, an existence
 * check, a paging source and a per-city Flow.
 */
package app.data.dao;

import kotlinx.coroutines.flow.Flow;
import java.util.List;

import bookings.Booking;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ShopDao {
    /**
     * Each Object return follows Kotlin's suspend convention, returning the result or a suspension
     * marker and finishing through the continuation.
     */
    Object getAllShops(Continuation<? super List<Booking>> continuation);

    Object getShopById(int i, Continuation<? super Booking> continuation);

    Object insert(Booking shop, Continuation<? super Unit> continuation);

    Object update(Booking shop, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object existsById(int i, Continuation<? super Boolean> continuation);

    BookingPagingSource shopQueries();

    Flow observeShopsByCityId(int i);
}
