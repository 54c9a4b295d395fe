package ua.com.wl.dlp.domain.interactors.events

/** What happens to the session, for the parts of the app that follow it. */
sealed class AuthEvents {
    /** The session ended: signed out, account deleted, or the tokens were refused. */
    object SignedOut : AuthEvents()
}
