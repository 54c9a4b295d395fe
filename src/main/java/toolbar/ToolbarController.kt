package toolbar

import androidx.lifecycle.LiveData

/** A screen that handles the toolbar's navigation click and rebuilds its title when its data changes. */
interface ToolbarController {
    fun onToolbarNavigate()

    /** The data whose changes call for a new title; null when the title never changes. */
    fun getToolbarLiveData(): LiveData<*>? = null

    /** Builds the toolbar's title again. */
    fun onToolbarTitleCreate() {}

    /** Refreshes the screen's part of the toolbar when the screen comes back: its title is built again. */
    fun onResumeToolbar() = onToolbarTitleCreate()
}
