package state

/** The result of a screen's one-off action, handed to the screen as [Success] with its data. */
sealed class ViewState<out T> {
    class Success<out T>(val data: T) : ViewState<T>()
}
