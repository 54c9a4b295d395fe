/*
 * Shows an article on the home screen. setVariable keeps the Article and schedules a rebind, and
 * executeBindings writes its title; the thumbnail view is exposed but not written here. dirty
 * starts false and is raised by the init block's invalidateAll.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import io.uployal.juicebar.R
import articles.Article

/** Binding of item_news_feed_home: an article on the home screen: its title from the bound item, its image loaded by the holder. */
class ItemNewsFeedHomeBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val thumbImageView: ImageView = bindings[1] as ImageView
    val titleTextView: TextView = bindings[2] as TextView

    var item: Article? = null
        private set

    private var dirty = false

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Any id but ITEM returns false, and a non-Article value fails the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != ITEM) return false
        item = variable as Article?
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    /**
     * No observable fields are registered, so the title updates only when an article is set again.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        dirty = false
        // A null article clears the flag and returns, so the title keeps its last text.
        val item = item ?: return
        titleTextView.text = item.title
    }

    private companion object {
        const val ITEM = 8
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.thumb_image_view, 1)
            put(R.id.title_text_view, 2)
        }
    }
}
