/*
 * Builds one tab of paged social projects on BaseMvvmFragment, which takes the layout from
 * getLayoutId and the view model from createViewModel. Each new view gets the adapter,
 * pull-to-refresh and the error stub's retry. The page stream and the load-state mapping are
 * started only while isInitialized is false. The adapter's refresh state becomes the view model's
 * loadingState.
 */
package ua.com.wl.presentation.screens.social_project.social_project_list

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import app.databinding.SocialProjectsListBindingImpl
import di.Injectable
import io.uployal.juicebar.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.BaseMvvmFragment
import ua.com.wl.core.extensions.lifecycle.fragmentScope
import ua.com.wl.core.extensions.paging.awaitRefresh
import ua.com.wl.presentation.screens.social_project.adapter.SocialProjectsAdapter
import ua.com.wl.presentation.screens.social_project.social_projects.SocialProjectDetailDirections

/** One tab of the social projects screen: the active projects or the finished ones ([ACTIVE] argument), paged. */
@Injectable
class SocialProjectsListFragment : BaseMvvmFragment<SocialProjectsListBindingImpl, SocialProjectsListFragmentVM>() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Belongs to the fragment, so loaded pages survive view recreation and are reattached to each
     * new RecyclerView.
     */
    private val adapter = SocialProjectsAdapter().apply {
        onItemClick = { project ->
            // The list lives inside the social projects screen, whose controller opens the project.
            parentFragment?.findNavController()?.navigate(SocialProjectDetailDirections(project.id))
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_social_projects_list

    /**
     * No key, so there is one view model per fragment instance.
     */
    override fun createViewModel(binding: SocialProjectsListBindingImpl) =
        ViewModelProvider(this, viewModelFactory)[SocialProjectsListFragmentVM::class.java]

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.recyclerView?.adapter = adapter
        binding?.refreshLayout?.setOnRefreshListener {
            fragmentScope().launch { adapter.awaitRefresh() }
        }
        // retry asks the adapter to repeat failed page loads.
        binding?.errorStub?.setClickListener { adapter.retry() }
        // The adapter and its pages belong to the fragment, so the list is collected once.
        if (isInitialized) return
        // A fragment made without newInstance throws in requireArguments; a missing flag reads
        // false.
        val active = requireArguments().getBoolean(ACTIVE)
        // lifecycleScope belongs to the fragment, not its view, matching the once-only guard.
        lifecycleScope.launch {
            // collectLatest cancels a submit still running when newer paging data arrives.
            viewModel?.socialProjects(active)?.collectLatest { adapter.submitData(it) }
        }
        lifecycleScope.launch {
            // Only the refresh state counts: with 20 items shown, a reload gives Loading(isRefresh
            // = true), a first load gives false, and a finished load with no items gives
            // Loaded(isEmpty = true).
            adapter.loadStateFlow.collectLatest { states ->
                viewModel?.loadingState?.value = when (val refresh = states.refresh) {
                    is LoadState.Loading -> LoadingState.Loading(isRefresh = adapter.itemCount > 0)
                    is LoadState.Error -> LoadingState.Error(refresh.error)
                    is LoadState.NotLoading -> LoadingState.Loaded(isEmpty = adapter.itemCount == 0)
                }
            }
        }
    }

    companion object {
        private const val ACTIVE = "active"

        fun newInstance(active: Boolean) = SocialProjectsListFragment().apply {
            arguments = bundleOf(ACTIVE to active)
        }
    }
}
