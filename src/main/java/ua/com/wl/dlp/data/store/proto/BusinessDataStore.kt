package ua.com.wl.dlp.data.store.proto

import android.content.Context

/** Keeps what the app knows of the business (its settings and info) on the device. */
class BusinessDataStore(private val context: Context)
