/*
 * Reacts to radio group changes on one of two screens, picked by screenKind. On the ordering
 * screen, checking the fastest option sends PreOrderInput.Empty to the view model's event channel
 * and hides the date/time view. Checking the date/time option shows that view again. On the retail
 * promotions filter screen, the filter is replaced with a copy that holds the chosen overall type.
 * Both branches cast target with as, so a fragment of the wrong type for screenKind throws.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import io.uployal.juicebar.R
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.presentation.screens.promotions_retail.filter_retail.PromotionsFilterRetailFragment

class RadioCheckedListener(
    val target: Fragment,
    val screenKind: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(rg: RadioGroup, checkedId: Int) {
        when (screenKind) {
            SCREEN_KIND_ORDERING -> {
                val fragment = target as OrderingFragment
                when (checkedId) {
                    R.id.fastest_radio_button -> {
                        // The fastest time is asked for in a coroutine on the fragment's view scope. The
                        // date/time view is hidden right away, without waiting for that coroutine.
                        fragment.viewScope.launch { fragment.viewModel?.eventChannel?.trySendBlocking(PreOrderInput.Empty) }
                        fragment.binding?.dateTimeView?.visibility = View.GONE
                    }
                    R.id.datetime_radio_button -> {
                        fragment.binding?.dateTimeView?.visibility = View.VISIBLE
                    }
                }
            }
            else -> with(target as PromotionsFilterRetailFragment) {
                // Every check assigns filter anew, even with an unchanged copy. "All types" sets
                // overallType to null.
                filter = when (checkedId) {
                    R.id.all_types_radio_button -> filter.copy(overallType = null)
                    R.id.discount_radio_button -> filter.copy(overallType = PromoOverallType.DISCOUNT)
                    R.id.cash_back_radio_button -> filter.copy(overallType = PromoOverallType.CASH_BACK)
                    else -> filter.copy()
                }
            }
        }
    }

    companion object {
        /**
         * Only 0 selects the ordering branch, and any other value goes to the promotions filter.
         */
        private const val SCREEN_KIND_ORDERING = 0
    }
}
