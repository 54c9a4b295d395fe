package ua.com.wl.archetype.mvvm.view.fragment.dialog

import android.app.Application
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel

/** A dialog's view model that keeps no saved state of its own. */
abstract class StatelessDialogFragmentViewModel(application: Application?) : BaseFragmentViewModel(application)
