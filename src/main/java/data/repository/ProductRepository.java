package data.repository;

import androidx.paging.PagingData;
import androidx.paging.l0_2;

import booking.Booking;
import bookingrequests.BookingRequest;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import payload.Payload;
import reviews.ProductReviews;
import reviews.ProductSearchItem;
import reviews.ReviewResponse;
import ua.com.wl.dlp.domain.Result;

public interface ProductRepository {

    /**
     * Products are typed as Booking throughout, in single results, pages and the observed flow.
     */
    Object getProduct(int id, Continuation<? super Result<Booking>> continuation);

    Flow<PagingData<Booking>> pagedProducts(int id, l0_2 paging);

    Object getProductReviews(int id, Continuation<? super Result<ProductReviews>> continuation);

    Object getProductSearchResults(int id, int page, Continuation<? super Result<? extends Payload<ProductSearchItem>>> continuation);

    /**
     * A Flow rather than a suspend call, so it can emit more than one value over time.
     */
    Flow<Booking> observeProduct(int id);

    Object isFavorite(int id, Continuation<? super Result<Boolean>> continuation);

    Object submitReview(BookingRequest bookingRequest, Continuation<? super Result<ReviewResponse>> continuation);
}
