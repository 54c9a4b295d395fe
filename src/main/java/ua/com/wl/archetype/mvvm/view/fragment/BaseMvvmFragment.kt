package ua.com.wl.archetype.mvvm.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * A screen whose layout is a data-binding layout: it inflates [getLayoutId], creates its view
 * model through [createViewModel], binds it as the layout's view model variable and makes the
 * view model follow the fragment's lifecycle.
 */
abstract class BaseMvvmFragment<B : ViewDataBinding, VM : BaseFragmentViewModel> : Fragment() {

    @JvmField
    var binding: B? = null

    @JvmField
    var viewModel: VM? = null

    val requiredBinding: B
        get() = requireNotNull(binding)

    /** True when the view model was already made for an earlier view, so one-time set-up has run. */
    var isInitialized = false
        private set

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(binding: B): BaseFragmentViewModel

    open fun onBindingCreated() {}

    open fun setupViews() {}

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The screen keeps its view while it waits on the back stack, since what the screens set
        // up once (see isInitialized: list adapters, paging collectors) is set up on that view.
        binding?.let { kept ->
            isInitialized = true
            kept.lifecycleOwner = viewLifecycleOwner
            return kept.root
        }
        val created: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding = created
        isInitialized = viewModel != null
        val vm = createViewModel(created) as VM
        if (viewModel !== vm) {
            viewModel = vm
            lifecycle.addObserver(vm)
        }
        created.setVariable(VIEW_MODEL_VARIABLE, vm)
        created.lifecycleOwner = viewLifecycleOwner
        onBindingCreated()
        setupViews()
        return created.root
    }


    companion object {
        /** The id of the layouts' view model variable. */
        const val VIEW_MODEL_VARIABLE = 18
    }
}
