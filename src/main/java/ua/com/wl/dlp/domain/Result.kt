package ua.com.wl.dlp.domain

/**
 * The outcome of an interactor call: the data, or the error that stopped it. The on* hooks run in
 * the order they are chained and hand the same result on.
 */
sealed class Result<out T> {

    class Success<out T>(val data: T) : Result<T>()

    class Error(val error: Throwable) : Result<Nothing>()

    fun getOrNull(): T? = (this as? Success)?.data

    fun dataOrNull(): T? = getOrNull()

    /** The data, or the error thrown. */
    fun getOrThrow(): T = when (this) {
        is Success -> data
        is Error -> throw error
    }

    fun <R> map(transform: (T) -> R): Result<R> = when (this) {
        is Success -> Success(transform(data))
        is Error -> this
    }

    inline fun onSuccess(block: (T) -> Unit): Result<T> {
        if (this is Success) block(data)
        return this
    }

    suspend fun onSuccessSuspend(block: suspend (T) -> Unit): Result<T> {
        if (this is Success) block(data)
        return this
    }

    suspend fun suspendOnSuccess(block: suspend (T) -> Unit): Result<T> = onSuccessSuspend(block)

    inline fun onError(block: (Throwable) -> Unit): Result<T> {
        if (this is Error) block(error)
        return this
    }

    inline fun onFailure(block: (Throwable) -> Unit): Result<T> = onError(block)

    suspend fun onFailureSuspend(block: suspend (Throwable) -> Unit): Result<T> {
        if (this is Error) block(error)
        return this
    }

    /** Runs whatever the outcome. */
    inline fun onComplete(block: () -> Unit): Result<T> {
        block()
        return this
    }
}
