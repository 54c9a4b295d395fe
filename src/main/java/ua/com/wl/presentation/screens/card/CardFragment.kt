/*
 * Hosts a card screen on a base MVVM fragment: the view model comes from the injected factory, and
 * onViewCreated wires taps, swipe-to-refresh and sign-out to it. When the configurator's
 * DLP_SCREENSHOT_OFF flag is true, the activity window gets FLAG_SECURE. That flag is cleared in
 * both onDestroyView and onDestroy. The toolbar content depends on the navBackSupported navigation
 * argument.
 */
package ua.com.wl.presentation.screens.card

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import databinding.FragmentCardBinding
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import io.uployal.juicebar.R
import kotlinx.coroutines.launch
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import androidx.lifecycle.lifecycleScope
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.data.properties.Configurator
import ua.com.wl.dlp.core.update.UpdateManager
import ua.com.wl.utils.clearTint
import ui.crossfade
import navigation.navController
import di.Injectable

@Injectable
class CardFragment : BaseMvvmFragment<FragmentCardBinding, CardFragmentVM>(), ToolbarHost {

    @javax.inject.Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @javax.inject.Inject
    lateinit var configurator: Configurator

    @javax.inject.Inject
    lateinit var updateManager: UpdateManager

    private val navArgs: ua.com.wl.presentation.screens.card.CardFragmentArgs by navArgs()

    override fun getLayoutId(): Int {
        return R.layout.fragment_card
    }

    override fun createViewModel(binding: FragmentCardBinding): BaseFragmentViewModel {
        // The view model is scoped to this fragment and built by viewModelFactory, which must
        // already be injected or the lateinit access throws.
        return ViewModelProvider(this, viewModelFactory)[CardFragmentVM::class.java]
    }

    override fun onDestroyView() {
        binding?.apply {
            lottieView.clearTint(this@CardFragment.requireContext())
        }
        // The flag is cleared here too because the view can be torn down and recreated while the
        // fragment itself stays alive.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The update manager is registered as an observer, so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(updateManager)
        // The value is false when the intent lacks the extra, and null when the activity or its
        // intent is null.
        viewModel?.loginWithoutRegistration?.setValue(
            activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)
        )
        // Blocks screenshots and screen recording while the card is shown
        if (configurator.getBoolean("DLP_SCREENSHOT_OFF", false)) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            );
        }

        binding?.rootLayout?.clicks(
            lfOwnerScope = lifecycleScope
        ) {
            binding?.lottieView?.playAnimation()
            with(viewModel) {
                // This toggles expanded, turning true into false and false into true; a null value
                // stays null.
                this?.expanded?.setValue(this?.expanded?.value?.not())
            }
        }
        binding?.swipeRefresh?.setOnRefreshListener {
            // Refresh runs in lifecycleScope, so it is cancelled when the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch {
                viewModel?.refresh(true)
            }
        }
        // The sign-out button and both image views pass a throttle of 1 * 1000 = 1000 ms.
        binding?.buttonLayout?.button?.clicks(
            throttle = 1 * 1000L,
            lfOwnerScope = lifecycleScope
        ) {
            this@CardFragment.fragmentScope().launch {
                viewModel?.signOut()
            }
        }
        binding?.imageView1?.clicks(
            throttle = 1 * 1000L,
            lfOwnerScope = lifecycleScope
        ) {
            // imageView1 passes firstLayout then secondLayout, and imageView2 passes them in
            // reverse order. The as View casts throw if the binding is null.
            crossfade(
                requireContext(),
                binding?.firstLayout as View,
                binding?.secondLayout as View
            )
        }
        binding?.imageView2?.clicks(
            throttle = 1 * 1000L,
            lfOwnerScope = lifecycleScope
        ) {
            crossfade(
                requireContext(),
                binding?.secondLayout as View,
                binding?.firstLayout as View
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }


    override fun getToolbarContent(): ToolbarContent
        = toolbarContent {
            when {
                // When true, the toolbar shows a back icon that calls navigateUp; otherwise it
                // shows the app logo and the main menu.
                navArgs.navBackSupported -> {
                    navigationIcon { R.drawable.ic_nav_back }
                    navigationClickListener {
                        View.OnClickListener {
                            navController().navigateUp()
                        }
                    }
                }
                else -> {
                    logo { R.drawable.ic_app_logo_toolbar }
                    menu { R.menu.menu_main }
                }
            }
        }

    /**
     * This is left empty because all view wiring happens in onViewCreated.
     */
    override fun onBindingCreated() {}

}
