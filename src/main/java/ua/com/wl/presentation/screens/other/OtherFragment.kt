package ua.com.wl.presentation.screens.other

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.findNavController
import toolbar.MainNavigator
import toolbar.ToolbarHost
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.ComposeFragment
import ua.com.wl.utils.DialogUtils

/**
 * Shows the "other" menu screen in Compose and wires each entry to navigation, a dialog or a
 * session update on OtherFragmentVM; entries for profile, city, map, bookings, invite and feedback
 * go through showLoginWithoutDialog, while the rest run directly.
 */
@Injectable
class OtherFragment : ComposeFragment<OtherFragmentVM>(), ToolbarHost {

    // Guests logged in without registration get a login prompt instead of the action.
    private fun showLoginWithoutDialog(action: () -> Unit) {
        // Only an exact true counts as a guest, so a null flag (no activity when onViewCreated
        // ran) lets the action run as for a registered user.
        if (viewModel?.loginWithoutRegistration?.value == true) {
            // Unlike the logout dialog, this one is not stored in the dialog field, so signOut
            // does not dismiss it.
            DialogUtils.showAlertDialog(
                requireContext(),
                title = getString(R.string.ONLY_LOGINED_AVAILABLE),
                message = getString(R.string.LOGIN_TO_PROCEED),
                positiveBtnText = getString(R.string.LOGIN),
                negativeBtnText = getString(R.string.DECLINE),
                alertDialogClickListener = {
                    it.dismiss()
                },
                alertDialogBtnPositiveClickListener = {
                    lifecycleScope.launch {
                        // Same call the actionRegister entry uses, so choosing Login here behaves like
                        // tapping Login on the screen.
                        viewModel?.updateSession(false)
                    }
                }
            )
        } else {
            // Runs the caller's navigation only when the user is not a guest.
            action.invoke()
        }
    }

    /**
     * Two-step logout: a call with true only shows the confirmation, and its positive button calls
     * back with false to do the actual session update.
     */
    private fun signOut(needOpenDialog: Boolean) {
        if (needOpenDialog) {
            // Dismisses any earlier logout dialog so repeated taps keep at most one in the field.
            this.dialog?.dismiss()
            this.dialog = DialogUtils.showAlertDialog(
                requireContext(),
                title = getString(R.string.LOGOUT_WARNING_TITLE),
                message = getString(R.string.LOGOUT_WARNING_DESCRIPTION),
                positiveBtnText = getString(R.string.CONFIRM),
                negativeBtnText = getString(R.string.CLOSE),
                alertDialogClickListener = { it.dismiss() },
                alertDialogBtnPositiveClickListener = { signOut(false) }
            )
        } else {
            lifecycleScope.launch {
                // Logout passes true, while the guest login prompt and actionRegister pass false.
                viewModel?.updateSession(true)
            }
        }
    }

    /**
     * Set in onAttach; it stays null when the host context does not implement MainNavigator.
     */
    var mainNavigator: MainNavigator? = null
    /**
     * Holds only the logout confirmation, so signOut can replace it.
     */
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the guest flag from the hosting activity's launch intent; a missing extra gives
        // false, and a missing activity gives null.
        viewModel?.loginWithoutRegistration?.value =
            activity?.intent?.getBooleanExtra("LOGIN_WITHOUT_REGISTRATION", false)
    }

    @Composable
    override fun SetComposeView() {
        // With no view model yet, nothing is composed.
        val vm = viewModel ?: return
        OtherScreen(
            vm,
            actionProfile = {
                this.showLoginWithoutDialog {
                    findNavController(R.id.otherFragment)?.navigate(
                        ActionOnlyNavDirections(R.id.profile)
                    )
                }
            },
            actionCity = {
                this.showLoginWithoutDialog {
                    // Opens city selection with back navigation enabled and only_update set to
                    // false.
                    findNavController(R.id.otherFragment)?.navigate(
                        R.id.action_global_select_city,
                        bundleOf(
                            "nav_back_supported" to true,
                            "only_update" to false
                        )
                    )
                }
            },
            actionRegister = {
                lifecycleScope.launch {
                    // Not gated by the guest check, since this entry is how a guest reaches login.
                    vm.updateSession(false)
                }
            },
            actionNews = {
                findNavController(R.id.otherFragment)?.navigate(
                    NewsFeedArgs("city")
                )
            },
            actionMap = {
                this.showLoginWithoutDialog {
                    // Establishments map, gated like profile; news, settings, FAQ and
                    // about-developer navigate without the check.
                    findNavController(R.id.otherFragment)?.navigate(ActionOnlyNavDirections(R.id.action_global_establishments))
                }
            },
            actionBookings = {
                this.showLoginWithoutDialog {
                    findNavController(R.id.otherFragment)?.navigate(
                        ActionOnlyNavDirections(R.id.bookings)
                    )
                }
            },
            actionInviteFriends = {
                this.showLoginWithoutDialog {
                    findNavController(R.id.otherFragment)?.navigate(
                        ActionOnlyNavDirections(R.id.invite)
                    )
                }
            },
            actionSettings = {
                findNavController(R.id.otherFragment)?.navigate(ActionOnlyNavDirections(R.id.settings))
            },
            actionFaq = {
                findNavController(R.id.otherFragment)?.navigate(
                    ActionOnlyNavDirections(R.id.faq)
                )
            },
            actionFeedback = {
                this.showLoginWithoutDialog {
                    findNavController(R.id.otherFragment)?.navigate(
                        ActionOnlyNavDirections(R.id.feedback)
                    )
                }
            },
            actionPrivacyPolicy = {
                val link = Uri.parse(getString(R.string.const_terms_link))
                if (link != null) {
                    // Opens the terms link from resources through whatever app handles an
                    // ACTION_VIEW intent, with no guest check.
                    startActivity(Intent(Intent.ACTION_VIEW, link))
                }
            },
            actionAboutDeveloper = {
                findNavController(R.id.otherFragment)?.navigate(ActionOnlyNavDirections(R.id.aboutDeveloper))
            },
            actionLogout = {
                signOut(true)
            }
        )
    }

    /**
     * Uses the injected factory, so injection has to finish before the base class creates the view
     * model.
     */
    override fun createViewModel() =
        ViewModelProvider(this, viewModelFactory).get(OtherFragmentVM::class.java)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Safe cast: a host that is not a MainNavigator leaves the field null rather than
        // throwing.
        mainNavigator = context as? MainNavigator
    }

    /**
     * Toolbar shows the app logo icon and the main menu.
     */
    override fun getToolbarContent() = toolbarContent {
        icon {
            R.drawable.ic_app_logo_toolbar
        }
        menu {
            R.menu.menu_main
        }
    }
}
