package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application
import androidx.lifecycle.SavedStateHandle

/** A screen view model that keeps its state in [savedStateHandle] across process death. */
abstract class StatefulFragmentViewModel(
    application: Application?,
    val savedStateHandle: SavedStateHandle,
) : BaseFragmentViewModel(application)
