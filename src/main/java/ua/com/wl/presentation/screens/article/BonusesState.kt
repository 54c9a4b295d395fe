/*
 * Bonus request progress: Loading while pending, then a result with a success flag and an error.
 */
package ua.com.wl.presentation.screens.article

sealed class BonusesState {

    data class BonusesCollected(
        val isSuccess: Boolean = true,
        val error: Throwable? = null
    ) : BonusesState()

    object Loading : BonusesState()
}
