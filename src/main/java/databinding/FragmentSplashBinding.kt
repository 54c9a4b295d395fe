/*
 * Keeps the splash screen's view model for its layout and touches no views. mapBindings gets one
 * slot and no id map, so only the root is found; its tag is cleared and the binding is stored on
 * it. Setting the view model requests no rebind, and no pass would do anything anyway, since
 * hasPendingBindings is always false and executeBindings is empty.
 */
package databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.auth.splash.SplashFragmentVM

/** Binding of fragment_splash: the screen binds only its view model. */
class FragmentSplashBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null))

    var viewModel: SplashFragmentVM? = null
        private set

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any id other than VIEW_MODEL returns false.
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as SplashFragmentVM?
        return true
    }

    override fun invalidateAll() = requestRebind()

    override fun hasPendingBindings(): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {}

    private companion object {
        const val VIEW_MODEL = 18
    }
}
