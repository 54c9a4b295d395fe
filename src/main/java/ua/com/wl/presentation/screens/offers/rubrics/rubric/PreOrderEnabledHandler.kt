/*
 * Passes the pre-order enabled flag straight to the fragment's adapter.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

class PreOrderEnabledHandler(private val fragment: RubricOffersFragment) :
    (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        fragment.adapter.preOrderEnabled = isEnabled
    }
}
