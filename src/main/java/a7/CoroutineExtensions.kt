package a7

import androidx.paging.PagingConfig
import common.defaultPagingConfig

/** Helpers the screens call as CoroutineExtensions.x. */
object CoroutineExtensions {

    /** The app's default paging set-up. */
    @JvmStatic
    fun pagingConfig(): PagingConfig = defaultPagingConfig()
}
