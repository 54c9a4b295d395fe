package ua.com.wl.data.repository

import androidx.paging.PagingConfig
import androidx.paging.PagingData
import data.repository.OrderRepository
import kotlinx.coroutines.flow.Flow
import news.NewsItem

/** The news feed of a city or a shop, its articles, and views counted. */
interface NewsFeedInteractor : OrderRepository {

    /** The feed of the city or the shop given, from the first page on. */
    fun getNews(cityId: Int? = null, shopId: Int? = null): Flow<PagingData<NewsItem>> =
        pagedOrders(cityId, shopId, -1, 1, PagingConfig(20))
}
