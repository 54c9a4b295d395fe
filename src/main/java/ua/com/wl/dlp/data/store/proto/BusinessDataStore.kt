package ua.com.wl.dlp.data.store.proto

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import business.BusinessInfo
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/** Keeps what the app knows of the business (its settings and info) on the device. */
class BusinessDataStore(private val context: Context) {

    private val preferences = context.getSharedPreferences("business_data_store", Context.MODE_PRIVATE)
    private val gson = Gson()
    private val info = MutableStateFlow(
        preferences.getString(KEY_INFO, null)?.let { gson.fromJson(it, BusinessInfo::class.java) }
    )

    /** The stored business info, once there is one. */
    val data: LiveData<BusinessInfo> get() = info.filterNotNull().asLiveData()

    /** The stored business info; null until it has been loaded. */
    fun businessInfoFlow(): Flow<BusinessInfo?> = info

    fun businessData(): Flow<BusinessInfo?> = info

    fun businessInfo(): BusinessInfo? = info.value

    fun save(businessInfo: BusinessInfo) {
        preferences.edit { putString(KEY_INFO, gson.toJson(businessInfo)) }
        info.value = businessInfo
    }

    /** Forgets the stored info. */
    fun clear() {
        preferences.edit { clear() }
        info.value = null
    }

    private companion object {
        const val KEY_INFO = "business_info"
    }
}
