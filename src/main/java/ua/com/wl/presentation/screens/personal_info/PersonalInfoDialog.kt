/*
 * Non-cancelable dialog fragment for editing personal info: the name edits and e-mail input go to
 * the view model as PersonalInfoAction events, gender and birth date run ShowGenderDialog and
 * ShowBirthDateDialog on click, and each proceed click goes to SaveProfileClickHandler. The view
 * model's updateStatus flow is handed to UiEventObserver for the lifetime of the view. On
 * dismissal the parent fragment is notified when it listens for dismissals.
 */
package ua.com.wl.presentation.screens.personal_info

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.text.buildSpannedString
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData

import databinding.DialogPersonalInfoBinding

import io.uployal.juicebar.R

import javax.inject.Inject

import kotlinx.coroutines.launch

import rc.BaseMvvmDialog

import di.Injectable

import ua.com.wl.core.extensions.lifecycle.scopeContext
import ua.com.wl.core.extensions.lifecycle.viewScope
import ua.com.wl.core.extensions.widgets.clickWith
import ua.com.wl.core.extensions.widgets.clicks
import ua.com.wl.core.extensions.widgets.textChanges

@Injectable
class PersonalInfoDialog: BaseMvvmDialog<DialogPersonalInfoBinding, PersonalInfoDialogVM>() {
  companion object

  var toast: Toast? = null

  var dialog: AlertDialog? = null

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The typed name and e-mail go to the view model as they change.
    viewScope.launch {
      binding?.nameEditText?.textChanges()?.collect { viewModel?.uiEvents?.value = PersonalInfoAction.SetName(it) }
    }
    viewScope.launch { EmailInputCollector(this@PersonalInfoDialog)(this) }

    binding?.genderEditText?.clickWith(requiredBinding.genderEditText, 1 * 1000L, viewScope) {
      ShowGenderDialog(this@PersonalInfoDialog)()
    }

    binding?.birthDateEditText?.clickWith(requiredBinding.birthDateEditText, 1 * 1000L, viewScope) {
      ShowBirthDateDialog(this@PersonalInfoDialog)()
    }

    binding?.proceedButton?.clicks(0L, true, viewScope) {
      SaveProfileClickHandler(this@PersonalInfoDialog)(it)
    }

    // Observing with viewLifecycleOwner stops delivery of updateStatus once the dialog's view is
    // destroyed; a null view model leaves it unobserved.
    viewModel?.let { vm ->
      vm.updateStatus.asLiveData(vm.scopeContext).observe(viewLifecycleOwner, UiEventObserver(this))
    }

    // Name label followed by the required-field mark
    binding?.nameLabelTextView?.text = buildSpannedString {
      append(getString(R.string.NAME))
      append(AsteriskTextProvider(this@PersonalInfoDialog)())
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // A parent that does not implement OnDismissListener is simply not told.
    when(val target = parentFragment) {
      is DialogInterface.OnDismissListener -> target.onDismiss(dialog)
      else -> {}
    }
  }

  /**
   * Back press and outside taps cannot close the Dialog, and the fragment flag is set too because
   * DialogFragment applies its own cancelable value to the dialog it shows, so only code can
   * dismiss it.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireContext(), R.style.Theme_Dialog).apply {
      setCancelable(false)
      setCanceledOnTouchOutside(false)
      this@PersonalInfoDialog.isCancelable = false
    }
  }

  override fun getLayoutId(): Int = R.layout.dialog_personal_info

  /**
   * The lateinit factory must be injected before the base class calls this, or the access throws.
   */
  override fun createViewModel(binding: DialogPersonalInfoBinding): PersonalInfoDialogVM {
    return ViewModelProvider(this, viewModelFactory).get(PersonalInfoDialogVM::class.java)
  }

  override fun onDetachViews() {

  }
}
