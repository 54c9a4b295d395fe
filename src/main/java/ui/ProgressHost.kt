package ui

/** A screen that shows its own progress and can be asked to try its work again. */
interface ProgressHost {
    fun onRetry()
}
