/*
 * Checkout screen for placing a pre-order: it binds the radio buttons, clickable layouts and text
 * fields of OrderingBinding to OrderingFragmentVM, sends typed values to the view model's
 * eventChannel as PreOrderInput values, and reacts to the view model's flows and LiveData by
 * enabling views, correcting text and showing dialogs. The call order matters: onAttach stores the
 * MainNavigator host, createViewModel builds the view model from the activity intent extras,
 * onViewCreated subscribes everything to the view lifecycle, and onDestroyView drops the open
 * dialog. The single dialog field is shared by every method that shows a dialog, and each of them
 * dismisses the previous one first. Results from other screens come back through resultLauncher
 * and through the back stack entry's savedStateHandle.
 */
package ua.com.wl.presentation.screens.cart.ordering

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import databinding.OrderingBinding
import di.Injectable
import io.uployal.juicebar.R
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import shops.Shop
import strings.normalize
import toolbar.MainNavigator
import toolbar.ToolbarAction
import toolbar.ToolbarContent
import toolbar.ToolbarContentProvider
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.textChanges
import ua.com.wl.core.extensions.widgets.textFlow
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.domain.exceptions.api.ApiException
import ua.com.wl.utils.showAlertDialog
import ua.com.wl.utils.showCustomDialog
import factories.ViewModelFactories

/**
 * The toolbar this fragment supplies as a ToolbarContentProvider is built in getToolbarContent.
 */
@Injectable
class OrderingFragment : BaseMvvmFragment<OrderingBinding, OrderingFragmentVM>(), ToolbarHost,
    ToolbarContentProvider {

    companion object {
        const val INITIAL_CODE = 0
    }

    lateinit var configurator: Configurator

    /**
     * Must be set before createViewModel runs; reading an unset lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactories

    /**
     * Set in onAttach only when the host context implements MainNavigator; otherwise it stays null
     * and every navigation call through it does nothing.
     */
    private var activityCallbacks: MainNavigator? = null
    /**
     * Holds the one dialog currently tracked; showing a new one overwrites it, so the old one must
     * be dismissed first or it can no longer be reached.
     */
    internal var dialog: AlertDialog? = null

    /**
     * Registered as a property initializer, during construction, which the Activity Result API
     * requires before the fragment is STARTED. Any result code other than RESULT_OK is ignored.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // trySendBlocking can block the calling thread until the channel accepts the value;
            // sending Skipped before preOrderCreated lets the view model see it before the created
            // dialog is shown.
            viewModel?.eventChannel?.trySendBlocking(PreOrderInput.Skipped)
            preOrderCreated()
        }
    }

    /**
     * false clears the "data_string" extra from the activity intent, so a later createViewModel
     * does not get it back as a default argument. true shows a confirmation whose confirm button
     * calls the view model with true.
     */
    fun onCancelPreOrderResult(action: Boolean) {
        // Closes any open dialog before the branch either resets the choice or opens the
        // confirmation.
        dismissDialog()
        if (!action) {
            activity?.intent?.removeExtra("data_string")
            viewModel?.eventChannel?.trySendBlocking(PreOrderInput.Unselected)
            // Registers the readiness observer again, so the expected readiness is recomputed from
            // the current shop after the choice is reset.
            setExpectedReadinessIfOneTypeDelivery()
        } else {
            dismissDialog()
            @StringRes val message = R.string.REMOVE_CART_INFO_CONFIRM
            @StringRes val confirmButtonRes = R.string.CONFIRM
            @StringRes val cancelButtonRes = R.string.CLOSE

            // The negative button has an empty action, so cancelling only closes the dialog and
            // leaves the pre-order untouched.
            dialog = requireContext().showAlertDialog(
                title = null,
                text = getString(message),
                posButtonText = getString(confirmButtonRes),
                negButtonText = getString(cancelButtonRes),
                posAction = { viewModel?.onCancelPreOrderResult(true) },
                negAction = {},
            )
        }
    }

    /**
     * Shows the order-created dialog, which has three outcomes. Cancel reports false and opens the
     * home tab with false. Success reports true, closes the dialog and opens the home tab with
     * true. Dismiss reports false and does not navigate.
     */
    internal fun preOrderCreated() {
        dismissDialog()

        @LayoutRes val layoutRes = R.layout.dialog_ordering_created
        @StringRes val cancelButtonRes = R.string.CLOSE

        dialog = requireContext().showCustomDialog(
            layoutResId = layoutRes,
            cancelButtonText = getString(cancelButtonRes),
            cancelAction = {
                viewModel?.onCancelPreOrderCreatedDialogResult(false)
                activityCallbacks?.selectTab(R.id.nav_item_home, false)
            },
            successAction = { dialog ->
                viewModel?.onCancelPreOrderCreatedDialogResult(true)
                dialog.dismiss()
                // The placed order leaves checkout for the home tab (OrderingFragmentPreOrderCreated3).
                activityCallbacks?.selectTab(R.id.nav_item_home, true)
            },
            dismissAction = { viewModel?.onCancelPreOrderCreatedDialogResult(false) }
        )
    }

    /**
     * Leaves the field set; onDestroyView is where it is cleared.
     */
    internal fun dismissDialog() {
        dialog?.dismiss()
    }

    /**
     * Shows an error alert with a single close button; a null message leaves the dialog without
     * body text.
     */
    private fun showErrorMessage(message: String?) {
        dismissDialog()
        dialog = requireContext().showAlertDialog(
            title = getString(R.string.API_ERROR),
            text = message,
            posButtonText = getString(R.string.CLOSE),
            negButtonText = null,
            posAction = {},
            negAction = {},
        )
    }

    override fun onBindingCreated() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Captures the view model once, and all lambdas below use this snapshot.
        val viewModel = viewModel

        // Binding variable 3 holds this fragment
        binding?.setVariable(3, this)

        // The payment check is launched first, then the readiness observer is attached to
        // shopSource.
        checkPaymentMethodValue()
        setExpectedReadinessIfOneTypeDelivery()

        // Checked before the radio group listener is attached, so this initial selection does not
        // invoke RadioCheckedListener.
        binding?.initialRadioButton?.isChecked = true
        // Kept hidden until a successful deliveryOptions result sets it from isPickupAvailable.
        binding?.infoTextView?.visibility = View.GONE
        // The fastest choice asks for the fastest time; the date-time choice shows the chosen date
        // and time, and a tap on it opens the sheet where they are picked.
        binding?.radioGroup?.setOnCheckedChangeListener(RadioCheckedListener(this, screenKind = 0))
        view.findViewById<View>(R.id.datetime_radio_button).clicks(1000L, false, viewLifecycleScope()) {
            DateTimeSheetClickHandler(this)(it)
        }
        binding?.infoTextView?.clicks(1000L, false, viewLifecycleScope()) {
            viewModel?.onHasDeliveryChanged()
        }
        binding?.timeLayout?.clicks(1000L, false, viewLifecycleScope()) {
            viewModel?.onPreOrderFromHistoryStateChanged()
        }
        binding?.deliveryLayout?.clicks(1000L, false, viewLifecycleScope()) {
            DeliveryTypeClickListener(this)(it)
        }
        binding?.contactlessLayout?.clicks(1000L, false, viewLifecycleScope()) {
            OperatorCallClickHandler(this)(it)
        }
        binding?.orderButton?.clicks(1000L, false, viewLifecycleScope()) {
            viewModel?.onClickAddress()
        }
        viewLifecycleScope().launch {
            // A later destination writes a non-null String under PREORDER_AUTHORIZED in this
            // entry's savedStateHandle. filterNotNull skips the null that this handler writes
            // back. Without the reset, the LiveData would deliver the last value again to the next
            // observer, and authorization would run twice.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(BaseVM.PREORDER_AUTHORIZED)
                ?.asFlow()
                ?.filterNotNull()
                ?.onEach {
                    viewModel?.preOrderAutorization()
                    findNavController().currentBackStackEntry?.savedStateHandle?.set(
                        BaseVM.PREORDER_AUTHORIZED,
                        null
                    )
                }
                ?.collect()
        }
        viewLifecycleScope().launch {
            // Each value goes to onCancelPreOrderResult. Unlike the collectors below, it is not
            // limited to STARTED and runs for the whole view lifecycle.
            viewModel?.pickUpDetails?.onEach { onCancelPreOrderResult(it) }
                ?.collect()
        }
        viewLifecycleScope().launch {
            // Maps the office state onto the four inputs. IsNotEmptyState enables all four.
            // IsOfficeEmptyState disables and clears the floor field and disables time and
            // contactless, but leaves deliveryLayout as it was. Any other state disables all four.
            // flowWithLifecycle stops collecting below STARTED and restarts when the view is
            // STARTED again.
            viewModel?.isOfficeHasFloorValue?.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            )?.onEach { state ->
                when (state) {
                    IsOfficeHasFloorValueState.IsNotEmptyState -> {
                        binding?.timeLayout?.isEnabled = true
                        binding?.floorEditText?.isEnabled = true
                        binding?.deliveryLayout?.isEnabled = true
                        binding?.contactlessLayout?.isEnabled = true
                    }

                    IsOfficeHasFloorValueState.IsOfficeEmptyState -> {
                        binding?.floorEditText?.isEnabled = false
                        binding?.floorEditText?.setText(null)
                        binding?.timeLayout?.isEnabled = false
                        binding?.contactlessLayout?.isEnabled = false
                    }

                    else -> {
                        binding?.timeLayout?.isEnabled = false
                        binding?.floorEditText?.isEnabled = false
                        binding?.deliveryLayout?.isEnabled = false
                        binding?.contactlessLayout?.isEnabled = false
                    }
                }
            }?.collect()
        }

        viewLifecycleScope().launch {
            // Every text change on the three fields below is normalized and sent as its own
            // PreOrderInput type, so the view model receives the values as they are typed.
            binding?.intercomCodeEditText?.textFlow()?.collect {
                viewModel?.eventChannel?.trySendBlocking(PreOrderInput.IntercomCode(it.normalize()))
            }
        }

        viewLifecycleScope().launch {
            binding?.floorEditText?.textFlow()?.collect {
                viewModel?.eventChannel?.trySendBlocking(PreOrderInput.FloorNumber(it.normalize()))
            }
        }

        viewLifecycleScope().launch {
            binding?.apartmentEditText?.textFlow()?.collect {
                viewModel?.eventChannel?.trySendBlocking(PreOrderInput.OfficeNumber(it.normalize()))
            }
        }

        viewLifecycleScope().launch {
            // Only an Invalid result changes the field: the normalized value replaces the typed
            // text and the cursor goes to selectionStart; Valid results leave the text alone.
            // Writing the text may emit through the field's textFlow again, which sends the
            // corrected value back to the view model.
            viewModel?.isIntercomCodeValidFlow?.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            )?.onEach { state ->
                if (state is IsIntercomCodeValidResult.Invalid) {
                    binding?.intercomCodeEditText?.setText(state.normalizedValue)
                    binding?.intercomCodeEditText?.setSelection(state.selectionStart)
                }
            }?.collect()
        }

        viewLifecycleScope().launch {
            // The same correction for the apartment field, driven by the office number result.
            viewModel?.isOfficeNumverValidFlow?.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            )?.onEach { state ->
                if (state is IsOfficeNumberValueResult.Invalid) {
                    binding?.apartmentEditText?.setText(state.normalizedValue)
                    binding?.apartmentEditText?.setSelection(state.selectionStart)
                }
            }?.collect()
        }

        viewLifecycleScope().launch {
            // The same correction for the floor field.
            viewModel?.isFloorNumberValidFlow?.flowWithLifecycle(
                lifecycle,
                Lifecycle.State.STARTED
            )?.onEach { state ->
                if (state is IsFloorNumberValueResult.Invalid) {
                    binding?.floorEditText?.setText(state.normalizedValue)
                    binding?.floorEditText?.setSelection(state.selectionStart)
                }
            }?.collect()
        }

        // The address, table, change and comment fields, each typed value sent to the view model.
        viewLifecycleScope().launch(block = StreetNameInputCollector(this))
        viewLifecycleScope().launch { binding?.houseNumberEditText?.textChanges()?.collect(HouseNumberCollector(this@OrderingFragment)) }
        viewLifecycleScope().launch { binding?.entranceEditText?.textChanges()?.collect(TextInputCollector(this@OrderingFragment)) }
        viewLifecycleScope().launch { collectNumber() }
        viewLifecycleScope().launch { collectBanknote() }
        viewLifecycleScope().launch { collectComment() }

        // Success shows deliveryLayout only if delivery is available and infoTextView only if
        // pickup is available. If either one is missing, onHasDeliveryChanged runs, the same call
        // a tap on infoTextView makes. Example: delivery true, pickup false hides infoTextView and
        // calls onHasDeliveryChanged once. Contactless is hidden when unsupported; nothing here
        // makes it visible again.
        viewModel?.deliveryOptions?.observe(viewLifecycleOwner) {
            it.fold(
                onSuccess = { deliveryOptionsResult ->
                    binding?.deliveryLayout?.isVisible = deliveryOptionsResult.isDeliveryAvailable
                    binding?.infoTextView?.isVisible = deliveryOptionsResult.isPickupAvailable

                    if (!deliveryOptionsResult.isDeliveryAvailable || !deliveryOptionsResult.isPickupAvailable) {
                        viewModel?.onHasDeliveryChanged()
                    }

                    if (!deliveryOptionsResult.isDeliveryWithoutContactSupported) {
                        binding?.contactlessLayout?.isVisible = false
                    } else {
                        viewModel?.onPreOrderFromHistoryStateChanged()
                    }
                },
                onFailure = { errorRC ->
                    when (errorRC) {
                        is ApiException -> showErrorMessage(errorRC.message)
                        else -> showErrorMessage(
                            errorRC.localizedMessage ?: getString(R.string.ERROR_NO_CONNECTION),
                        )
                    }
                },
            )
        }
        // Placing the pre-order: progress, the schedule alert, the payment page or the server's error.
        val stateObserver = ObserveViewModelState(this)
        // A single ObserveViewModelState instance handles every emission of preOrderState.
        viewModel?.preOrderState?.observe(viewLifecycleOwner) { stateObserver(it) }
        // Each emission is a collection of events, handled in order. The terminal choice launches
        // only when the host returns something to launch, and its result comes back through
        // resultLauncher.
        viewModel?.uiEvents?.observe(viewLifecycleOwner) { events ->
            events.forEach { event ->
                when (event) {
                    OrderingUIEvent.NavigateToTerminalChoice -> {
                        activityCallbacks?.startTerminalChoiceActivity()?.let {
                            resultLauncher.launch(it)
                        }
                    }

                    OrderingUIEvent.NavigateToAddressEdit -> {
                        activityCallbacks?.startAddressActivity()
                    }

                    OrderingUIEvent.ShowPreOrderCreatedDialog -> {
                        preOrderCreated()
                    }
                }
            }
        }
    }

    private fun checkPaymentMethodValue() {
        // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleScope().launch {
            viewModel?.checkPaymentMethodValue()
        }
    }

    /**
     * Kept so a repeated call removes the previous observer first; otherwise each call would add
     * another one and setExpectedReadiness would run once per observer.
     */
    private var readinessObserver: Observer<Shop?>? = null

    private fun setExpectedReadinessIfOneTypeDelivery() {
        readinessObserver?.let { viewModel?.shopSource?.removeObserver(it) }
        readinessObserver = Observer<Shop?> { shop ->
            viewModel?.let {
                // Nothing happens if the single-delivery flag, the shop, its permissions or
                // isDeliveryAllowed is null. The condition reduces to "delivery allowed and not
                // single". Example: single false and allowed true gives null. Single true and
                // allowed true gives MENU_DELIVERY. Allowed false gives MENU_DELIVERY whatever
                // single is.
                it.isRestaurantSupportDeliverySingle?.let { isSingleDeliveryRestaurant ->
                    shop?.permissions?.isDeliveryAllowed?.let { isDeliveryAllowed ->
                        if ((isSingleDeliveryRestaurant && isDeliveryAllowed.not()).or(
                                isSingleDeliveryRestaurant.not()
                            )
                                .and(isDeliveryAllowed)
                        ) {
                            viewModel?.setExpectedReadiness(null)
                        } else {
                            viewModel?.setExpectedReadiness(BaseVM.MENU_DELIVERY.toInt())
                        }
                    }
                }
            }
        }.also { viewModel?.shopSource?.observe(viewLifecycleOwner, it) }
    }

    /**
     * Dismisses and clears the dialog before the view goes away, so no dialog outlives its view
     * and later dismiss calls cannot reach an old one.
     */
    override fun onDestroyView() {
        dismissDialog()
        dialog = null
        super.onDestroyView()
    }

    override fun createViewModel(binding: OrderingBinding): BaseFragmentViewModel {
        binding as OrderingBinding
        // The activity intent extras become the factory's default arguments, or an empty bundle
        // when there are none. The factory is used only when this fragment has no view model yet,
        // so removing "data_string" later affects only a newly created one.
        val defaultArgs = activity?.intent?.extras ?: bundleOf()
        val provider =
            ViewModelProvider(this, viewModelFactory.create(defaultArgs))
        return provider[OrderingFragmentVM::class.java]
    }

    override fun getLayoutId() = R.layout.fragment_ordering

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves a null instead of throwing when the host is not a MainNavigator.
        activityCallbacks = context as? MainNavigator
    }

    override fun getToolbarContent(): ToolbarContent {
        // Back navigation and title; the add-address action goes to the view model, while the
        // promo label and the cart action go straight to the host, with the cart opened for a
        // result marked with the ORDERING bookmark.
        return toolbarContent {
            navigation { ToolbarAction.BackButton }
            title { ToolbarAction.Title(R.string.HEADER_ORDERING) }
            action {
                ToolbarAction.Action(iconId = R.drawable.vector_add_address) {
                    viewModel?.onClickAddAddress()
                }
            }
            label {
                ToolbarAction.Label(titleId = R.string.OS_PROMO, iconId = R.drawable.vector_promo) {
                    activityCallbacks?.startPromoCodeActivity()
                }
            }
            cartAction = {
                ToolbarAction.Action(iconId = R.drawable.ic_cart) {
                    activityCallbacks?.startCartActivityForResult(bookmark = BaseVM.ORDERING)
                }
            }
        }
    }
}
