/*
 * Declares the abstract binding base for the social projects list. It keeps the list and its
 * refresh layout as non-null fields and tells ViewDataBinding to track two observable local
 * fields.
 */
package app.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ua.com.wl.presentation.screens.social_project.social_project_list.SocialProjectsListFragmentVM

/** Base of fragment_social_projects_list's binding: the list, its pull-to-refresh and the bound view model. */
abstract class SocialProjectsListBinding(
    component: DataBindingComponent?,
    root: View,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val refreshLayout: SwipeRefreshLayout
) : ViewDataBinding(component, root, 2) {

    /**
     * Protected, so only subclasses reach the view model; it starts null.
     */
    @JvmField
    protected var mViewModel: SocialProjectsListFragmentVM? = null
}
