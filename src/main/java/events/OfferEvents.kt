package events

/** What happens to offers, for the parts of the app that follow them. */
sealed class OfferEvents : AppEvent()
