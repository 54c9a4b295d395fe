/*
 * Shows the user's profile and lets each field (first name, family name, email, gender, birth
 * date) be edited through a dialog or date picker, with each confirmed edit wrapped in a
 * ProfileRequest and passed to updateProfile. Every edit handler returns early while updateJob is
 * still active, and dismisses the stored dialog before opening a new one, because only one dialog
 * reference is kept. Results arrive through the view model's operations flow: Success closes the
 * dialog, a Navigate carrying a ProfileOperation shows a toast, and Error replaces the dialog with
 * an alert. The toast and dialog are released in onDestroyView.
 */
package ua.com.wl.presentation.screens.profile

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.navigation.ActionOnlyNavDirections
import common.genderOptions
import common.nameInputFilter
import databinding.FragmentProfileBinding
import dates.parseDate
import di.Injectable
import io.uployal.juicebar.R
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.currentDestination
import navigation.destinationLabel
import navigation.findNavController
import request.ProfileRequest
import request.profileRequest
import state.DeleteState
import toolbar.ToolbarContent
import toolbar.ToolbarHost
import toolbar.ToolbarNavigation
import toolbar.toolbarContent
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.fragmentLifecycleScope
import ua.com.wl.core.extensions.lifecycle.viewModelContext
import ua.com.wl.core.extensions.widgets.clickWith
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile.GenderEnum
import ua.com.wl.dlp.data.db.entities.embedded.consumer.profile.Gender
import ua.com.wl.utils.BirthDateConstraints
import ua.com.wl.utils.DialogUtils
import ua.com.wl.utils.InputValidator
import ua.com.wl.utils.formatDate
import ua.com.wl.utils.showDatePicker
import navigation.navController
import ui.showToast

@Injectable
class ProfileFragment : BaseMvvmFragment<FragmentProfileBinding, ProfileFragmentVM>(), ToolbarHost,
    ToolbarNavigation {

    companion object {
        /**
         * Index of the first gender option; the gender dialog maps this index to MALE and every
         * other index to FEMALE.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Most recent profile update coroutine; the click handlers read isActive to block new edits,
     * and updateProfile cancels it before launching a replacement.
     */
    private var updateJob: Job? = null

    /**
     * Passed back into showToast on each new message, and cancelled in onDestroyView so it does
     * not outlive the view.
     */
    private var toast: Toast? = null
    /**
     * The only dialog reference held, so dismissDialog must run before this is overwritten or the
     * earlier dialog would stay on screen with nothing able to close it.
     */
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var validator: InputValidator

    override fun createViewModel(binding: FragmentProfileBinding): ProfileFragmentVM =
        ViewModelProvider(this, viewModelFactory).get(ProfileFragmentVM::class.java)

    override fun onBindingCreated() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.firstNameLayout?.clickWith(requiredBinding.firstNameButton, 1_000L, fragmentLifecycleScope) {
            // Ignore taps while an update is running so two requests for the profile cannot
            // overlap; the same guard opens every edit handler below.
            if (updateJob?.isActive == true) return@clickWith

            dismissDialog()

            // The field is pre-filled with the current firstName from fetchProfile, or null if
            // there is no view model or profile, and the confirmed text is trimmed before being
            // sent.
            dialog = DialogUtils.showInputDialog(
                requireContext(),
                getString(R.string.NAME),
                viewModel?.fetchProfile()?.firstName,
                getString(R.string.PROVIDE_NAME),
                InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                filters = arrayOf(nameInputFilter),
                positiveBtnText = getString(R.string.CONFIRM),
                negativeBtnText = getString(R.string.CLOSE),
                positiveBtnClickListener = { _, name ->
                    updateProfile(profileRequest { firstName { name.trim() } })
                },
                negativeBtnClickListener = { it.dismiss() }
            )
        }

        binding?.familyNameLayout?.clickWith(requiredBinding.familyNameButton, 1_000L, fragmentLifecycleScope) {
            if (updateJob?.isActive == true) return@clickWith

            dismissDialog()

            dialog = DialogUtils.showInputDialog(
                requireContext(),
                getString(R.string.SURNAME),
                viewModel?.fetchProfile()?.familyName,
                getString(R.string.PROVIDE_SURNAME),
                InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                filters = arrayOf(nameInputFilter),
                positiveBtnText = getString(R.string.CONFIRM),
                negativeBtnText = getString(R.string.CLOSE),
                positiveBtnClickListener = { _, name ->
                    updateProfile(profileRequest { familyName { name.trim() } })
                },
                negativeBtnClickListener = { it.dismiss() }
            )
        }

        binding?.emailLayout?.clickWith(requiredBinding.emailButton, 1_000L, fragmentLifecycleScope) {
            if (updateJob?.isActive == true) return@clickWith

            dismissDialog()

            // Unlike the name dialogs, this passes validator.emailRegex and a validation title in
            // place of the name input filter.
            dialog = DialogUtils.showInputDialog(
                requireContext(),
                getString(R.string.EMAIL),
                viewModel?.fetchProfile()?.email,
                getString(R.string.PROVIDE_EMAIL),
                InputType.TYPE_CLASS_TEXT
                        or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                        or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                validator.emailRegex,
                getString(R.string.EMAIL_VALIDATION_TITLE),
                positiveBtnText = getString(R.string.CONFIRM),
                negativeBtnText = getString(R.string.CLOSE),
                positiveBtnClickListener = { _, email ->
                    val setEmail = email.trim()
                    updateProfile(profileRequest { emailAddress { setEmail } })
                },
                negativeBtnClickListener = { it.dismiss() }
            )
        }

        binding?.genderLayout?.clickWith(requiredBinding.genderButton, 1_000L, fragmentLifecycleScope) {
            if (updateJob?.isActive == true) return@clickWith

            // Converts the stored gender to the dialog's checked position: MALE gives 0, FEMALE
            // gives 1, and null or any other value gives -1, so no item starts checked.
            val currentIndex =
                when (viewModel?.fetchProfile()?.gender) {
                    Gender.MALE -> 0
                    Gender.FEMALE -> 1
                    else -> -1
                }

            dismissDialog()

            dialog = DialogUtils.showSingleChoiceDialog(
                requireContext(),
                title = getString(R.string.PROVIDE_GENDER),
                items = genderOptions(requireContext()).map { it.label }.toTypedArray(),
                checkedItem = currentIndex,
                negativeBtnText = getString(R.string.CLOSE),
                itemClickListener = { dialog, index ->
                    if (index != currentIndex) {
                        // Runs only when the choice differs, e.g. stored FEMALE gives currentIndex
                        // 1; tapping 0 sends MALE, while tapping 1 just closes the dialog without
                        // a request.
                        updateProfile(profileRequest {
                            gender { if (index == DEFAULT_INDEX) GenderEnum.MALE else GenderEnum.FEMALE }
                        })
                    }
                    dialog.dismiss()
                },
                negativeBtnClickListener = { dialog -> dialog.dismiss() }
            )
        }

        binding?.birthDateLayout?.clickWith(requiredBinding.birthDateButton, 1_000L, fragmentLifecycleScope) {
            if (updateJob?.isActive == true) return@clickWith

            val context = requireContext()
            // A stored birthDate is parsed as "yyyy-MM-dd"; the parsed value, or null when there
            // is no profile or date, is the picker's starting date, and the chosen calendar is
            // turned back into a string with formatDate before sending.
            viewModel?.fetchProfile()?.birthDate?.parseDate("yyyy-MM-dd")
                .also { showDatePicker(context, it, BirthDateConstraints) { calendar ->
                    updateProfile(profileRequest { birthDate { formatDate(calendar.time) } })
                } }
        }

        // Navigates to the delete-account destination from profileFragment; unlike the edits, this
        // is not blocked by a running update.
        binding?.deleteAccountLayout?.clicks(lfOwnerScope = fragmentLifecycleScope) {
            findNavController(R.id.profileFragment)?.navigate(ActionOnlyNavDirections(R.id.deleteAccount))
        }

        // The operations flow is observed with viewLifecycleOwner, so delivery stops when the view
        // is destroyed even though the fragment may remain.
        viewModel?.let { vm ->
            vm.operations
                .asLiveData(vm.viewModelContext())
                .observe(viewLifecycleOwner) { state ->
                    when (state) {
                        is DeleteState.Success -> dismissDialog()
                        is DeleteState.Navigate -> (state.event as? ProfileEvent.ProfileOperation)
                            ?.run { toast = showToast(toast, requireContext(), message) }

                        is DeleteState.Error -> {
                            // Closes any open input dialog first, keeping the single dialog
                            // reference valid for the alert that replaces it.
                            dismissDialog()
                            dialog = DialogUtils.showAlertDialog(
                                requireContext(),
                                title = getString(R.string.API_ERROR),
                                message = state.describe(requireContext()),
                                positiveBtnText = getString(R.string.CLOSE),
                                alertDialogBtnPositiveClickListener = { it.dismiss() }
                            )
                        }
                    }
                }
        }
    }

    /**
     * Releases the toast and dialog here because both were created against this view's context.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        toast?.cancel()
        dismissDialog()
    }

    override fun getLayoutId(): Int = R.layout.fragment_profile

    /**
     * Toolbar shows a back icon, uses the current destination's label as its title, and navigates
     * up on tap.
     */
    override fun getToolbarContent(): ToolbarContent = toolbarContent {
        navigationIcon { R.drawable.ic_nav_back }
        title { this@ProfileFragment.currentDestination()?.let { destinationLabel(it) } }
        navigationClick { View.OnClickListener { this@ProfileFragment.navController().navigateUp() } }
    }

    private fun updateProfile(request: ProfileRequest) =
        with (viewModel?.onlineStatus?.value == true) {
            if (this) {
                // Cancel any earlier update so only the newest request stays in flight.
                updateJob?.cancel()
                // The job lives in fragmentLifecycleScope, so leaving the fragment also stops an update
                // that is still running.
                updateJob = fragmentLifecycleScope.launch { viewModel?.updateProfile(request) }
            } else toast = showToast(toast, requireContext(), getString(R.string.NO_CONNECTION_DESCRIPTION))
        }

    /**
     * Does nothing when no dialog has been shown; the reference is kept after dismissal, so
     * calling again is harmless.
     */
    private fun dismissDialog() = dialog?.dismiss()
}
