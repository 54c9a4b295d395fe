package auth

import com.google.firebase.crashlytics.internal.common.f_2
import com.google.firebase.crashlytics.internal.common.o
import com.google.firebase.crashlytics.internal.common.p_2

import java.util.TimeZone

import n8.e_2

import okhttp3.Interceptor
import okhttp3.Response

import ua.com.wl.dlp.data.store.AuthDataStore

/**
 * Adds the time zone and application id headers to every request, and attaches the JWT unless the
 * request opts out.
 */
class AuthInterceptor (
        private val appId: String,
        private val authDataStore: AuthDataStore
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
                val tagCore = e_2.a().a
                val tagTime = System.currentTimeMillis() - tagCore.d
                val tagController = tagCore.g
                tagController.d_3.a(o(tagController, tagTime, "AuthInterceptor"))

                val messageCore = e_2.a().a
                val messageTime = System.currentTimeMillis() - messageCore.d
                val messageController = messageCore.g
                messageController.d_3.a(o(messageController, messageTime, authException.message ?: ""))

                val causeCore = e_2.a().a
                val causeTime = System.currentTimeMillis() - causeCore.d
                val causeController = causeCore.g
                // The exception is built without a cause, so this always logs an empty string.
                causeController.d_3.a(o(causeController, causeTime, authException.cause?.message ?: ""))

                // Crashlytics non-fatal exception report
                val exceptionController = e_2.a().a.g
                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val nonFatalTask = p_2(exceptionController, currentTimeMillis, authException, thread)
                exceptionController.d_3.a(f_2(nonFatalTask))
            }
        }

        return chain.proceed(builder.build())
    }
}
