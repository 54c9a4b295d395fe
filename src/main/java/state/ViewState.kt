package state

/**
 * A state a screen shows; each screen names its own kinds. [Success] is the result of a screen's
 * one-off action, handed to the screen with its data.
 */
abstract class ViewState<out T> {
    class Success<out T>(val data: T) : ViewState<T>()
}
