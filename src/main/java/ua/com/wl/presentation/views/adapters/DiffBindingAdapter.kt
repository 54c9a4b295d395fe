package ua.com.wl.presentation.views.adapters

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import holders.BaseViewHolder

/**
 * [DiffBindingAdapter] keeps a differ built for this adapter
 * and does not support [submitData2]
 */
@Suppress("UNCHECKED_CAST")
abstract class DiffBindingAdapter<T, VH : BaseViewHolder<out ViewDataBinding, T>>(
    diffItemCallback: DiffUtil.ItemCallback<T>
) : BaseBindingAdapter<T, VH>() {

    val diffCallback: DiffUtil.ItemCallback<T> = diffItemCallback

    /**
     * Built during construction, before subclass properties are set. It receives this adapter with
     * its type arguments cast to Any, which erasure allows unchecked.
     */
    val differ = AdapterDiffer(this as DiffBindingAdapter<Any, BaseViewHolder<out ViewDataBinding, Any>>)

    /**
     * Not supported, always throws [NotImplementedError]
     */
    final override fun submitData2(data: List<T>, append: Boolean) {
        throw NotImplementedError(
            "This function is not implemented herebecause append parameter is redundant. " +
                    "Use submitData(data: List<T>) instead."
        )
    }
}
