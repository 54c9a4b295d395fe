package state

import android.content.Context
import io.uployal.juicebar.R

/**
 * What a screen's operation is doing: loading, done, failed, or done with an [event] for the
 * screen to act on (navigate, show a message).
 */
abstract class DeleteState {

    /** True while the operation runs. */
    val isLoading: Boolean
        get() = this is Loading

    /** True once the operation finished well. */
    val isSuccess: Boolean
        get() = this is Success || this is Result || this is Navigate

    /** True once the operation failed. */
    val hasFailed: Boolean
        get() = this is Error || this is Failure || (this is Wrapped && state.hasFailed)

    /** Another state handed on as it is (one screen's state shown by another). */
    class Wrapped(val state: DeleteState) : DeleteState()

    /** Nothing started yet. */
    object LoadingState : DeleteState()

    object Idle : DeleteState()

    object Loading : DeleteState()

    /** The operation finished; any progress shown for it can go. */
    object Success : DeleteState()

    class Navigate(val event: Any?) : DeleteState()

    class Failure(val error: Throwable?) : DeleteState()

    class Error(val error: Throwable?) : DeleteState() {
        val throwable: Throwable?
            get() = error

        /** Text for people: the error's own message, or a general one. */
        fun describe(context: Context): String =
            error?.localizedMessage ?: context.getString(R.string.ERROR_DESCRIPTION)
    }

    /** The operation's outcome, carried as [value]. */
    class Result(val value: Any?) : DeleteState()
}
