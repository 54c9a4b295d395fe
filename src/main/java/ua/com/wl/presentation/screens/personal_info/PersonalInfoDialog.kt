package ua.com.wl.presentation.screens.personal_info

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.i_2
import androidx.core.text.buildSpannedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import app.databinding.DialogPersonalInfoBinding

import io.uployal.juicebar.R

import javax.inject.Inject

import kotlinx.coroutines.launch

import rc.BaseMvvmDialog

import tc.Screen

import ua.com.wl.core.extensions.lifecycle.scopeContext
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.core.extensions.widgets.clickWith
import ua.com.wl.core.extensions.widgets.clicks

import wc.requiredMark

@Screen
class PersonalInfoDialog: BaseMvvmDialog<DialogPersonalInfoBinding, PersonalInfoDialogVM>() {
  companion object

  private var toast: Toast? = null

  private var dialog: i_2? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewScope.launch {
      // Each new message cancels the toast still showing, so only the latest message is visible
      // instead of queuing behind older ones.
      viewModel?.messages?.collect { message ->
        toast?.cancel()
        toast = Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).apply { show() }
      }
    }

    binding?.genderEditText?.clickWith(requiredBinding.genderEditText, 1 * 1000L, viewScope) {
      viewModel?.onGenderClick()
    }

    binding?.birthDateEditText?.clickWith(requiredBinding.birthDateEditText, 1 * 1000L, viewScope) {
      viewModel?.onBirthDateClick()
    }

    binding?.proceedButton?.clicks(0L, true, viewScope) {
      viewModel?.proceedClick()
    }

    // State is observed with the view lifecycle owner, so updates stop once the dialog's view is
    // destroyed.
    viewModel?.let { vm ->
      vm.state.asLiveData(vm.scopeContext).observe(viewLifecycleOwner) { state ->
        binding?.state = state
      }
    }

    // Name label followed by the required-field mark
    binding?.nameLabelTextView?.text = buildSpannedString {
      append(getString(R.string.NAME))
      append(requiredMark { requireContext() })
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // The parent fragment hears about the dismissal only if it implements OnDismissListener; any
    // other parent is ignored.
    when(val target = parentFragment) {
      is DialogInterface.OnDismissListener -> target.onDismiss(dialog)
      else -> {}
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.Theme_Dialog).apply {
      // Back presses and outside touches cannot close the dialog. The fragment flag is also
      // cleared because DialogFragment reapplies its own cancelable value to the dialog.
      setCancelable(false)
      setCanceledOnTouchOutside(false)
      this@PersonalInfoDialog.isCancelable = false
    }
  }

  override fun getLayoutId(): Int = R.layout.dialog_personal_info

  override fun createViewModel(binding: DialogPersonalInfoBinding): PersonalInfoDialogVM {
    return ViewModelProvider(this, viewModelFactory).get(PersonalInfoDialogVM::class.java)
  }

  override fun onDetachViews() {

  }
}
