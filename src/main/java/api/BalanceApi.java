package api;

import balance.TransactionItem;
import jc.a_2;
import jc.f_2;
import jc.o;
import jc.t_2;
import kotlin.coroutines.Continuation;
import notification.NotificationsPage;
import notificationrequest.ReadNotificationsRequest;
import response.ApiResponse;
import response.OperationResult;
import response.Payload;
import retrofit2.Response;

public interface BalanceApi {

    @f_2("/api/mobile/v2/consumer/balance/history/")
    Object getBalanceHistory(@t_2("page") Integer page,
                             @t_2("page_size") Integer pageSize,
                             Continuation<? super Response<ApiResponse<Payload<TransactionItem>>>> cont);

    /**
     * The wrapped page type is NotificationsPage, not Payload like the other lists here.
     */
    @f_2("/api/mobile/v2/notification/")
    Object getNotifications(@t_2("page") Integer page,
                            @t_2("page_size") Integer pageSize,
                            Continuation<? super Response<ApiResponse<NotificationsPage>>> cont);

    /**
     * Takes the request body as its only argument besides the continuation.
     */
    @o("/api/mobile/v2/notification/read/")
    Object markNotificationsRead(@a_2 ReadNotificationsRequest body,
                                 Continuation<? super Response<OperationResult>> cont);
}
