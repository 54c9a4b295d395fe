/*
 * Lets the user pick one promotion type, or all types, for the promotions list. The screen starts
 * from its "filter" argument and checks the matching radio button before the listener is attached,
 * so the initial check is not taken as a choice. Every assignment to filter is written at once to
 * the previous back stack entry's saved state, where the promotions list reads it.
 */
package ua.com.wl.presentation.screens.promotions.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import databinding.FragmentPromotionsFilterBinding
import io.uployal.juicebar.R
import ua.com.wl.dlp.domain.interactors.PromoType

/**
 * The promotions filter: one promotion type (or all) from the filter it is opened with. Each choice
 * is handed back to the screen below under "promotions_filter".
 */
class PromotionsFilterFragment : Fragment() {

    private var binding: FragmentPromotionsFilterBinding? = null

    /** The filter chosen so far; setting it hands it back to the previous screen. */
    var filter: PromotionsFilter = PromotionsFilter()
        set(value) {
            // The property initializer sets the field directly, so nothing is handed back before
            // onViewCreated. With no previous back stack entry, nothing is handed back at all.
            field = value
            findNavController().previousBackStackEntry?.savedStateHandle?.set(FILTER_RESULT, value)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: FragmentPromotionsFilterBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_filter, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val initial = PromotionsFilterFragmentArgs.fromBundle(requireArguments()).filter
        // Handing back the filter the screen was opened with means that leaving without a choice
        // keeps the list's filter equal to what it was.
        filter = initial
        binding?.typesRadioGroup?.check(radioButtonOf(initial.type))
        binding?.typesRadioGroup?.setOnCheckedChangeListener(PromotionsFilterTypeListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Null and any type not listed here check the all-types button. For example, OFFER_CASH_BACK
     * checks offer_cash_back_radio_button, and null checks all_types_radio_button.
     */
    private fun radioButtonOf(type: PromoType?): Int = when (type) {
        PromoType.OFFER_DISCOUNT -> R.id.offer_discount_radio_button
        PromoType.OFFER_CASH_BACK -> R.id.offer_cash_back_radio_button
        PromoType.RECEIPT_DISCOUNT -> R.id.receipt_discount_radio_button
        PromoType.RECEIPT_CASH_BACK -> R.id.receipt_cash_back_radio_button
        PromoType.CATEGORY_DISCOUNT -> R.id.category_discount_radio_button
        PromoType.CATEGORY_CASH_BACK -> R.id.category_cashback_radio_button
        else -> R.id.all_types_radio_button
    }

    private companion object {
        const val FILTER_RESULT = "promotions_filter"
    }
}
