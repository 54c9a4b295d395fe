package ua.com.wl.core.extensions.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext

/** The context of the view model's scope, to collect its flows in. */
fun ViewModel.contextOf(): CoroutineContext = viewModelScope.coroutineContext

val ViewModel.coroutineContext: CoroutineContext
    get() = contextOf()

/** The fragment's own lifecycle scope. */
fun Fragment.fragmentScope(): LifecycleCoroutineScope = lifecycleScope

/** The scope of the fragment's view: work in it stops when the view is destroyed. */
val Fragment.fragmentLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

/** The text held, or an empty one before anything was set. */
fun MutableLiveData<String>.currentValue(): String = value.orEmpty()

/** Sets the value from the main thread, or posts it from any other. */
fun <T> MutableLiveData<T>.updateValue(value: T) {
    if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value) else postValue(value)
}
