package state

/** A state a screen shows; each screen names its own kinds. */
abstract class ViewState
