package lists

/** A copy of the list with the item at [index] replaced by [item]. */
fun <T> List<T>.replaceAt(index: Int, item: T): List<T> =
    toMutableList().apply { set(index, item) }
