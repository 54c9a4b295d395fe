package events

/** What the history tells the rest of the app. */
sealed class ArticleEvents : AppEvent() {
    /** These notifications are now read. */
    class NotificationsRead(val ids: List<Int>) : ArticleEvents()
}
