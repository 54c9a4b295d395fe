/*
 * Bonus collection is either Idle or BonusesCollected, which carries a success flag and an
 * optional throwable.
 */
package ua.com.wl.presentation.screens.offer

sealed class BonusesCollectState {

    object Idle : BonusesCollectState()

    data class BonusesCollected(
        val isSuccess: Boolean = true,
        val throwable: Throwable? = null
    ) : BonusesCollectState()

}
