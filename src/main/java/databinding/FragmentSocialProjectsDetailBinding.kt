/*
 * Binds the social project detail screen from the view model's details LiveData. setVariable and
 * invalidateAll set dirty and request a rebind. executeBindings clears dirty, registers the
 * details LiveData under local field DETAILS, and fills the title, the collected line and the
 * refresh indicator from the project. A change in that LiveData comes back through onFieldChange,
 * which sets dirty again so the next pass reaches executeBindings. The Lottie view, the list and
 * the donate button are only exposed.
 */
package databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import io.uployal.juicebar.R
import ua.com.wl.presentation.screens.social_project.social_project_detail.SocialProjectDetailFragmentVM

/**
 * Binding of fragment_social_projects_detail: the project's title and collected sum from the view
 * model's details, the Lottie toggle, the HTML content list (the fragment fills it), the donate
 * button and the pull-to-refresh layout, which stops refreshing when the details arrive.
 */
class FragmentSocialProjectsDetailBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ViewDataBinding(bindingComponent, root, 1) {

    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds))

    /**
     * The root is the SwipeRefreshLayout itself, taken from slot 0.
     */
    val swipeRefresh: SwipeRefreshLayout = bindings[0] as SwipeRefreshLayout
    val titleText: TextView = bindings[1] as TextView
    val animView: LottieAnimationView = bindings[2] as LottieAnimationView
    val collectedText: TextView = bindings[3] as TextView
    val recyclerView: RecyclerView = bindings[4] as RecyclerView
    val donateButton: MaterialButton = bindings[5] as MaterialButton

    var viewModel: SocialProjectDetailFragmentVM? = null
        private set

    /**
     * Set by invalidateAll and by a details change, and cleared at the start of executeBindings.
     * hasPendingBindings reports it, so a pass made while it is false skips executeBindings.
     */
    private var dirty = false

    init {
        swipeRefresh.tag = null
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (variableId != VIEW_MODEL) return false
        viewModel = variable as SocialProjectDetailFragmentVM?
        invalidateAll()
        return true
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = dirty

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean =
        (localFieldId == DETAILS).also { if (it) dirty = true }

    override fun executeBindings() {
        // Cleared before reading, so a change that arrives during the pass sets it again and gets
        // its own pass.
        dirty = false
        val detailsData = viewModel?.details
        // Moves the observed LiveData to the current view model's details; with a null view model,
        // the registration is dropped.
        updateLiveDataRegistration(DETAILS, detailsData)
        // With no details yet, or no project in them, the pass stops here and the views keep what
        // they showed, including the refresh indicator.
        val project = detailsData?.value?.project ?: return
        // The pull-to-refresh spinner is stopped only once a project has arrived.
        swipeRefresh.isRefreshing = false
        titleText.text = project.title
        val charity = project.charity
        // No charity hides the collected line; a charity shows it. For example, collectedAmount
        // 350 and targetAmount 1000 are passed in that order as the resource's two format
        // arguments.
        collectedText.visibility = if (charity == null) View.GONE else View.VISIBLE
        if (charity != null) {
            collectedText.text = root.context.getString(
                R.string.content_social_project_collected, charity.collectedAmount, charity.targetAmount
            )
        }
    }

    private companion object {
        const val VIEW_MODEL = 18
        /**
         * Local field index 0, the only one of the single local field passed to the super
         * constructor.
         */
        const val DETAILS = 0
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.title_text, 1)
            put(R.id.anim_view, 2)
            put(R.id.collected_text, 3)
            put(R.id.recycler_view, 4)
            put(R.id.donate_button, 5)
        }
    }
}
