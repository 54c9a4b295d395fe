package state

/** Base of a screen's states, such as content, error and loading. */
abstract class ScreenState
