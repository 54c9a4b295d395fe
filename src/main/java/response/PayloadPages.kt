package response

/**
 * Page arithmetic for a [Payload]: every page before the last is full, so the page size follows
 * from the total count and the previous page number.
 */
val Payload<*>.page: Int? get() = (previous ?: 0) + 1

/** Items per page (null for an empty first page). */
val Payload<*>.pageCount: Int?
    get() = when {
        next != null || previous == null -> items.size.takeIf { it > 0 }
        else -> (count - items.size) / previous
    }

val <T> Payload<T>.pages: List<T> get() = items
