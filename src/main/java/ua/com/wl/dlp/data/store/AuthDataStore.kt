/*
 * Keeps the access and refresh tokens under two keys of one private preferences file; getToken and
 * accessToken read the same key, and clear empties the whole file. Writes are applied in the
 * background.
 */
package ua.com.wl.dlp.data.store

import android.content.Context
import androidx.core.content.edit

/** Keeps the session's tokens on the device. */
class AuthDataStore(context: Context) {

    private val preferences = context.getSharedPreferences("auth_data_store", Context.MODE_PRIVATE)

    fun getToken(): String? = preferences.getString(KEY_ACCESS_TOKEN, null)

    fun accessToken(): String? = getToken()

    /**
     * A null token removes the key, so later reads give null.
     */
    fun saveToken(token: String?) = preferences.edit { putString(KEY_ACCESS_TOKEN, token) }

    fun refreshToken(): String? = preferences.getString(KEY_REFRESH_TOKEN, null)

    fun saveRefreshToken(token: String?) = preferences.edit { putString(KEY_REFRESH_TOKEN, token) }

    /** Forgets the session. */
    fun clear() = preferences.edit { clear() }

    private companion object {
        const val KEY_ACCESS_TOKEN = "access_token"
        const val KEY_REFRESH_TOKEN = "refresh_token"
    }
}
