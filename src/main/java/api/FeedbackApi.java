/*
 * Retrofit declarations on the v1 API for sending feedback and fetching a rank for a given locale;
 * both answers come back without the ApiResponse wrapper.
 */
package api;

import feedback.FeedbackResponse;
import feedbackrequest.FeedbackRequest;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import kotlin.coroutines.Continuation;
import rank.Rank;
import retrofit2.Response;

public interface FeedbackApi {

    @POST("/api/mobile/v1/consumer/feedback/")
    Object sendFeedback(
            @Body FeedbackRequest body,
            Continuation<? super Response<FeedbackResponse>> cont);

    /**
     * Both the id and the locale go into the path, and Retrofit URL-encodes the locale string.
     */
    @GET("/api/mobile/v1/consumer/ranks/{id}/language/{locale}/")
    Object getRankLanguage(
            @Path("id") int id,
            @Path("locale") String locale,
            Continuation<? super Response<Rank>> cont);
}
