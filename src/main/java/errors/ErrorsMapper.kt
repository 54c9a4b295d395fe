package errors

import com.google.gson.Gson
import response.ApiResponse
import retrofit2.Response
import ua.com.wl.dlp.domain.exceptions.api.ApiException

/**
 * Turns the server's error answers into exceptions whose message is the server's error code
 * (for example "ERROR_JWT_EXPIRED"), so callers can match on it.
 */
class ErrorsMapper(private val gson: Gson) {

    fun map(response: Response<*>, factory: ((String, Throwable?) -> ApiException)?): ApiException {
        val code = try {
            response.errorBody()?.charStream()?.use { gson.fromJson(it, ApiResponse::class.java) }?.error?.code
        } catch (e: Exception) {
            null
        }
        return create(code ?: "HTTP_${response.code()}", null, factory)
    }

    fun map(error: Throwable, factory: ((String, Throwable?) -> ApiException)?): ApiException =
        error as? ApiException ?: create(error.message ?: error.javaClass.simpleName, error, factory)

    private fun create(message: String, cause: Throwable?, factory: ((String, Throwable?) -> ApiException)?) =
        factory?.invoke(message, cause) ?: ApiException(message, cause)
}
