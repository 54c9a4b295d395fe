package holders

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

/**
 * A row bound through data binding. Each bind hands the item to the binding's `item` variable and
 * to [onSafeBind], and starts a lifecycle for the row: observers and click flows started in
 * [onSafeBind] on [lifecycleOwner] or [scope] end when the row is recycled.
 */
open class BaseViewHolder<B : ViewDataBinding, T>(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {

    @Suppress("UNCHECKED_CAST")
    val binding: B by lazy {
        (DataBindingUtil.getBinding<ViewDataBinding>(itemView) ?: DataBindingUtil.bind<ViewDataBinding>(itemView)) as B
    }

    val context: Context
        get() = itemView.context

    val containerView: View
        get() = itemView

    val lifecycleOwner: LifecycleOwner
        get() = this

    val scope: LifecycleCoroutineScope
        get() = lifecycleScope

    private var lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun bind(item: T) {
        // A recycled row gets a fresh lifecycle: a destroyed registry can't start again.
        if (lifecycleRegistry.currentState == Lifecycle.State.DESTROYED) {
            lifecycleRegistry = LifecycleRegistry(this)
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        binding.setVariable(ITEM, item)
        onSafeBind(item)
        binding.executePendingBindings()
    }

    open fun onSafeBind(item: T) {}

    open fun onSafeUnbind() {}

    open fun recycle() {
        onSafeUnbind()
        if (lifecycleRegistry.currentState != Lifecycle.State.INITIALIZED) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    private companion object {
        const val ITEM = 8
    }
}
