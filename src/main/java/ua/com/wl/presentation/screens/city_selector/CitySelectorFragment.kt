/*
 * Shows a paged list of cities for the user to pick one, opened through navigation with two
 * boolean arguments. The fragment puts a paging adapter on the list, feeds the view model's paging
 * data into it on the main thread, and copies the adapter's load states back into the view model.
 * Tapping a city either leaves the screen or asks the view model to select it. The view model's
 * dialog state then drives a progress dialog, an error toast or navigating up. Back press, the
 * toolbar close icon and leaving on a native city all depend on the nav_back_supported argument.
 */
package ua.com.wl.presentation.screens.city_selector

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import adapters.LoadStateFooterAdapter
import databinding.FragmentCitySelectorBinding
import di.Injectable
import factories.ViewModelFactories
import io.uployal.juicebar.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import navigation.currentDestination
import navigation.destinationLabel
import state.DeleteState
import ui.showToast
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.core.extensions.lifecycle.scope
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.core.extensions.paging.pagingUiStates
import ua.com.wl.core.extensions.widgets.scrollToTop
import ua.com.wl.utils.AppDispatchers
import ua.com.wl.utils.DialogUtils
import ua.com.wl.utils.pagination.RemotePresentationState
import ua.com.wl.utils.pagination.asRemotePresentationState
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent

@Injectable
class CitySelectorFragment : BaseMvvmFragment<FragmentCitySelectorBinding, CitySelectorFragmentVM>(),
        ToolbarHost {

    // Dependency Injection

    lateinit var viewModelFactories: ViewModelFactories

    // Args

    private val navArgsLazy: CitySelectorFragmentArgs by navArgs()

    // Views

    private var progressDialog: AlertDialog? = null
    /**
     * Holds the last toast shown, so each error passes it back into showToast and the returned
     * toast replaces it.
     */
    private var toast: Toast? = null

    // Local Variables

    private val adapter = CitySelectorAdapter().apply {
        // A native city with back navigation allowed just closes the screen without calling
        // selectCity. Any other city, and a native one when back is not allowed, starts selectCity
        // in a coroutine. The outcome comes back through dialogState, not as a return value.
        onCityClick = { city ->

            if (city.isNative && navArgsLazy.navBackSupported) {
                findNavController().navigateUp()
            } else {
                scope().launch {
                    viewModel?.selectCity(city.id)
                }
            }
        }
    }

    // Paging 3

    private fun attachListeners() {
        // Each pull-to-refresh starts a new coroutine that calls awaitRefresh on the adapter.
        scope().launch {
            adapter.awaitRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set outside the adapter guard, so every new binding gets the refresh listener.
        binding?.swipeRefresh?.setOnRefreshListener {
            attachListeners()
        }

        // Setup below runs only while the view's list has no adapter, so the adapter and observers
        // are not attached twice.
        if (binding?.recyclerView?.adapter == null) {

            // Paging 3

            // Paging Adapter
            binding!!.recyclerView.adapter = adapter.withLoadStateFooter(LoadStateFooterAdapter())

            // Load Paging State
            scope().launch {
                // Turns load states into a flag that is true when the presentation state equals
                // PRESENTED. Each true value scrolls the list back to its first item.
                adapter.loadStateFlow.asRemotePresentationState()
                    .map { it == RemotePresentationState.PRESENTED }
                    .collectLatest {
                        if (it)
                            binding?.recyclerView?.scrollToTop()
                    }
            }

            // Keeps the view model's pagingUiState equal to the adapter's latest paging UI state.
            adapter.pagingUiStates(viewLifecycleOwner).observe(viewLifecycleOwner, { pagingUiState ->
                viewModel?.pagingUiState?.value = pagingUiState
            })

            viewModel?.let { vm ->
                vm.dialogState.asLiveData(vm.viewModelContext()).observe(viewLifecycleOwner, { state ->
                    when (state) {
                        is DeleteState.Loading -> {
                            // Dismissing first means a repeated Loading state leaves only one
                            // progress dialog in the field.
                            progressDialog?.dismiss()
                            progressDialog = DialogUtils.showProgressDialog(requireContext())
                        }
                        is DeleteState.Navigate -> {

                            // The dialog is closed before leaving so it does not stay open over
                            // the next screen.
                            progressDialog?.dismiss()
                            // Navigate
                            findNavController().navigateUp()
                        }
                        is DeleteState.Error -> {
                            progressDialog?.dismiss()
                            toast = showToast(
                                toast,
                                requireContext(),
                                state.describe(requireContext())
                            )
                        }
                        else -> {
                            // Any other state only hides the progress dialog.
                            progressDialog?.dismiss()
                        }
                    }
                })
            }

            // Submit paging data on the main thread
            lifecycleScope.launch(AppDispatchers.io) {
                // Collection starts on the io dispatcher, but submitData must run on the main
                // thread. Main.immediate skips an extra dispatch when already on main.
                // collectLatest cancels an unfinished submit when newer PagingData arrives.
                viewModel?.pagingData?.collectLatest {
                    withContext(Dispatchers.Main.immediate) {
                        adapter.submitData(it)
                    }
                }
            }
        }
    }

    /**
     * Dismissed before super so the dialog's window does not outlive the view. Nulling it stops a
     * later view from dismissing a stale dialog.
     */
    override fun onDestroyView() {
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    /**
     * The two navigation flags reach the view model only through this Bundle, under these key
     * strings. The provider is scoped to the fragment, so the factory's arguments apply only when
     * the view model is first created.
     */
    override fun createViewModel(binding: FragmentCitySelectorBinding): BaseFragmentViewModel {
        return ViewModelProvider(
                this,
                viewModelFactories.create(
                    Bundle().apply {
                        putBoolean("nav_back_supported", navArgsLazy.navBackSupported)
                        putBoolean("only_update", navArgsLazy.onlyUpdate)
                    }
                )
        )[CitySelectorFragmentVM::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback always takes the back press, so when navBackSupported is false, pressing
        // back does nothing.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (navArgsLazy.navBackSupported)
                findNavController().navigateUp()
        }
    }

    // ToolbarContent

    override fun getToolbarContent(): ToolbarContent = toolbarContent {

        // The title is the current destination's label and may be null.
        title {
            currentDestination()?.destinationLabel()
        }

        // The close icon and its click handler are added only when back navigation is allowed.
        if (navArgsLazy.navBackSupported) {

            navigationIcon { R.drawable.ic_nav_close }

            navigationClick {
                View.OnClickListener {
                    findNavController().navigateUp()
                }
            }
        }
    }

    // View Setup

    override fun getLayoutId(): Int = R.layout.fragment_city_selector

    /**
     * Empty, because all view setup happens in onViewCreated.
     */
    override fun setupViews() {}

}
