package ua.com.wl.presentation.screens.social_project.social_project_list

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import common.defaultPagingConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import social.SocialProject
import state.LoadingState
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.data.repository.SocialProjectsInteractor
import ua.com.wl.dlp.domain.interactors.SocialProjectStatus

/** One tab of the social projects screen: the active projects or the finished ones, paged. */
class SocialProjectsListFragmentVM(
    application: Application,
    private val socialProjectsInteractor: SocialProjectsInteractor
) : StatelessFragmentViewModel(application) {

    /** The list's loading state, which the binding shows as progress, error and empty stubs. */
    val loadingState = MutableStateFlow<LoadingState>(LoadingState.LoadingOnce)

    /** The projects of the consumer's city, [active] ones or finished ones, from the first page. */
    fun socialProjects(active: Boolean): Flow<PagingData<SocialProject>> =
        socialProjectsInteractor.pagedSocialProjects(
            null,
            if (active) SocialProjectStatus.ACTIVE else SocialProjectStatus.FINISHED_AND_FINISHED_MANUALLY,
            20,
            1,
            defaultPagingConfig()
        ).cachedIn(viewModelScope)
}
