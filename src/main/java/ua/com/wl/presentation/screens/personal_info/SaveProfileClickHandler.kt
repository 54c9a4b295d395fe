/*
 * Handles the save tap. It starts a profile update when the network is known to be available and
 * otherwise shows a no-connection toast; either way the proceed button is made interactive.
 */
package ua.com.wl.presentation.screens.personal_info

import android.view.View
import io.uployal.juicebar.R
import kotlinx.coroutines.launch
import ui.showToast
import ua.com.wl.core.extensions.lifecycle.viewLifecycleScope
import ua.com.wl.core.extensions.widgets.setInteractive

class SaveProfileClickHandler(private val dialog: PersonalInfoDialog) {
    suspend operator fun invoke(v: View) {
        // A null view model or an unknown network state is treated as offline.
        if (dialog.viewModel?.networkAvailable?.value == true) {
            dialog.viewLifecycleScope().launch {
                dialog.viewModel?.updateProfile()
            }.invokeOnCompletion {
                dialog.binding?.proceedButton?.setInteractive(true)
            }
        } else {
            dialog.toast = showToast(
                dialog.toast,
                dialog.requireContext(),
                dialog.getString(R.string.NO_CONNECTION_DESCRIPTION)
            )
            dialog.binding?.proceedButton?.setInteractive(true)
        }
    }
}
