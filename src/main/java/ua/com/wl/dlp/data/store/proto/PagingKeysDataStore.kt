package ua.com.wl.dlp.data.store.proto

import android.content.Context

/** Keeps the paging keys of the lists the app caches, so paging resumes where it stopped. */
class PagingKeysDataStore(private val context: Context) {

    private val preferences by lazy { context.getSharedPreferences("paging_keys", Context.MODE_PRIVATE) }

    /** The stored keys; no item count until one is saved. */
    fun currentKeys(): PagingKeys = PagingKeys(
        preferences.getInt(ITEM_COUNT, -1).takeIf { it >= 0 },
        preferences.all.filterKeys { it != ITEM_COUNT }.mapValues { it.value as Int }
    )

    fun saveKeys(keys: PagingKeys) {
        preferences.edit().clear().apply {
            keys.getItemCount()?.let { putInt(ITEM_COUNT, it) }
            keys.keys.forEach { (name, page) -> putInt(name, page) }
        }.apply()
    }

    private companion object {
        const val ITEM_COUNT = "item_count"
    }
}
