package ua.com.wl.dlp.domain.interactors.impl.assistants

import response.Payload

/** The number (1-based) of this page: the one after [Payload.previous]. */
internal val Payload<*>.page: Int?
    get() = (previous ?: 0) + 1

/**
 * How many pages the list has: this one when there is no next page, else the count over this
 * page's size (a page before the last is full).
 */
internal val Payload<*>.pages: Int?
    get() = if (next == null) page else (count + items.size - 1) / items.size
