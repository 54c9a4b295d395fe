package ua.com.wl.dlp.domain

import errors.ErrorsMapper
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import ua.com.wl.dlp.domain.exceptions.api.ApiException

/**
 * Base of the interactors: runs a server call and turns its answer into a [Result], with the
 * server's errors mapped to exceptions whose message is the server's error code.
 */
abstract class UseCase(private val errorsMapper: ErrorsMapper) {

    /**
     * Runs [call]; a successful answer gives its body. A failed answer, or a call that throws,
     * gives an error built by [exceptionFactory] (or an [ApiException] when it is null).
     */
    suspend fun <T> request(
        call: suspend () -> Response<T>,
        exceptionFactory: ((String, Throwable?) -> ApiException)?
    ): Result<T?> = try {
        val response = call()
        if (response.isSuccessful) {
            Result.Success(response.body())
        } else {
            Result.Error(errorsMapper.map(response, exceptionFactory))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(errorsMapper.map(e, exceptionFactory))
    }
}
