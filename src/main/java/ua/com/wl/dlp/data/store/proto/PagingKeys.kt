package ua.com.wl.dlp.data.store.proto

/**
 * The paging state of the cached lists: the next page of each list by name and the item count
 * the server last reported. Changed through [toBuilder].
 */
class PagingKeys(private val itemCount: Int?, val keys: Map<String, Int>) {

    fun getItemCount(): Int? = itemCount

    fun toBuilder() = Builder(itemCount, keys)

    class Builder(private var itemCount: Int?, private var keys: Map<String, Int>) {

        fun clearKeys() = apply { keys = emptyMap() }

        fun setItemCount(itemCount: Int) = apply { this.itemCount = itemCount }

        fun build() = PagingKeys(itemCount, keys)
    }
}
