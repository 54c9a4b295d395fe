package content

/** What a screen's content shows. */
sealed class ContentState {
    object Loading : ContentState()
}
