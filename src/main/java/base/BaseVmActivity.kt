package base

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ua.com.wl.archetype.core.android.view.activity.BaseActivity
import ua.com.wl.archetype.mvvm.view.activity.StatelessActivityViewModel

/**
 * An activity whose layout is a data-binding layout: it sets [layoutId] as its content, creates
 * its view model through [createViewModel], binds it as the layout's view model variable and
 * makes it follow the activity's lifecycle, then calls [onViewsReady].
 */
abstract class BaseVmActivity<B : ViewDataBinding, VM : StatelessActivityViewModel> : BaseActivity() {

    @JvmField
    var binding: B? = null

    @JvmField
    var viewModel: VM? = null

    val requiredBinding: B
        get() = requireNotNull(binding)

    abstract val layoutId: Int

    abstract fun createViewModel(): VM

    abstract fun onViewsReady()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created: B = DataBindingUtil.setContentView(this, layoutId)
        binding = created
        val vm = createViewModel()
        viewModel = vm
        lifecycle.addObserver(vm)
        created.setVariable(VIEW_MODEL_VARIABLE, vm)
        created.lifecycleOwner = this
        onViewsReady()
    }

    companion object {
        /** The id of the layouts' view model variable. */
        const val VIEW_MODEL_VARIABLE = 18
    }
}
