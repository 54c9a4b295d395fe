package state

/** Where a list's loading stands, for the screen to show progress, content or an error. */
sealed class LoadingState {

    /** Nothing asked for yet. */
    object Initial : LoadingState()

    object Idle : LoadingState()

    /** The first load, shown once. */
    object LoadingOnce : LoadingState()

    /** A load; [isInProgress] false once it is over; [isRefresh] for a reload from the start. */
    class Loading(val isInProgress: Boolean = true, val isRefresh: Boolean = false) : LoadingState()

    class Refreshing(val isRefreshing: Boolean) : LoadingState()

    /** [isEndReached] once the last page is in. */
    class Loaded(val isEmpty: Boolean = false, val isEndReached: Boolean = false) : LoadingState()

    class Appended(val isEmpty: Boolean = false) : LoadingState()

    class Error(val throwable: Throwable?) : LoadingState()

    companion object {
        val initial: LoadingState get() = Initial
    }
}
