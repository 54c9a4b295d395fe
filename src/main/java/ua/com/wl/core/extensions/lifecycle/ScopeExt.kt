package ua.com.wl.core.extensions.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** The view model's scope context, under the names the view models read it by. */
object ViewModelScopes {
    fun liveDataContext(viewModel: ViewModel): CoroutineContext = viewModel.contextOf()
    fun context(viewModel: ViewModel): CoroutineContext = viewModel.contextOf()
    fun contextOf(viewModel: ViewModel): CoroutineContext = viewModel.contextOf()
    fun scope(viewModel: ViewModel): CoroutineContext = viewModel.contextOf()
    fun coroutineContextOf(viewModel: ViewModel): CoroutineContext = viewModel.contextOf()
}

fun ViewModel.liveDataContext(): CoroutineContext = contextOf()

fun ViewModel.viewModelContext(): CoroutineContext = contextOf()

val ViewModel.viewModelContext: CoroutineContext
    get() = contextOf()

val ViewModel.viewModelCoroutineContext: CoroutineContext
    get() = contextOf()

val ViewModel.defaultContext: CoroutineContext
    get() = contextOf()

val ViewModel.scope: CoroutineContext
    get() = contextOf()

val ViewModel.scopeContext: CoroutineContext
    get() = contextOf()

/** The view model's scope context on the IO dispatcher. */
val ViewModel.ioContext: CoroutineContext
    get() = viewModelScope.coroutineContext + Dispatchers.IO

val ViewModel.scopeIO: CoroutineContext
    get() = ioContext

val Fragment.fragmentScope: LifecycleCoroutineScope
    get() = lifecycleScope

val Fragment.coroutineScope: LifecycleCoroutineScope
    get() = lifecycleScope

fun Fragment.scope(): LifecycleCoroutineScope = lifecycleScope

fun Fragment.scopeOf(): LifecycleCoroutineScope = lifecycleScope

fun lifecycleScopeOf(fragment: Fragment): LifecycleCoroutineScope = fragment.lifecycleScope

/** The scope of the fragment's view: work in it stops when the view is destroyed. */
val Fragment.viewScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope

fun Fragment.viewScope(): LifecycleCoroutineScope = viewScope

val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewScope

fun Fragment.viewLifecycleScope(): LifecycleCoroutineScope = viewScope

fun Fragment.lifecycleCoroutineScope(): LifecycleCoroutineScope = viewScope

/** The context of the fragment view's scope, to turn flows into LiveData for the view. */
val Fragment.viewLifecycle: CoroutineContext
    get() = viewScope.coroutineContext

fun lifecycleOf(fragment: Fragment): CoroutineContext = fragment.viewLifecycle

/** The lifecycle of the fragment's view. */
fun Fragment.lifecycle(): Lifecycle = viewLifecycleOwner.lifecycle

fun Fragment.getViewLifecycle(): Lifecycle = lifecycle()

/** Launches [block] in the scope of the fragment's view. */
fun Fragment.launchInLifecycle(block: suspend CoroutineScope.() -> Unit): Job = viewScope.launch(block = block)

/**
 * Runs [action] once [fragment] is resumed (at once if it is), and drops it if the fragment is
 * destroyed first, so navigation never runs from a screen that is gone or in the background.
 */
fun runOnLifecycle(action: () -> Unit, fragment: Fragment) {
    fragment.lifecycleScope.launch { fragment.withResumed(action) }
}

fun runNavigation(action: () -> Unit, fragment: Fragment) = runOnLifecycle(action, fragment)

fun onLifecycleReady(action: () -> Unit, fragment: Fragment) = runOnLifecycle(action, fragment)

fun Fragment.runWhenResumed(action: () -> Unit) = runOnLifecycle(action, this)
