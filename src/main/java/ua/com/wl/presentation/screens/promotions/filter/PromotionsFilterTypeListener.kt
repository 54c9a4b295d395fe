/*
 * Maps the checked radio button in the filter screen's type group to a PromoType. It then stores a
 * copy of the fragment's filter with only that type changed.
 */
package ua.com.wl.presentation.screens.promotions.filter

import android.widget.RadioGroup
import io.uployal.juicebar.R
import ua.com.wl.dlp.domain.interactors.PromoType

class PromotionsFilterTypeListener(
    private val fragment: PromotionsFilterFragment,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // "All types" maps to null, which means no type restriction. Any id not listed, such as -1
        // after the group is cleared, returns early and leaves the filter unchanged.
        val newType: PromoType? = when (checkedId) {
            R.id.all_types_radio_button -> null
            R.id.offer_discount_radio_button -> PromoType.OFFER_DISCOUNT
            R.id.offer_cash_back_radio_button -> PromoType.OFFER_CASH_BACK
            R.id.receipt_discount_radio_button -> PromoType.RECEIPT_DISCOUNT
            R.id.receipt_cash_back_radio_button -> PromoType.RECEIPT_CASH_BACK
            R.id.category_discount_radio_button -> PromoType.CATEGORY_DISCOUNT
            R.id.category_cashback_radio_button -> PromoType.CATEGORY_CASH_BACK
            else -> return
        }
        fragment.filter = fragment.filter.copy(type = newType)
    }
}
