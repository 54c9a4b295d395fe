package preferences

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import ua.com.wl.dlp.data.store.AuthDataStore

/** The app's own settings on the device. */
class AppPreferences(context: Context) {

    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    /** Whether onboarding is still to be shown; it stops once the user has a session. */
    var showOnboarding: Boolean
        get() = sharedPreferences.getBoolean("show_onboarding", true)
        set(value) = sharedPreferences.edit { putBoolean("show_onboarding", value) }

    /** The device's push token, as the messaging service was last given it. */
    var pushToken: String?
        get() = sharedPreferences.getString("push_token", null)
        set(value) = sharedPreferences.edit { putString("push_token", value) }

    val preferences: SharedPreferences
        get() = sharedPreferences

    private val authDataStore = AuthDataStore(context)

    /** Whether a user has signed in on this device (a session token is kept). */
    fun isAuthorized(): Boolean = authDataStore.getToken() != null

    /** Turns off the one-time flag [key] (a prompt or hint that has now been shown). */
    fun markShown(key: String) = sharedPreferences.edit { putBoolean(key, false) }

    fun disable(key: String) = markShown(key)

    fun disableFlag(key: String) = markShown(key)
}
