package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application

/** A screen view model that keeps no saved state of its own. */
abstract class StatelessFragmentViewModel(application: Application?) : BaseFragmentViewModel(application)
