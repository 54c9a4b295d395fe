package screen

/** A screen of the sign-in flow shown inside the main screen. */
interface AuthFragment

/** A screen that covers the bottom navigation: the main screen hides its bar while it shows. */
interface BottomNavFragment

/** A screen under the main toolbar, with the cart button shown while it is resumed. */
interface ToolbarFragment {
    /** Refreshes the screen's part of the toolbar when it comes back. */
    fun onResumeToolbar()
}
