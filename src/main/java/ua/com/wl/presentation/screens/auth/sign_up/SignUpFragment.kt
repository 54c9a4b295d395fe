/*
 * Runs the sign-up screen. The fragment turns text fields, the city picker and the terms checkbox
 * into SignUpEvent values posted to the view model's uiEvents. It then reacts to the view model's
 * state by showing progress or error dialogs, or by navigating. On Submitted it opens the loyalty
 * card screen with the entered data. On Cancelled it starts a consumer sync and, once that
 * succeeds, restarts into MainActivity. A receiver registered in onStart and unregistered in
 * onStop hands over an intent whose result carries an SMS, and a code parsed from it is posted as
 * an SmsCode event.
 */
package ua.com.wl.presentation.screens.auth.sign_up

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.work.WorkInfo
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import app.databinding.SignUpFragmentBinding
import di.Injectable
import factories.ViewModelFactories
import common.DbUtil
import helpers.parseSmsCode
import helpers.registerSmsReceiver
import io.uployal.juicebar.R
import javax.inject.Inject
import keyboard.KeyboardUtils
import kotlinx.coroutines.launch
import city.City
import receivers.SmsReceiver
import state.DeleteState
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.core.extensions.widgets.OnDoneActionListener
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.hideKeyboard
import ua.com.wl.core.extensions.widgets.setInteractive
import ua.com.wl.core.extensions.widgets.textChanges
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.dlp.core.navigation_models.User
import ua.com.wl.dlp.data.api.responses.embedded.auth.AuthWayEnum
import ua.com.wl.presentation.screens.auth.AuthState
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.presentation.views.adapters.PropertyArrayAdapter
import ua.com.wl.utils.DialogUtils
import navigation.navController
import ui.showToast
import workinfo.WorkInfoUtils

@Injectable
class SignUpFragment : BaseMvvmFragment<SignUpFragmentBinding, SignUpFragmentVM>() {

    /**
     * A single receiver instance per fragment, so the same object registered in onStart is the one
     * unregistered in onStop.
     */
    private val smsReceiver = SmsReceiver()
    override fun getLayoutId(): Int = R.layout.fragment_sign_up
    /**
     * Supplies authWay and phoneNumber, which createViewModel copies into the factory bundle.
     */
    private val args by navArgs<SignUpFragmentArgs>()
    @Inject lateinit var viewModelFactories: ViewModelFactories

    /**
     * Each showToast call receives the previous toast and its return value is kept here.
     * onDestroyView cancels whatever is stored.
     */
    var currentToast : Toast? = null
    var snackbar: Snackbar? = null
    /**
     * Holds either the sync or state progress dialog, or the failed-sync alert. hideLoadingDialog
     * dismisses whichever is current but leaves the reference set.
     */
    var loadingDialog: AlertDialog? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created. A non-OK result is ignored.
     */
    private val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Null when the result has no data intent or no SMS extra; parseSmsCode is called on
            // the nullable value either way.
            val sms = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)

            sms.parseSmsCode {
                viewModel?.uiEvents?.value = SignUpEvent.SmsCode(it)
            }
        }
    }

    //Here we are creating viewModel with bundle arguments
    override fun createViewModel(binding: SignUpFragmentBinding): BaseFragmentViewModel {
        val bundle = Bundle().apply {
            putString("auth_way", args.authWay)
            putString("phone_number", args.phoneNumber)
        }

        val factory = viewModelFactories.create(bundle)
        // ViewModelProvider scoped to this fragment returns an existing SignUpFragmentVM on
        // recreation, so the factory and bundle only matter the first time.
        return ViewModelProvider(this, factory).get(SignUpFragmentVM::class.java)
    }


    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the launching activity's intent data string on as the deep link value; it is null
        // when the activity was started without data.
        viewModel?.deepLinkShopId?.value = activity?.intent?.dataString

        // Uses the root of the whole view hierarchy so the snackbar is not limited to the
        // fragment's own layout.
        val snackbarRoot: View? = binding?.root?.rootView

        // LENGTH_INDEFINITE keeps the password-sent notice visible until the Cancel action or
        // onDestroyView dismisses it.
        snackbar = snackbarRoot?.let {
            Snackbar.make(
                it,
                getString(R.string.PASSWORD_SENT_ALERT),
                Snackbar.LENGTH_INDEFINITE
            )
        }?.apply {

            // Reaches the message view through the snackbar's first child cast to
            // SnackbarContentLayout; a different child layout would make this cast throw.
            val textColor = ContextCompat.getColor(requireActivity(), R.color.color_secondary_white)
            ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.setTextColor(textColor)

        }
        // Shifts the snackbar 110 pixels upward from its default position.
        snackbar?.view?.translationY = -110f
        snackbar?.show()

        snackbar?.apply {
            this.setAction(getString(R.string.CANCEL)) {
                this.dismiss()
            }
            val textColor = ContextCompat.getColor(requireActivity(), R.color.color_branded)
            val snackbarView = ((this.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            snackbarView.setTextColor(textColor)
        }

        // Reacts only to a blank or whitespace-only code: the phone field becomes focusable in
        // touch mode and the keyboard is shown for it.
        viewModel?.code?.observe(viewLifecycleOwner, Observer { code ->
            if (code.trim().isNotEmpty()) return@Observer

            binding?.phoneEditText?.apply {
                this.isFocusableInTouchMode = true
                this@SignUpFragment.context?.let { KeyboardUtils.showKeyboard(it, this) }
            }
        })
        viewLifecycleScope.launch {
            binding?.phoneEditText?.textChanges()?.collect {
                viewModel?.uiEvents?.value = SignUpEvent.SmsCode(it)
            }
        }

        viewLifecycleScope.launch {
            // Every text change of the name and email fields is posted as its own event, so the
            // view model sees each edit, not just the final value.
            binding?.firstNameEditText?.textChanges()?.collect {
                viewModel?.uiEvents?.value = SignUpEvent.Name(it)
            }
        }
        viewLifecycleScope.launch {
            binding?.emailEditText?.textChanges()?.collect {
                viewModel?.uiEvents?.value = SignUpEvent.Email(it)
            }
        }

        // The Done key only continues while the sign-up button is enabled. The onLaunch lambda
        // makes the button non-interactive inside the coroutine, and performContinue makes it
        // interactive again on completion.
        binding?.phoneEditText?.apply {
            setOnEditorActionListener(
                OnDoneActionListener(this) {
                    if (binding?.signUpButton?.isEnabled == true)
                        performContinue {
                            binding?.signUpButton?.setInteractive(false)
                        }
                })
        }

        // Resolves the picked City from the adapter by position; the cast assumes the adapter
        // holds City items, as set in the cities observer.
        binding?.citiesSpinner?.setOnItemClickListener { _, _, position, _ ->

            val city = (binding?.citiesSpinner?.adapter?.getItem(position) as City)

            // The event is sent only when the field text equals the picked city's name. The field
            // is then disabled, so the choice cannot be changed later in this view.
            if (binding?.citiesSpinner?.text?.toString() == city.name) {
                viewModel?.apply {
                    uiEvents.value = SignUpEvent.City(city.id)
                    // Setting cityId also triggers the cityId observer registered in the cities
                    // block, which posts the same City event again and sets the field text.
                    cityId.value = city.id
                }
                binding?.citiesSpinner?.dismissDropDown()
                binding?.citiesSpinner?.clearFocus()
                binding?.citiesSpinner?.isEnabled = false
            }
        }

        binding?.citiesSpinner?.setDropDownBackgroundResource(R.color.color_background_primary)

        binding?.termsCheckBox?.setOnCheckedChangeListener { _, isChecked ->
            viewModel?.uiEvents?.value = SignUpEvent.TermsAccept(isChecked)
        }

        // With the loyalty card binding way, the click checks card status instead of signing up.
        // Every other way goes through performContinue without an onLaunch step.
        binding?.signUpButton?.clicks(lfOwnerScope = viewLifecycleScope) {
            if (viewModel?.authWay == AuthWayEnum.BINDING_BY_LOYALTY_CARD) {
                if (viewModel?.networkAvailable?.value == true) {
                    // invokeOnCompletion runs whether the coroutine finishes, throws or is
                    // cancelled, so the button is always made interactive again.
                    viewLifecycleScope.launch {
                        viewModel?.cardsStatus()
                    }.invokeOnCompletion {
                        binding?.signUpButton?.setInteractive(true)
                    }
                } else {
                    currentToast = showToast(
                        currentToast,
                        requireContext(),
                        getString(R.string.NO_CONNECTION_DESCRIPTION)
                    )
                    binding?.signUpButton?.setInteractive(true)
                }
            } else {
                performContinue(null)
            }
        }

        // Requests a new SMS code (passing true) only when the network is available; otherwise it
        // shows the no-connection toast and re-enables the link at once.
        binding?.resendCode?.clicks(lfOwnerScope = viewLifecycleScope) {
            if (viewModel?.networkAvailable?.value == true) {
                viewLifecycleScope.launch {
                    viewModel?.requestSmsCode(true)
                }.invokeOnCompletion {
                    binding?.resendCode?.setInteractive(true)
                }
            } else {
                currentToast = showToast(
                    currentToast,
                    requireContext(),
                    getString(R.string.NO_CONNECTION_DESCRIPTION)
                )
                binding?.resendCode?.setInteractive(true)
            }
        }

        binding?.closeSignUpBtn?.clicks(lfOwnerScope = viewLifecycleScope) {
            this@SignUpFragment.navController().popBackStack()
        }

        // Each cities emission replaces the spinner adapter with a fresh one that labels items by
        // name.
        viewModel?.cities?.observe(viewLifecycleOwner, Observer { cities ->

            binding?.citiesSpinner?.setAdapter(
                context?.let { ctx ->
                    PropertyArrayAdapter<City>(ctx) { it?.name }.apply { addAll(cities) }
                }
            )

            viewModel?.apply {
                // Looks up the stored cityId among the emitted cities and, if one matches, fills
                // in and locks the field. An id with no match leaves the field unchanged.
                cityId.observe(viewLifecycleOwner, Observer { id ->
                    cities.firstOrNull { it.id == id }?.let { city ->
                        binding?.citiesSpinnerLayout?.isEnabled = false
                        binding?.citiesSpinner?.apply {
                            viewModel?.uiEvents?.value = SignUpEvent.City(city.id)
                            setText(city.name)
                            isEnabled = false
                            isClickable = false
                        }
                    }
                })
            }

        })

        binding?.citiesSpinner?.setOnDismissListener {
            viewModel?.cities?.observe(viewLifecycleOwner, Observer { cities ->
                binding?.citiesSpinner?.setAdapter(
                    context?.let { ctx ->
                        PropertyArrayAdapter<City>(ctx) { it?.name }.apply { addAll(cities) }
                    }
                )
                binding?.citiesSpinner?.clearFocus()
            })
        }

        viewModel?.apply {
            // The state flow is observed as LiveData tied to the view lifecycle. Each branch first
            // dismisses the current loading dialog so at most one progress dialog is kept.
            state.asLiveData(viewModelContext()).observe(viewLifecycleOwner) { state ->
                when (state) {
                    is DeleteState.Success -> {
                        hideLoadingDialog()
                    }
                    is DeleteState.Loading -> {
                        hideLoadingDialog()
                        // Only the progress dialog is stored; the error alert below is not, so
                        // hideLoadingDialog cannot dismiss it.
                        loadingDialog = DialogUtils.showProgressDialog(requireContext())
                    }
                    is DeleteState.Error -> {
                        hideLoadingDialog()

                        DialogUtils.showAlertDialog(
                            requireContext(),
                            title = DbUtil.errorMessage(requireContext(), state.error?.message),
                            message = state.describe(requireContext()),
                            negativeBtnText = context?.resources?.getString(R.string.CLOSE),
                            alertDialogClickListener = { dialog ->
                                dialog.dismiss()
                            }
                        )
                    }
                    is DeleteState.Navigate -> {
                        // Idle repeats the password-sent toast, Submitted navigates with the
                        // collected fields, and Cancelled hands over to the consumer sync.
                        when (state.event) {
                            is AuthState.Idle -> {
                                currentToast = showToast(
                                    currentToast,
                                    requireContext(),
                                    getString(R.string.PASSWORD_SENT_ALERT)
                                )
                            }
                            is SignUpState.Submitted -> {

                                // The User arguments are positional, in the order phone number, code,
                                // city id, name, email. Reordering them swaps fields in the
                                // navigation model.
                                this@SignUpFragment.navController().navigate(
                                    ActionSignUpToLoyaltyCard(
                                        User(
                                            viewModel?.phoneNumber?.value,
                                            viewModel?.code?.value,
                                            viewModel?.cityId?.value,
                                            viewModel?.firstName?.value,
                                            viewModel?.email?.value
                                        )
                                    )
                                )
                            }
                            is SignUpState.Cancelled -> {
                                observeWorker(this@SignUpFragment)
                            }
                        }
                    }
                }
            }
        }

        // Hides any keyboard still open from the previous screen once the view setup finishes.
        requireView().hideKeyboard()
    }

    /**
     * Signs up only when the network is known to be available. onLaunch runs inside the coroutine
     * just before signUp, and the button is made interactive again on completion or on the offline
     * path.
     */
    fun performContinue(onLaunch: (() -> Unit)?) {
        if (viewModel?.networkAvailable?.value == true) {
            viewLifecycleScope.launch {
                onLaunch?.invoke()
                viewModel?.signUp()
            }.invokeOnCompletion {
                binding?.signUpButton?.setInteractive(true)
            }
        } else {
            currentToast = showToast(
                currentToast,
                requireContext(),
                getString(R.string.NO_CONNECTION_DESCRIPTION)
            )
            binding?.signUpButton?.setInteractive(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // Launches the intent delivered by the SMS receiver
        requireView().registerSmsReceiver(requireActivity(), smsReceiver) {
            it?.let {
                activityResultLauncher.launch(it)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the registration made in onStart, keeping the receiver active only while the
        // fragment is started.
        activity?.unregisterReceiver(smsReceiver)
    }

    override fun onDestroyView() {
        // Removes the indefinite snackbar and the last toast so neither outlives the view.
        snackbar?.dismiss()
        currentToast?.cancel()
        super.onDestroyView()
    }

    companion object {

        // Starts the consumer sync and follows its state until the main screen can be opened
        @JvmStatic
        fun observeWorker(fragment: SignUpFragment) {
            // Starts the sync with every step and observes it by the returned id. Each Refresh
            // retry calls this again, starting new work and adding another observer.
            val id = ConsumerSyncWorker.start(fragment.context, ConsumerSyncWorker.WorkStep.ALL)

            WorkInfoUtils.observeWork(fragment.requireContext(), id).observe(
                fragment.viewLifecycleOwner,
                Observer { workInfo ->

                    workInfo ?: return@Observer

                    val state = workInfo.state
                    // Any finished state, including success, failure or cancellation, dismisses
                    // the loading dialog. ENQUEUED and BLOCKED states change nothing.
                    if (state.isFinished) {
                        fragment.hideLoadingDialog()
                    }

                    if (state == WorkInfo.State.RUNNING) {
                        fragment.hideLoadingDialog()
                        fragment.loadingDialog = DialogUtils.showProgressDialog(fragment.requireContext())
                    } else if (WorkInfoUtils.isSucceeded(workInfo)) {
                        // Finishes this task's activities, then starts MainActivity with the
                        // current intent's extras plus its data string under data_string. Because
                        // data_string is put after putAll, it overrides any extra with that key.
                        fragment.activity?.finishAffinity()
                        val intent = fragment.context?.let { Intent().setClass(it, MainActivity::class.java) }
                        intent?.putExtras(bundleOf().apply {
                            putAll(fragment.activity?.intent?.extras ?: bundleOf())
                            putString("data_string", fragment.activity?.intent?.dataString)
                        })
                        intent?.let { fragment.startActivity(it) }
                    } else {
                        if (WorkInfoUtils.isFailed(workInfo)) {
                            WorkInfoUtils.errorMessage(workInfo)?.let {
                                fragment.hideLoadingDialog()
                                val close = fragment.getString(R.string.CLOSE)
                                fragment.loadingDialog = DialogUtils.showAlertDialog(
                                    fragment.requireContext(),
                                    title = null,
                                    message = it,
                                    positiveBtnText = fragment.getString(R.string.REFRESH),
                                    negativeBtnText = close,
                                    alertDialogBtnPositiveClickListener = {
                                        observeWorker(fragment)
                                    },
                                    alertDialogClickListener = { dialog ->
                                        dialog.dismiss()
                                    }
                                )
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Safe to call when no dialog exists; dismissing an already dismissed dialog has no effect.
     */
    private fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

}
