package yh

/** What a screen's one-off operation shows: loading, its result, or its error. */
sealed class ViewState<out T> {

    class Loading(val isLoading: Boolean) : ViewState<Nothing>()

    class Success<T>(val value: T?) : ViewState<T>()

    class Error(val error: Throwable?) : ViewState<Nothing>()

    /** A [value] to act on, carried with the [state] it arrived in. */
    class Value<T>(val state: ViewState<T>, val value: T) : ViewState<T>()
}
