/*
 * Retrofit declarations for paged balance history, paged notifications, and marking notifications
 * as read. Page and page_size are nullable Integers, and Retrofit omits any query parameter whose
 * value is null. Passing null therefore sends the request without that parameter.
 */
package api;

import balance.TransactionItem;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import notification.NotificationsPage;
import notificationrequest.ReadNotificationsRequest;
import response.ApiResponse;
import response.OperationResult;
import response.Payload;
import retrofit2.Response;

public interface BalanceApi {

    /**
     * Each page arrives as a Payload of TransactionItem inside an ApiResponse.
     */
    @GET("/api/mobile/v2/consumer/balance/history/")
    Object getBalanceHistory(@Query("page") Integer page,
                             @Query("page_size") Integer pageSize,
                             Continuation<? super Response<ApiResponse<Payload<TransactionItem>>>> cont);

    /**
     * The notification paths sit under /api/mobile/v2/notification/, outside the consumer prefix.
     */
    @GET("/api/mobile/v2/notification/")
    Object getNotifications(@Query("page") Integer page,
                            @Query("page_size") Integer pageSize,
                            Continuation<? super Response<ApiResponse<NotificationsPage>>> cont);

    /**
     * The request body says which notifications to mark.
     */
    @POST("/api/mobile/v2/notification/read/")
    Object markNotificationsRead(@Body ReadNotificationsRequest body,
                                 Continuation<? super Response<OperationResult>> cont);
}
