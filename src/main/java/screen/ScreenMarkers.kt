package screen

/** A screen of the sign-in flow shown inside the main screen. */
interface AuthFragment

/** A screen that covers the bottom navigation: the main screen hides its bar while it shows. */
interface BottomNavFragment

/**
 * A screen under the main toolbar, with the cart button shown while it is resumed: the screens'
 * [toolbar.ToolbarController] under the name the main screen uses.
 */
typealias ToolbarFragment = toolbar.ToolbarController
