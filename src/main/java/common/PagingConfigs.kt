@file:JvmName("PagingConfigs")

package common

import androidx.paging.PagingConfig

/** The paging set-up the app's lists share: pages of 20, no placeholders. */
fun defaultPagingConfig(): PagingConfig = PagingConfig(pageSize = 20, enablePlaceholders = false)
