package ua.com.wl.presentation.screens.social_project.social_project_detail

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import data.repository.SocialRepository
import kotlinx.coroutines.launch
import social.SocialProjectDetails
import ua.com.wl.archetype.mvvm.view.fragment.StatelessFragmentViewModel
import ua.com.wl.dlp.domain.Result
import ui.UiEvent

/** A social project's details ([details]) for the `charity_id` given in the extras. */
class SocialProjectDetailFragmentVM(
    extras: Bundle,
    application: Application,
    private val socialRepository: SocialRepository
) : StatelessFragmentViewModel(application) {

    /** A loaded project and its HTML description for the content list (jsoup is not in the build). */
    class Details(val project: SocialProjectDetails, val content: String?)

    private val charityId = extras.getInt("charity_id")

    val details = MutableLiveData<Details>()

    /** The Lottie toggle's state, flipped by the fragment on each tap. */
    val toggle = MutableLiveData(false)

    val uiEvent = MutableLiveData<UiEvent>()

    init {
        loadData()
    }

    /** Loads the project again; the error of a failed load is kept in [uiEvent]. */
    override fun loadData() {
        viewModelScope.launch {
            when (val result = socialRepository.getSocialProject(charityId)) {
                is Result.Success -> result.data?.let { project ->
                    details.value = Details(project, project.description)
                }
                is Result.Error -> uiEvent.value = UiEvent.ShowError(result.error.message.orEmpty())
            }
        }
    }
}
