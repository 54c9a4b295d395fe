/*
 * Runs one of two click actions chosen by kind. Kind 0 inflates DialogShowQrCodeBinding into a
 * Dialog with a transparent-background theme and binds the InviteFragmentVM passed as payload. Any
 * other kind copies the payload string through copyText. The clicked view v is ignored; the stored
 * view supplies the context.
 */
package ua.com.wl.presentation.views.binding

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.textview.MaterialTextView
import databinding.DialogShowQrCodeBinding
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.referral.invite.InviteFragmentVM
import utils.copyText

class BindingClickListener(
    val kind: Int,
    val view: MaterialTextView,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // For kind 0 the payload must be an InviteFragmentVM; with any other value the
                // unchecked cast throws ClassCastException.
                val viewModel = payload as InviteFragmentVM
                val dialog = Dialog(view.context, R.style.Theme_dialog_TransparentBackground)
                val dialogBinding = DialogShowQrCodeBinding.inflate(LayoutInflater.from(view.context))
                dialogBinding.viewModel = viewModel
                dialog.setContentView(dialogBinding.root)
                dialog.show()
            }
            else -> {
                val textView = view as AppCompatTextView
                // The payload must be a non-null String for every kind except 0, or this cast
                // throws.
                val text = payload as String
                copyText(textView.context, text)
            }
        }
    }
}
