/*
 * Shows a paged list of one chain's shops and lets the user open a shop by tapping it. In onCreate
 * a location helper is registered as a lifecycle observer, and its callback writes each location
 * into the view model's locationFlow. The view model turns that flow into paging data, which
 * onViewCreated collects and hands to the shops adapter. The view model instance is keyed by the
 * chain id and rubric name arguments.
 */
package ua.com.wl.presentation.screens.chain.chain_info

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import adapters.LoadStateFooterAdapter
import databinding.FragmentChainInfoBinding
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.data.system.LocationHelper
import ua.com.wl.data.system.LocationOptions
import ua.com.wl.presentation.screens.chain.ShopDirections
import ua.com.wl.presentation.screens.establishments.shops.ShopsAdapter
import ua.com.wl.utils.AppDispatchers
import factories.ViewModelFactories
import navigation.findNavController

@Injectable
class ChainInfoFragment : BaseMvvmFragment<FragmentChainInfoBinding, ChainInfoFragmentVM>() {

    @Inject
    lateinit var viewModelFactories: ViewModelFactories

    /**
     * A tap navigates with the nav controller found for R.id.chainFragment, and when that lookup
     * returns null the tap does nothing.
     */
    private val shopsAdapter: ShopsAdapter = ShopsAdapter().apply {
        onShopClick = { shop ->
            this@ChainInfoFragment.findNavController(R.id.chainFragment)
                ?.navigate(ShopDirections(shop.id))
        }
    }
    private var locationHelper: LocationHelper? = null

    override fun getLayoutId(): Int = R.layout.fragment_chain_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback turns each location into a "latitude;longitude" string, so 50.45 and 30.52
        // become "50.45;30.52". It is dropped when the view model is still null.
        locationHelper = LocationHelper(
            requireContext().applicationContext,
            options = LocationOptions(
                resolveSettings = false,
                showSettingsDialog = false,
            ),
            callback = { location ->
                viewModel?.locationFlow?.value =
                    "${location.latitude};${location.longitude}"
            }
        )
        // The helper runs as an observer of the fragment lifecycle from creation until onDestroy
        // removes it.
        locationHelper!!.let(lifecycle::addObserver)
    }

    override fun onDestroy() {
        // The helper is removed and its reference cleared before the fragment is torn down, so the
        // lifecycle no longer holds the helper.
        locationHelper?.let(lifecycle::removeObserver)
        locationHelper = null
        super.onDestroy()
    }

    fun onBindingReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When the view's list already has its adapter, the adapter and paging collection below are
        // not set up again.
        if (binding?.recyclerView?.adapter != null) {
            return
        }

        // The footer shows the shops adapter's paging load state below the list.
        val adapter = LoadStateFooterAdapter()
        binding?.recyclerView?.adapter = shopsAdapter.withLoadStateFooter(
            footer = adapter
        )

        // collectLatest cancels work for an older PagingData when a new one arrives. submitData is
        // switched onto the main thread, and the job lives in the fragment's lifecycleScope, not
        // the view's.
        lifecycleScope.launch(AppDispatchers.io) {
            viewModel?.pagingData?.collectLatest { pagingData ->
                withContext(Dispatchers.Main.immediate) { shopsAdapter.submitData(pagingData) }
            }
        }
    }

    /**
     * For chain 5 and rubric "Food" the key is "5 Food", so each chain and rubric pair gets its
     * own view model. With no arguments the key becomes "null null".
     */
    override fun createViewModel(binding: FragmentChainInfoBinding): BaseFragmentViewModel {
        val chainId = arguments?.getInt("chain_id")
        val rubricName = arguments?.getString("rubric_name")
        val key = "$chainId $rubricName"
        return ViewModelProvider(
            this,
            viewModelFactories.create(arguments ?: Bundle(), this, arguments)
        ).run {
            if (key != null) {
                get(key, ChainInfoFragmentVM::class.java)
            } else {
                get(ChainInfoFragmentVM::class.java)
            }
        }
    }

    companion object {

        const val DEFAULT_INT = 0
    }
}
