package state

/** True once a load has finished ([LoadingState.Loaded]). */
fun LoadingState.isLoaded(): Boolean = this is LoadingState.Loaded

/** True when the load failed. */
val LoadingState.hasError: Boolean
    get() = this is LoadingState.Error

/** True when the finished load brought nothing. */
val LoadingState.isEmpty: Boolean
    get() = (this as? LoadingState.Loaded)?.isEmpty == true
