/*
 * Whenever the loading state changes, opens chain selection with back navigation off; nothing
 * happens while the controller LiveData or its value is null.
 */
package ua.com.wl.presentation.screens.main

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import io.uployal.juicebar.R

class ChainSelectObserver(val activity: MainActivity) : Observer<MainScreenState.LoadingState> {
    override fun onChanged(state: MainScreenState.LoadingState) {
        with((activity)) {
            navControllerLiveData?.value?.navigate(R.id.action_global_select_chain, bundleOf("nav_back_supported" to false))
        }
    }
}
