/*
 * Retrofit declarations for paged news filtered by city or shop, for a single article, and for
 * marking a news item as viewed.
 */
package api;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import kotlin.coroutines.Continuation;
import articles.Article;
import news.NewsItem;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;
import view.ViewResponse;

public interface NewsApi {

    /**
     * Any null filter or paging argument is dropped from the query. For example, getNews(null,
     * null, 1, 20, cont) requests page 1 with 20 items and no city or shop filter.
     */
    @GET("/api/mobile/v2/news/")
    Object getNews(@Query("city") Integer city,
                   @Query("shop") Integer shop,
                   @Query("page") Integer page,
                   @Query("page_size") Integer pageSize,
                   Continuation<? super Response<ApiResponse<Payload<NewsItem>>>> cont);

    @GET("/api/mobile/v2/news/{article_id}/")
    Object getArticle(@Path("article_id") int articleId,
                      Continuation<? super Response<ApiResponse<Article>>> cont);

    /**
     * POST with no body; the answer is a ViewResponse wrapped in ApiResponse.
     */
    @POST("/api/mobile/v2/news/{item_id}/view/")
    Object markNewsViewed(@Path("item_id") int itemId,
                          Continuation<? super Response<ApiResponse<ViewResponse>>> cont);
}
