/*
 * Handles a click that leads to the transactions history. When loginWithoutRegistration is true,
 * it shows a dialog asking the user to sign in. Any other value navigates to the history from the
 * home destination.
 */
package ua.com.wl.presentation.screens.home

import android.os.Bundle
import android.view.View
import io.uployal.juicebar.R
import navigation.findNavController
import ua.com.wl.utils.DialogUtils

internal class LoginClickListener(
    private val homeFragment: HomeFragment
) : suspend (View) -> Unit {
    override suspend fun invoke(view: View) {
        // Because this is let and not ?.let, the block runs even when the value or view model is
        // null. A null isLogin then fails the == true check and navigates.
        homeFragment.viewModel?.loginWithoutRegistration?.value.let { isLogin ->
            if (isLogin == true) {
                val fragment = homeFragment
                // The decline button does nothing; only the positive button opens the sign-in.
                DialogUtils.showAlertDialog(
                    context = fragment.requireContext(),
                    title = fragment.getString(R.string.ONLY_LOGINED_AVAILABLE),
                    message = fragment.getString(R.string.LOGIN_TO_PROCEED),
                    positiveBtnText = fragment.getString(R.string.LOGIN),
                    negativeBtnText = fragment.getString(R.string.DECLINE),
                    alertDialogClickListener = {},
                    alertDialogBtnPositiveClickListener = { homeFragment.mainNavigator?.openEntryFragment() }
                )
            } else
                findNavController(
                    homeFragment,
                    R.id.homeFragment
                )?.navigate(R.id.transactionsHistory, Bundle())
        }
    }
}
