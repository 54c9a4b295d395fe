package ua.com.wl.dlp.data.store.proto

import android.content.Context

/** Keeps the paging keys of the lists the app caches, so paging resumes where it stopped. */
class PagingKeysDataStore(private val context: Context)
