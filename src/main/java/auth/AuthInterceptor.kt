package auth

import android.content.Context

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.TimeZone

import okhttp3.Interceptor
import okhttp3.Response

import ua.com.wl.data.workers.RefreshTokenWorker
import ua.com.wl.dlp.data.store.AuthDataStore

/**
 * Adds the time zone and application id headers to every request, and attaches the JWT unless the
 * request opts out. A stored token the server refuses as expired is refreshed by [RefreshTokenWorker]
 * (with a [context] to queue it in), so the calls after it go with the new one.
 */
class AuthInterceptor (
        private val appId: String,
        private val authDataStore: AuthDataStore,
        private val context: Context? = null
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()

        //The-Timezone-IANA = IANA-Time-Zone (eg "Europe/Berlin")
        builder.addHeader("The-Timezone-IANA", TimeZone.getDefault().getID())
        builder.addHeader("X-APPLICATION-ID", appId)

        val unauthorizedHeader = request.header("Unauthorized")
        // The "Unauthorized: permit" marker skips the token. It is removed so that it never
        // reaches the server.
        if (!unauthorizedHeader.isNullOrEmpty() && unauthorizedHeader == "permit") {
            builder.removeHeader("Unauthorized")
        } else {
            authDataStore.getToken()?.let { token ->
                builder.addHeader("Authorization", "JWT $token")
            } ?: run {
                // A missing token does not stop the request. It is still sent without
                // Authorization, and the failure is only logged and reported as non-fatal.
                val authException = RuntimeException("Authorization token required in private api was not found")

                // Crashlytics log entries
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("AuthInterceptor")
                crashlytics.log(authException.message ?: "")
                // The exception is built without a cause, so this always logs an empty string.
                crashlytics.log(authException.cause?.message ?: "")

                // Crashlytics non-fatal exception report
                crashlytics.recordException(authException)
            }
        }

        val sent = builder.build()
        val response = chain.proceed(sent)
        if (context != null && response.code == 401 && sent.header("Authorization") == "JWT ${authDataStore.getToken()}" &&
            response.peekBody(1024).string().contains("ERROR_JWT_EXPIRED")) {
            RefreshTokenWorker.enqueue(context)
        }
        return response
    }
}
