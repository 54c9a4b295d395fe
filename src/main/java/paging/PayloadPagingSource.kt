package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import response.Payload
import ua.com.wl.dlp.domain.Result

/**
 * Pages a server list through [load] (page number and page size). The page after a loaded one is
 * the server's `next`; when [pagesCount] is positive no page past it is asked for.
 */
open class PayloadPagingSource<T : Any>(
    private val pagesCount: Int,
    private val load: suspend (page: Int, pageSize: Int) -> Result<Payload<T>?>,
) : PagingSource<Int, T>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return when (val result = load(page, params.loadSize)) {
            is Result.Error -> LoadResult.Error(result.error)
            is Result.Success -> {
                val payload = result.data
                val next = payload?.next?.takeIf { pagesCount <= 0 || page < pagesCount }
                LoadResult.Page(payload?.items.orEmpty(), payload?.previous, next)
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
}
