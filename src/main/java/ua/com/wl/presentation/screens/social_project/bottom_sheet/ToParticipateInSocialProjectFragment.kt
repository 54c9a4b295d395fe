/*
 * Runs the donation bottom sheet. The charity id from the navigation arguments reaches the factory
 * as "charity_id" in a fresh Bundle. Both the view model and the fragment itself are bound into
 * the layout. Once the view exists, the view model's donationState is collected, and each state
 * sets isProcessing, finishes the donation or shows a toast. selectAmount writes a chosen amount
 * to both the amount field and the view model.
 */
package ua.com.wl.presentation.screens.social_project.bottom_sheet

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.ToParticipateInSocialProjectBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import di.Injectable
import errors.errorMessage
import factories.ViewModelFactories
import io.uployal.juicebar.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import states.DonationLoadingState
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment

/**
 * The donation sheet of a social project: the consumer's bonuses, amount buttons and a typed
 * amount, and the participate button. A donation made hands its sum back to the project's screen
 * under "donation_sum" and closes the sheet.
 */
@Injectable
class ToParticipateInSocialProjectFragment : BottomSheetDialogFragment() {

    lateinit var viewModelFactories: ViewModelFactories

    private var binding: ToParticipateInSocialProjectBinding? = null
    private var viewModel: ToParticipateInSocialProjectFragmentVM? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens fully expanded.
        return super.onCreateDialog(savedInstanceState).apply { setOnShowListener(BottomSheetShowListener()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: ToParticipateInSocialProjectBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_to_participate_in_social_project, container, false)
        // requireArguments throws when the sheet is opened without its navigation arguments.
        val args = ToParticipateInSocialProjectFragmentArgs.fromBundle(requireArguments())
        // Stored per fragment, so the charity id Bundle reaches the factory only when no view
        // model exists yet.
        val vm = ViewModelProvider(
            this,
            viewModelFactories.create(Bundle().apply { putInt(CHARITY_ID, args.charityId) })
        )[ToParticipateInSocialProjectFragmentVM::class.java]
        // Puts this fragment into the layout variable FRAGMENT_VARIABLE, giving layout expressions
        // access to its public selectAmount.
        created.setVariable(FRAGMENT_VARIABLE, this)
        created.setVariable(BaseMvvmFragment.VIEW_MODEL_VARIABLE, vm)
        created.lifecycleOwner = viewLifecycleOwner
        binding = created
        viewModel = vm
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collected unconfined, so a Success is seen before the view model resets the state to Idle.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Unconfined) {
            // Collection stops when the view's scope is cancelled at onDestroyView; with no view
            // model, nothing is collected.
            viewModel?.donationState?.collect { state -> onDonationState(state) }
        }
    }

    private fun onDonationState(state: DonationLoadingState) {
        when (state) {
            is DonationLoadingState.Loading -> viewModel?.isProcessing?.value = true
            is DonationLoadingState.Success -> {
                viewModel?.isProcessing?.value = false
                // A Success of 50 leaves "donation_sum" = 50 in the saved state of the entry below
                // this sheet; with no previous entry, the sum is dropped but the sheet still
                // closes.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(DONATION_SUM, state.amount)
                // Called only after the sum is stored, so it is in place before the sheet goes.
                dismiss()
            }
            is DonationLoadingState.Error -> {
                viewModel?.isProcessing?.value = false
                // After an error the sheet stays open, with isProcessing back to false.
                Toast.makeText(requireContext(), errorMessage(requireContext(), state.throwable), Toast.LENGTH_LONG).show()
            }
            is DonationLoadingState.Idle -> Unit
        }
    }

    /** An amount button's choice: shown in the amount field and selected in the view model. */
    fun selectAmount(amount: Long) {
        // An amount of 100 shows as "100"; the view model's value is set directly, not parsed from
        // the field.
        binding?.amountEditText?.setText(amount.toString())
        viewModel?.selectedAmount?.value = amount
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private companion object {
        /**
         * Key under which the charity id is handed to the view model factory.
         */
        const val CHARITY_ID = "charity_id"
        /**
         * Key of the donated sum in the previous entry's saved state.
         */
        const val DONATION_SUM = "donation_sum"
        /** The layout's fragment variable. */
        const val FRAGMENT_VARIABLE = 3
    }
}
