/*
 * Binds one info page of the chain screen. Once per view model, the view model's rubric name
 * decides whether the shop list or the text view is visible. For text pages the binding subscribes
 * to the chainShops LiveData and rewrites the text on every emission. Nothing happens until both a
 * view model and a lifecycle owner are present, and until then hasPendingBindings stays true
 * whenever a view model is waiting to be subscribed.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textview.MaterialTextView
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.chain.chain_info.ChainInfoFragmentVM

/** Binding of fragment_chain_info: one info page of a chain: its shops, or its contacts or description. */
class FragmentChainInfoBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 0) {

    /**
     * There are three slots: the root at 0, the list at 1 and the text view at 2.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    val recyclerView: RecyclerView = bindings[1] as RecyclerView
    val infoText: MaterialTextView = bindings[2] as MaterialTextView

    var viewModel: ChainInfoFragmentVM? = null
        private set

    /**
     * This is the view model already handled, compared by identity so that a new instance is
     * handled again.
     */
    private var observed: Any? = null

    init {
        (bindings[0] as View).tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as ChainInfoFragmentVM?
        invalidateAll()
        return true
    }

    override fun invalidateAll() = requestRebind()

    /** Pending until the view model's values are observed (which needs the lifecycle owner). */
    override fun hasPendingBindings(): Boolean = viewModel != null && observed !== viewModel

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // The establishments page shows the shops list; the contacts and about-us pages show the
        // chain's text once the screen's lifecycle owner is set.
        val vm = viewModel
        val owner = lifecycleOwner
        if (vm != null && owner != null && observed !== vm) {
            observed = vm
            val context = root.context
            // The rubric is matched against localized resource strings, so it must come from the
            // same resources. A rubric that matches neither establishments nor contacts falls
            // through to the description branch.
            val showsShops = vm.rubricName == context.getString(R.string.CHAIN_ESTABLISHMENTS)
            recyclerView.visibility = if (showsShops) View.VISIBLE else View.GONE
            infoText.visibility = if (showsShops) View.GONE else View.VISIBLE
            // On the shops page this binding subscribes to nothing and leaves the list's contents
            // untouched.
            if (!showsShops) {
                // The rubric name is read again on every emission rather than captured once here.
                vm.chainShops.observe(owner) { chain ->
                    infoText.text = when (vm.rubricName) {
                        // Blank and null contacts are dropped. For example, phone "123", home page
                        // "", Facebook null and Instagram "@x" give "123\n@x". A null chain gives
                        // an empty string here but null text in the other branch.
                        context.getString(R.string.CONTACTS) -> listOfNotNull(
                            chain?.contacts?.phone,
                            chain?.contacts?.homePageUrl,
                            chain?.contacts?.facebookPageUrl,
                            chain?.contacts?.instagramPageUrl
                        ).filter { it.isNotBlank() }.joinToString("\n")
                        else -> chain?.about
                    }
                }
            }
        }
    }

    private companion object {
        /**
         * setVariable accepts only this id and returns false for any other.
         */
        const val VIEW_MODEL = 18
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.recycler_view, 1)
            put(R.id.info_text, 2)
        }
    }
}
