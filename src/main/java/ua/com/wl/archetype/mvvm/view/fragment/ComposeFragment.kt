package ua.com.wl.archetype.mvvm.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection

/**
 * A screen drawn with Compose: it creates its view model through [createViewModel] (after
 * injection), makes it follow the fragment's lifecycle and shows [SetComposeView] in a ComposeView
 * that lives as long as the fragment's view.
 */
abstract class ComposeFragment<VM : BaseFragmentViewModel> : Fragment() {

    @JvmField
    var viewModel: VM? = null

    abstract fun createViewModel(): BaseFragmentViewModel

    @Composable
    abstract fun SetComposeView()

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vm = createViewModel() as VM
        if (viewModel !== vm) {
            viewModel = vm
            lifecycle.addObserver(vm)
        }
        return ComposeView(inflater.context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { SetComposeView() }
        }
    }
}
