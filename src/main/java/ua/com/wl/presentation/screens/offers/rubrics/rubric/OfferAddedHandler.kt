/*
 * Handles adding an offer to the cart from the rubric list. It turns on the loading indicator,
 * asks the view model to raise the offer's pre-order counter, and logs add-to-cart only on a first
 * add. Before that, it re-registers a store observer that may show a working-schedule alert once
 * per shop.
 */
package ua.com.wl.presentation.screens.offers.rubrics.rubric

import io.uployal.juicebar.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import offers.OfferItem
import ua.com.wl.archetype.core.android.view.activity.BaseActivity
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.dlp.data.db.entities.shop.extensions.WorkingHours
import ua.com.wl.dlp.data.db.entities.shop.extensions.getCurrentWorkingHours
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.DialogUtils

class OfferAddedHandler(
    private val fragment: RubricOffersFragment
) : (OfferItem) -> Unit {

    override fun invoke(offer: OfferItem) {
        // Clearing earlier observers first keeps repeated adds from stacking store observers, each
        // of which would run the schedule check again.
        fragment.viewModel?.storeLiveData?.removeObservers(fragment.viewLifecycleOwner)
        fragment.viewModel?.storeLiveData?.observe(fragment.viewLifecycleOwner) { prefs ->
            if (prefs?.shouldWarnSchedule() == true) {
                fragment.viewLifecycleScope.launch {
                    // The check stops silently when the view model or the fetched shop is null.
                    val shop = fragment.viewModel?.fetchShop() ?: return@launch
                    val workingHours = shop.getCurrentWorkingHours()
                    if (workingHours is WorkingHours.Schedule) {
                        // The proto store limits the alert to one per shop. The shop is marked as
                        // shown on the IO dispatcher before the dialog appears.
                        if (!fragment.protoStore.shouldShowSchedule(shop.id)) return@launch
                        withContext(AppDispatchers.io) {
                            fragment.protoStore.markScheduleShown(shop.id)
                        }
                        // Any dialog held in drawerToggle is dismissed and replaced by the new
                        // alert, so only one stays referenced.
                        fragment.drawerToggle?.dismiss()
                        with(fragment) {
                            val closedMessage =
                                getString(R.string.PLEASE_CONSIDER_WORK_SCHEDULE) +
                                        "\n" + workingHours.describe(fragment.requireContext())
                            drawerToggle = DialogUtils.showAlertDialog(
                                context = requireContext(),
                                title = getString(R.string.ATTENTION),
                                message = closedMessage,
                                positiveBtnText = getString(R.string.CLOSE),
                                negativeBtnText = null,
                                alertDialogClickListener = null,
                                alertDialogBtnPositiveClickListener = { it.dismiss() }
                            )
                        }
                    }
                }
            }
        }

        (fragment.activity as BaseActivity).loading.value = true
        // Raises the counter by offer.quantity, not by one.
        fragment.viewModel?.incOfferPreOrderCounter(offer.id, offer.quantity)
        // Only an offer not yet in the cart is logged as add-to-cart; a null name is logged as an empty string.
        if (offer.preOrderCounter == 0) {
            fragment.analytics.addToCart(offer.id, offer.name ?: "")
        }
    }
}
