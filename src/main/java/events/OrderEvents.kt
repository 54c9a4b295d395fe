package events

/** What the news feed tells the rest of the app. */
sealed class OrderEvents : AppEvent() {
    /** A news item was opened and counted as viewed. */
    class NewsViewed(val itemId: Int) : OrderEvents()
}
