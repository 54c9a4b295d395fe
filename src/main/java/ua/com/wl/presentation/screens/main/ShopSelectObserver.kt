/*
 * Whenever the error state changes, opens shop selection with back navigation off; nothing happens
 * while the controller LiveData or its value is null.
 */
package ua.com.wl.presentation.screens.main

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import io.uployal.juicebar.R

class ShopSelectObserver(val activity: MainActivity) : Observer<MainScreenState.ErrorState> {
    override fun onChanged(state: MainScreenState.ErrorState) {
        with((activity)) {
            navControllerLiveData?.value?.navigate(R.id.action_global_select_shop, bundleOf("nav_back_supported" to false))
        }
    }
}
