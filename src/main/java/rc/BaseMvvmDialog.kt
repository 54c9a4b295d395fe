package rc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection
import ua.com.wl.archetype.mvvm.view.fragment.BaseFragmentViewModel

/**
 * A dialog whose content is a data-binding layout: it inflates [getLayoutId], creates its view
 * model through [createViewModel] (after injection), binds it as the layout's view model variable
 * and makes the view model follow the dialog's lifecycle.
 */
abstract class BaseMvvmDialog<B : ViewDataBinding, VM : BaseFragmentViewModel> : DialogFragment() {

    @JvmField
    var binding: B? = null

    @JvmField
    var viewModel: VM? = null

    val requiredBinding: B
        get() = requireNotNull(binding)

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(binding: B): VM

    /** Called as the dialog's views go, before the binding is dropped. */
    open fun onDetachViews() {}

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding = created
        val vm = createViewModel(created)
        if (viewModel !== vm) {
            viewModel = vm
            lifecycle.addObserver(vm)
        }
        created.setVariable(VIEW_MODEL_VARIABLE, vm)
        created.lifecycleOwner = viewLifecycleOwner
        return created.root
    }

    override fun onDestroyView() {
        onDetachViews()
        super.onDestroyView()
        binding = null
    }

    private companion object {
        /** The id of the layouts' view model variable. */
        const val VIEW_MODEL_VARIABLE = 18
    }
}
