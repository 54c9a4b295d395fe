package ua.com.wl.archetype.mvvm.view.fragment

import android.app.Application
import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

/**
 * Base of the screens' view models: an observable data-binding variable that follows the
 * lifecycle of the screen that owns it. onCreate(owner) runs when the screen is created.
 */
abstract class BaseFragmentViewModel(private val application: Application?) :
    ViewModel(), DefaultLifecycleObserver, Observable {

    private val callbacks = PropertyChangeRegistry()

    val appContext: Context
        get() = requireNotNull(application)

    @Suppress("UNCHECKED_CAST")
    fun <T : Application> getApplication(): T = requireNotNull(application) as T

    override fun onCreate(owner: LifecycleOwner) {
        getDeepLinkShopId()
        loadData()
    }

    open fun getDeepLinkShopId() {}

    open fun loadData() {}

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        callbacks.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) =
        callbacks.remove(callback)

    fun notifyPropertyChanged(fieldId: Int) = callbacks.notifyCallbacks(this, fieldId, null)
}
