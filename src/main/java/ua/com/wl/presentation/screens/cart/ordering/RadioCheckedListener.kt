package ua.com.wl.presentation.screens.cart.ordering

import android.view.View
import android.widget.RadioGroup
import fragments.BaseFragment
import io.uployal.juicebar.R
import kotlinx.coroutines.launch
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.dlp.domain.interactors.PromoOverallType
import ua.com.wl.presentation.screens.promotions_retail.filter_retail.PromotionsFilterRetailFragment

class RadioCheckedListener(
    val target: BaseFragment,
    val screenKind: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(rg: RadioGroup, checkedId: Int) {
        // SCREEN_KIND_ORDERING requires target to be an OrderingFragment. Any other kind casts
        // target to PromotionsFilterRetailFragment, so a mismatched pair throws
        // ClassCastException.
        when (screenKind) {
            SCREEN_KIND_ORDERING -> {
                val fragment = target as OrderingFragment
                when (checkedId) {
                    R.id.fastest_radio_button -> {
                        // Listeners are attached in a coroutine on the fragment's view scope. The
                        // date/time view is hidden right away, without waiting for that coroutine.
                        fragment.viewScope.launch { fragment.attachListenersBlock() }
                        // The null-safe calls make this a no-op when the fragment has no binding.
                        fragment.binding?.dateTimeView?.visibility = View.GONE
                    }
                    R.id.datetime_radio_button -> {
                        fragment.binding?.dateTimeView?.visibility = View.VISIBLE
                    }
                }
            }
            else -> with(target as PromotionsFilterRetailFragment) {
                // An unrecognised id keeps the current type but still assigns a new copy to
                // filter.
                filter = when (checkedId) {
                    R.id.all_types_radio_button -> filter.copy(type = null)
                    R.id.discount_radio_button -> filter.copy(type = PromoOverallType.DISCOUNT)
                    R.id.cash_back_radio_button -> filter.copy(type = PromoOverallType.CASH_BACK)
                    else -> filter.copy()
                }
            }
        }
    }

    companion object {
        private const val SCREEN_KIND_ORDERING = 0
    }
}
