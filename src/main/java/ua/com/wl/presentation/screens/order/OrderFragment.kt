/*
 * Shows one order's details on screen. The fragment builds its view model through the injected
 * factory from the navigation argument. Once the view exists, it redraws every field from the view
 * model's order each time that changes, and a null order blanks the texts rather than leaving old
 * ones. The toolbar gets a back icon that navigates up and takes the current destination's label
 * as its title.
 */
package ua.com.wl.presentation.screens.order

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentOrderBinding
import di.Injectable
import factories.ViewModelFactories
import io.uployal.juicebar.R
import javax.inject.Inject
import navigation.currentDestination
import navigation.labelString
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.utils.DateFormatter

/**
 * One order ("rate_id"): its shop, date, total, bonus change, comment and rating, as the view model
 * reads it from the server.
 */
@Injectable
class OrderFragment : BaseMvvmFragment<FragmentOrderBinding, OrderFragmentVM>(), ToolbarHost {

    @Inject
    lateinit var viewModelFactory: ViewModelFactories

    private val navArgs: OrderFragmentArgs by navArgs()

    override fun getLayoutId(): Int = R.layout.fragment_order

    override fun createViewModel(binding: FragmentOrderBinding): OrderFragmentVM {
        // The order id reaches the view model through the factory's bundle, under "rate_id".
        val factory = viewModelFactory.create(bundleOf("rate_id" to navArgs.rateId))
        // ViewModelProvider keeps the instance for this fragment, so the factory and its bundle
        // matter only the first time; later calls return the same model.
        return ViewModelProvider(this, factory)[OrderFragmentVM::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the view's lifecycle, so updates stop when the view is destroyed. The
        // early return covers a binding that is already gone.
        viewModel?.order?.observe(viewLifecycleOwner) { order ->
            val binding = binding ?: return@observe
            binding.shopName.text = order?.orderInfo?.shopName
            binding.shopAddress.text = order?.orderInfo?.shopAddress
            // The third argument is the 12-hour flag, hence the negation of the device's 24-hour
            // setting.
            binding.orderDate.text = DateFormatter.formatDate(order?.openedAt, false, !DateFormat.is24HourFormat(requireContext()))
            binding.totalPrice.text = order?.receipt?.totalPrice
                ?.let { getString(R.string.currency_symbols, it) }
            val bonuses = order?.bonusChange?.rsChangeInBonuses
            // Hidden both when absent and when zero: 0 hides the row, while -5 or 12 shows it.
            binding.bonusChange.isVisible = bonuses != null && bonuses != 0
            binding.bonusChange.text = getString(R.string.BONUSES, bonuses?.toString())
            // Blank text counts as no comment, so a comment of spaces hides the row.
            binding.comment.isVisible = !order?.comment.isNullOrBlank()
            binding.comment.text = order?.comment
            binding.ratingView.setIntRating(order?.rate?.value)
        }
    }

    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navIcon { R.drawable.ic_nav_back }
        title { currentDestination()?.labelString() }
        navClick { View.OnClickListener { findNavController().navigateUp() } }
    }
}
