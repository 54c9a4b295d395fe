/*
 * Builds one shop info page from a view model kept per shop and rubric. It observes the stored
 * shop and turns the rubric's part of each non-null shop into an optional text and rows for
 * ShopInfoRowsAdapter. The rubric is matched against localized string resources. Reward rows
 * navigate through the shopFragment controller. The binding lives from onCreateView to
 * onDestroyView, while the adapter and view model reference last as long as the fragment.
 */
package ua.com.wl.presentation.screens.shop.shop_info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.AndroidSupportInjection
import databinding.FragmentShopInfoBinding
import di.Injectable
import factories.ViewModelFactories
import io.uployal.juicebar.R
import navigation.findNavController
import shops.Shop
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.presentation.screens.shop.ToShopHappyHoursDirections
import ua.com.wl.presentation.screens.shop.ToShopRewardDirections
import ua.com.wl.presentation.screens.shop.ToShopRewardReceiptDirections
import ua.com.wl.presentation.screens.shop.shop_happy_hours.ShopHappyHoursDelegate

/**
 * One info page of the shop screen, chosen by its "rubric_name" (schedule, delivery, rewards,
 * contacts or about us) for the shop of "shop_id".
 */
@Injectable
class ShopInfoInjectable : Fragment() {

    lateinit var viewModelFactory: ViewModelFactories

    private var binding: FragmentShopInfoBinding? = null
    private var viewModel: ShopInfoFragmentVM? = null
    /**
     * Outlives each view, so its rows remain after onDestroyView and it is attached again to every
     * new RecyclerView.
     */
    private val rowsAdapter = ShopInfoRowsAdapter()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: FragmentShopInfoBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_shop_info, container, false)
        // Missing arguments become an empty Bundle, so shop_id reads 0 and the key is "0 null";
        // shop 12 with rubric "Delivery" gives "12 Delivery".
        val arguments = arguments ?: Bundle()
        // One view model per shop and rubric, so the pages of one shop don't share one.
        val vm = ViewModelProvider(this, viewModelFactory.create(arguments, this, arguments))
            .get("${arguments.getInt("shop_id")} ${arguments.getString("rubric_name")}", ShopInfoFragmentVM::class.java)
        created.setVariable(BaseMvvmFragment.VIEW_MODEL_VARIABLE, vm)
        // Binding observation follows the view's lifecycle, not the fragment's.
        created.lifecycleOwner = viewLifecycleOwner
        binding = created
        viewModel = vm
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = rowsAdapter
        // A null shop is skipped, so whatever the page last showed stays on screen.
        viewModel?.shop?.observe(viewLifecycleOwner) { shop ->
            if (shop != null) showShop(shop)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view is not held; showShop returns early while it is null.
        binding = null
    }

    private fun showShop(shop: Shop) {
        val binding = binding ?: return
        val vm = viewModel ?: return
        val permissions = shop.permissions
        var text: String? = null
        val rows = mutableListOf<ShopInfoRow>()
        // Branches are tried in order against localized strings; a rubric name that matches none,
        // or null, leaves the text null and the rows empty.
        when (vm.rubricName) {
            getString(R.string.SCHEDULE) -> {
                text = shop.schedule
                val delegate = ShopHappyHoursDelegate(vm.configurator)
                // Built here instead of through the delegate's rows, so these rows use the
                // pre-order schedule layout rather than the happy-hours one.
                permissions?.workSchedules.orEmpty().forEach { schedule ->
                    rows += ShopInfoRow(
                        R.layout.item_shop_pre_order_work_schedule,
                        delegate.dayName(requireContext(), schedule.dayNumber),
                        delegate.timeRange(requireContext(), schedule.timeFrom, schedule.timeUntil)
                    )
                }
            }
            getString(R.string.DELIVERY) -> {
                // No text when permissions or the minimal amount is null.
                text = permissions?.deliveryMinimalAmount?.let { getString(R.string.SHOP_DELIVERY_MINIMAL_AMOUNT, it) }
                // One row per possible price; null values print as empty strings.
                permissions?.deliveryPossiblePrices.orEmpty().forEach { price ->
                    rows += ShopInfoRow(
                        R.layout.item_shop_pre_order_delivery_price,
                        getString(R.string.SHOP_DELIVERY_PRICE, price.deliveryPrice.orEmpty()),
                        getString(R.string.SHOP_DELIVERY_RANGE, price.totalPriceFrom.orEmpty(), price.totalPriceUntil.orEmpty())
                    )
                }
            }
            getString(R.string.REWARDS) -> {
                // `== true` treats null permissions or a null flag as off; the reward rows keep
                // the order regular, receipt, happy hours.
                if (permissions?.rewardRegular == true) {
                    rows += ShopInfoRow(R.layout.item_shop_reward, getString(R.string.SHOP_REWARD_REGULAR), null) {
                        // The tap uses the id of the shop this row was built from; when no
                        // controller is found, it does nothing.
                        findNavController(R.id.shopFragment)?.navigate(ToShopRewardDirections(shop.id))
                    }
                }
                if (permissions?.rewardReceipt == true) {
                    rows += ShopInfoRow(R.layout.item_shop_reward_receipt, getString(R.string.SHOP_REWARD_RECEIPT), null) {
                        findNavController(R.id.shopFragment)?.navigate(ToShopRewardReceiptDirections(shop.id))
                    }
                }
                if (permissions?.happyHours == true) {
                    rows += ShopInfoRow(R.layout.item_shop_happy_hours, getString(R.string.SHOP_HAPPY_HOURS), null) {
                        findNavController(R.id.shopFragment)?.navigate(ToShopHappyHoursDirections(shop.id))
                    }
                }
            }
            getString(R.string.CONTACTS) -> {
                val contacts = shop.contacts
                // Nulls are dropped first, then blank strings, and the rest go one per line: phone
                // "123", a blank home page and an Instagram link give two lines.
                text = listOfNotNull(
                    contacts?.phone,
                    contacts?.homePageUrl,
                    contacts?.facebookPageUrl,
                    contacts?.instagramPageUrl
                ).filter { it.isNotBlank() }.joinToString("\n")
            }
            getString(R.string.ABOUT_US) -> {
                text = shop.about
                shop.services.orEmpty().forEach { service ->
                    rows += ShopInfoRow(R.layout.item_shop_service, service.name, null)
                }
            }
        }
        binding.infoText.text = text
        // Null or blank text hides the view, so an empty contacts string shows nothing.
        binding.infoText.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        rowsAdapter.submitRows(rows)
    }
}
