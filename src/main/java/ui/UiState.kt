package ui

/** What a screen shows; each screen's states extend it. */
abstract class UiState
