/*
 * Decides at launch whether the user goes to onboarding, to authentication or straight to
 * MainActivity. Unless the skipSplash argument is set, onStart collects the view model's
 * connectionState: true runs authentication, false tries fetchProfile. The authState observed in
 * onViewCreated drives the authentication path. A Navigate state starts Firebase token delivery
 * and a full consumer sync, and the sync's result opens MainActivity or shows a retry dialog. The
 * window's no-limits layout flag is set while the view exists and cleared in onDestroyView.
 */
package ua.com.wl.presentation.screens.auth.splash

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.navArgs
import annotations.ScreenMarker
import databinding.FragmentSplashBinding as SplashFragmentBinding
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.findNavController
import preferences.AppPreferences
import state.DeleteState
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.contextOf
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import ua.com.wl.data.properties.Configurator
import ua.com.wl.data.workers.ConsumerSyncWorker
import ua.com.wl.data.workers.FirebaseTokenDeliveryWorker
import ua.com.wl.presentation.screens.main.MainActivity
import ua.com.wl.utils.DialogUtils
import workinfo.WorkInfoUtils

@ScreenMarker
class SplashFragment : BaseMvvmFragment<SplashFragmentBinding, SplashFragmentVM>() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appPreferences: AppPreferences

    @Inject
    lateinit var configurator: Configurator

    private val navArgs by navArgs<SplashFragmentArgs>()
    /**
     * Holds only the latest launched job, which is cancelled before it is replaced, so
     * authentication and fetchProfile never run side by side from here.
     */
    private var splashJob: Job? = null
    private var progressDialog: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.fragment_splash

    override fun onStart() {
        super.onStart()
        if (navArgs.skipSplash) {
            navigateToNextScreen()
        } else {
            fragmentScope().launch {
                viewModel?.run {
                    // collectLatest drops an unfinished block when a new value arrives, but each
                    // block only swaps splashJob, so the real work is cancelled through splashJob.
                    connectionState?.collectLatest {
                        if (it) {
                            splashJob?.cancel()
                            // Authentication reports its outcome through authState, which
                            // onViewCreated observes, not through this job.
                            splashJob = fragmentScope().launch { viewModel?.authentication() }
                        } else {
                            splashJob?.cancel()
                            splashJob = fragmentScope().launch {
                                // A non-null customer skips onboarding and authentication. Null
                                // falls back to the preference and config checks in
                                // navigateToNextScreen.
                                val customer = viewModel?.fetchProfile()
                                if (customer != null) {
                                    openMainActivity()
                                } else {
                                    navigateToNextScreen()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupViews() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        viewModel?.let { vm ->
            vm.authState.asLiveData(vm.contextOf()).observe(
                viewLifecycleOwner,
                Observer {
                    when (it) {
                        is DeleteState.Navigate -> {
                            // Token delivery is enqueued without being observed. Only the sync
                            // work below decides the next screen.
                            FirebaseTokenDeliveryWorker.enqueue(requireContext())
                            observeSyncWork()
                        }

                        is DeleteState.Error -> when (it.error?.message) {
                            "ERROR_JWT_INVALID", "TOKEN_REQUIRED", "ERROR_JWT_EXPIRED" -> {
                                // These three token errors send the user to onboarding or
                                // authentication. Any other error with a non-null message does
                                // nothing here.
                                navigateToNextScreen()
                            }

                            else -> {
                                // An error without a cause also leads to the next screen
                                if (it.error == null) {
                                    navigateToNextScreen()
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    // The deep link string is stored before the view model's onCreate parses it, so it is set
    // before any navigation.
    override fun createViewModel(vBinding: SplashFragmentBinding): BaseFragmentViewModel =
        ViewModelProvider(this, viewModelFactory).get(SplashFragmentVM::class.java)
            .also { it.deepLinkShopId.value = activity?.intent?.dataString }

    private fun navigateToNextScreen() {
        // Onboarding is shown only when both the stored preference and the configurator flag are
        // true, each defaulting to true. A stored false alone routes to authentication.
        val showOnboarding = appPreferences.sharedPreferences.getBoolean("show_onboarding", true)
        val isShowOnboarding = showOnboarding && configurator.getBoolean(
            "DLP_AUTH_SHOW_ONBOARDING",
            true
        )

        if (isShowOnboarding) {
            // If no controller is found for splashFragment, the safe call skips navigation
            // silently.
            findNavController(R.id.splashFragment)
                ?.navigate(ActionOnlyNavDirections(R.id.action_splashFragment_to_onboardingViewPagerFragment))
        } else {
            findNavController(R.id.splashFragment)
                ?.navigate(ActionOnlyNavDirections(R.id.authentication))
        }
    }

    private fun openMainActivity() {
        // The launching intent's extras, plus its dataString under "data_string", are copied so
        // that deep link data reaches MainActivity.
        activity?.finishAffinity()
        val bundle = bundleOf()
        val clientBundle = activity?.intent?.extras ?: bundleOf()
        bundle.putAll(clientBundle)
        bundle.putString("data_string", activity?.intent?.dataString)
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun observeSyncWork() {
        // Each call enqueues a new sync and adds another observer. The dialog's refresh button
        // calls this method again.
        val id = ConsumerSyncWorker.enqueue(context, ConsumerSyncWorker.WorkStep.ALL)

        WorkInfoUtils.observeWork(requireContext(), id).observe(
            viewLifecycleOwner,
            Observer { info ->
                if (info?.state?.isFinished == true) {
                    // The dialog is dismissed as soon as the work reaches a finished state,
                    // whatever that state is.
                    progressDialog?.dismiss()
                }

                when {
                    (info == null) || WorkInfoUtils.isSucceeded(info) -> {
                        // A null WorkInfo is treated like success and also opens MainActivity.
                        openMainActivity()
                    }

                    (info != null) && WorkInfoUtils.isFailed(info) -> {
                        // A failure without an error message shows no dialog and opens nothing.
                        WorkInfoUtils.errorMessage(info)?.let {
                            // Any earlier dialog is dismissed before the field is overwritten, so
                            // at most one dialog is tracked.
                            progressDialog?.dismiss()

                            progressDialog =
                                DialogUtils.showAlertDialog(
                                    requireContext(),
                                    message = it,
                                    positiveBtnText = getString(R.string.REFRESH),
                                    negativeBtnText = getString(R.string.CLOSE),
                                    alertDialogClickListener = { dialog ->
                                        dialog.dismiss()
                                    },
                                    alertDialogBtnPositiveClickListener = {
                                        observeSyncWork()
                                    }
                                )
                        }
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the flag added in onViewCreated so that later screens lay out normally.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}
