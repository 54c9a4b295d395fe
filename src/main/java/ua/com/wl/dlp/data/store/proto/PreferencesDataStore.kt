package ua.com.wl.dlp.data.store.proto

import android.content.Context

/** The app's preferences store on the device; the component only holds it. */
class PreferencesDataStore(context: Context) {

    val preferences = context.getSharedPreferences("preferences_data_store", Context.MODE_PRIVATE)
}
