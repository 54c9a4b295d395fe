package api;

import feedback.FeedbackResponse;
import feedbackrequest.FeedbackRequest;
import jc.a_2;
import jc.f_2;
import jc.o;
import jc.s_2;
import kotlin.coroutines.Continuation;
import rank.Rank;
import retrofit2.Response;

public interface FeedbackApi {

    /**
     * Uses a v1 path and a bare response type, not the ApiResponse wrapper.
     */
    @o("/api/mobile/v1/consumer/feedback/")
    Object sendFeedback(
            @a_2 FeedbackRequest body,
            Continuation<? super Response<FeedbackResponse>> cont);

    /**
     * locale is a path segment here, not a query value.
     */
    @f_2("/api/mobile/v1/consumer/ranks/{id}/language/{locale}/")
    Object getRankLanguage(
            @s_2("id") int id,
            @s_2("locale") String locale,
            Continuation<? super Response<Rank>> cont);
}
