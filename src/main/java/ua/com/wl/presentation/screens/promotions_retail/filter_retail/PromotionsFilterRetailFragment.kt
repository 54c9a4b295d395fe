/*
 * Lets the user narrow the retail promotions to discounts or cash back, or show all of them. The
 * filter arrives as the serializable "filter" argument and checks its radio button before the
 * listener is attached. After that, each check change replaces the filter, and every replacement
 * is written to the previous back stack entry's saved state under "promotion_filter".
 */
package ua.com.wl.presentation.screens.promotions_retail.filter_retail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import databinding.FragmentPromotionsFilterRetailBinding
import io.uployal.juicebar.R
import ua.com.wl.dlp.domain.interactors.PromoOverallType

/**
 * The retail promotions filter: all promotions, discounts or cash back, from the filter it is opened
 * with. Each choice is handed back to the screen below under "promotion_filter".
 */
class PromotionsFilterRetailFragment : Fragment() {

    private var binding: FragmentPromotionsFilterRetailBinding? = null

    /** The filter chosen so far; setting it hands it back to the previous screen. */
    var filter: PromotionsRetailFilter = PromotionsRetailFilter(null)
        set(value) {
            field = value
            findNavController().previousBackStackEntry?.savedStateHandle?.set(FILTER_RESULT, value)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: FragmentPromotionsFilterRetailBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_promotions_filter_retail, container, false)
        binding = created
        return created.root
    }

    /**
     * getSerializable(String) is deprecated on newer Android versions, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "filter" argument is required: when it is missing, casting null to the non-null type
        // throws.
        filter = requireArguments().getSerializable("filter") as PromotionsRetailFilter
        binding?.typesRadioGroup?.check(when (filter.overallType) {
            PromoOverallType.DISCOUNT -> R.id.discount_radio_button
            PromoOverallType.CASH_BACK -> R.id.cash_back_radio_button
            else -> R.id.all_types_radio_button
        })
        binding?.typesRadioGroup?.setOnCheckedChangeListener { _, checkedId ->
            filter = when (checkedId) {
                R.id.all_types_radio_button -> filter.copy(overallType = null)
                R.id.discount_radio_button -> filter.copy(overallType = PromoOverallType.DISCOUNT)
                R.id.cash_back_radio_button -> filter.copy(overallType = PromoOverallType.CASH_BACK)
                else -> filter
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private companion object {
        const val FILTER_RESULT = "promotion_filter"
    }
}
