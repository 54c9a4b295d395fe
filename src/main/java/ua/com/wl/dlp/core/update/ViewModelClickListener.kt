package ua.com.wl.dlp.core.update

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ua.com.wl.presentation.screens.auth.sign_up_by_loyalty_card.SignUpByLoyaltyCardFragmentVM

/**
 * The click bound to a view of the loyalty-card sign-up layout: [action] 2 (continue) registers
 * with the scanned loyalty barcode. Nothing happens without a view model.
 */
class ViewModelClickListener(
    private val viewModel: SignUpByLoyaltyCardFragmentVM?,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val vm = viewModel ?: return
        if (action == CONTINUE) {
            vm.viewModelScope.launch { vm.signUpByLoyaltyCard(true) }
        }
    }

    private companion object {
        const val CONTINUE = 2
    }
}
