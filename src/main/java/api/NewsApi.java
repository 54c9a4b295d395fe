package api;

import jc.f_2;
import jc.o;
import jc.s_2;
import jc.t_2;
import kotlin.coroutines.Continuation;
import news.Article;
import news.NewsItem;
import response.ApiResponse;
import response.Payload;
import retrofit2.Response;
import view.ViewResponse;

public interface NewsApi {

    /**
     * city and shop are optional like the paging values; any of them may be null.
     */
    @f_2("/api/mobile/v2/news/")
    Object getNews(@t_2("city") Integer city,
                   @t_2("shop") Integer shop,
                   @t_2("page") Integer page,
                   @t_2("page_size") Integer pageSize,
                   Continuation<? super Response<ApiResponse<Payload<NewsItem>>>> cont);

    @f_2("/api/mobile/v2/news/{article_id}/")
    Object getArticle(@s_2("article_id") int articleId,
                      Continuation<? super Response<ApiResponse<Article>>> cont);

    /**
     * Returns a ViewResponse, as markOfferViewed does in OfferApi.
     */
    @o("/api/mobile/v2/news/{item_id}/view/")
    Object markNewsViewed(@s_2("item_id") int itemId,
                          Continuation<? super Response<ApiResponse<ViewResponse>>> cont);
}
