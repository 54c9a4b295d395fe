/*
 * Sends every edit of the email field to the view model as a SetEmail action for as long as the
 * text flow is collected.
 */
package ua.com.wl.presentation.screens.personal_info

import kotlinx.coroutines.CoroutineScope
import ua.com.wl.core.extensions.widgets.textChanges

class EmailInputCollector(private val dialog: PersonalInfoDialog) {
    suspend operator fun invoke(scope: CoroutineScope) {
        dialog.binding?.emailEditText?.textChanges()?.collect {
            dialog.viewModel?.uiEvents?.value = PersonalInfoAction.SetEmail(it)
        }
    }
}
