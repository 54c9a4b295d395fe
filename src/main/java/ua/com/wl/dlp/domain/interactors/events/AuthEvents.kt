package ua.com.wl.dlp.domain.interactors.events

import events.AppEvent

/** What happens to the session, for the parts of the app that follow it. */
sealed class AuthEvents : AppEvent() {
    /** The session ended: signed out, account deleted, or the tokens were refused. */
    object SignedOut : AuthEvents()
}
