package common

import androidx.paging.PagingConfig

/** The page size the app's paged lists load with. */
fun defaultPagingConfig(): PagingConfig = PagingConfig(pageSize = 20)
