/*
 * Builds the app's data stores from a Context passed in by the caller. The class keeps no state,
 * so every call creates a new store object. Whether callers share one store depends on how often
 * they call these methods.
 */
package datastore

import android.content.Context
import ua.com.wl.dlp.data.store.AuthDataStore
import ua.com.wl.dlp.data.store.proto.BusinessDataStore
import ua.com.wl.dlp.data.store.proto.PagingKeysDataStore
import ua.com.wl.dlp.data.store.proto.WarnScheduleDataStore

/** The app's data stores, each kept in the application context's files. */
class DataStoreModule {
    /**
     * Each call returns a fresh AuthDataStore for the given context.
     */
    fun provideAuthDataStore(context: Context): AuthDataStore = AuthDataStore(context)

    fun provideBusinessDataStore(context: Context): BusinessDataStore = BusinessDataStore(context)

    fun providePagingKeysDataStore(context: Context): PagingKeysDataStore = PagingKeysDataStore(context)

    fun provideWarnScheduleDataStore(context: Context): WarnScheduleDataStore = WarnScheduleDataStore(context)
}
