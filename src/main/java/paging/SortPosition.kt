package paging

/** Positions given to the items of one page; a page holds fewer items than this. */
private const val PAGE_SLOT = 10_000

/**
 * The stored position of the item at [index] of page [page] (1-based) of [pages], so that the
 * items of later pages sort after those of earlier ones.
 */
fun sortPosition(page: Int, pages: Int, index: Int): Int = (page - 1) * PAGE_SLOT + index
