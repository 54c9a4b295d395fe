package base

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
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment

/**
 * A dialog screen on a data-binding layout: it inflates [getLayoutId], creates its view model
 * through [createViewModel] (after injection), binds it as the layout's view model variable, makes
 * it follow the fragment's lifecycle and then calls [onAfterBind].
 */
abstract class BaseBindingFragment<B : ViewDataBinding, VM : BaseFragmentViewModel> : DialogFragment() {

    @JvmField
    var binding: B? = null

    @JvmField
    var vm: VM? = null

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(binding: ViewDataBinding): VM

    open fun onAfterBind() {}

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created: B = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        binding = created
        val viewModel = createViewModel(created)
        if (vm !== viewModel) {
            vm = viewModel
            lifecycle.addObserver(viewModel)
        }
        created.setVariable(BaseMvvmFragment.VIEW_MODEL_VARIABLE, viewModel)
        created.lifecycleOwner = viewLifecycleOwner
        onAfterBind()
        return created.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
