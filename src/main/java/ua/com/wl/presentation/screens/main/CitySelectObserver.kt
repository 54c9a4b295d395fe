/*
 * Whenever the content state changes, opens city selection with back navigation off and
 * only_update set; nothing happens while the controller LiveData or its value is null.
 */
package ua.com.wl.presentation.screens.main

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import io.uployal.juicebar.R

class CitySelectObserver(val activity: MainActivity) : Observer<MainScreenState.ContentState> {
    override fun onChanged(state: MainScreenState.ContentState) {
        with((activity)) {
            navControllerLiveData?.value?.navigate(R.id.action_global_select_city, bundleOf(Pair("nav_back_supported", false), Pair("only_update", true)))
        }
    }
}
