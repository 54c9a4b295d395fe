package holders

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
 * A list row bound through data binding. Each bind starts a fresh lifecycle for the row, so what
 * [onSafeBind] observes or launches in [scope] lives until the row is recycled.
 */
abstract class BaseViewHolder<B : ViewDataBinding, T>(itemView: View) :
    RecyclerView.ViewHolder(itemView), LifecycleOwner {

    /** The row's binding (bound on first use, from the layout's data-binding tag). */
    @Suppress("UNCHECKED_CAST")
    val binding: B by lazy { (DataBindingUtil.getBinding<B>(itemView) ?: DataBindingUtil.bind<B>(itemView)) as B }

    /** The row's root view. */
    val root: View get() = itemView

    /** The item bound last, null before the first bind and after recycling. */
    var item: T? = null
        private set

    private var registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle get() = registry

    /** The owner whose lifecycle runs from bind to recycle. */
    val lifecycleOwner: LifecycleOwner get() = this

    /** Coroutine scope of the current bind, cancelled when the row is recycled. */
    val scope: LifecycleCoroutineScope get() = lifecycleScope

    fun bind(item: T) {
        if (registry.currentState == Lifecycle.State.RESUMED) recycle()
        registry = LifecycleRegistry(this)
        this.item = item
        registry.currentState = Lifecycle.State.RESUMED
        onSafeBind(item)
    }

    fun recycle() {
        if (registry.currentState != Lifecycle.State.RESUMED) return
        onSafeUnbind()
        onViewRecycled()
        registry.currentState = Lifecycle.State.DESTROYED
        item = null
    }

    abstract fun onSafeBind(item: T)

    /** Called before the row's lifecycle ends: release what the bind took on. */
    open fun onSafeUnbind() {}

    /** Called when the row is recycled, before its lifecycle ends. */
    open fun onViewRecycled() {}
}
