/*
 * Declares social project access: details for one project, Payload pages or a paged Flow of
 * projects filtered by an optional integer and a status, and a donation to a project.
 */
package data.repository;

import androidx.paging.PagingData;
import androidx.paging.PagingConfig;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import requests.DonateRequest;
import response.Payload;
import social.DonateResult;
import social.SocialProject;
import social.SocialProjectDetails;
import ua.com.wl.dlp.domain.Result;
import ua.com.wl.dlp.domain.interactors.SocialProjectStatus;

public interface SocialRepository {

    Object getSocialProject(int id, Continuation<? super Result<SocialProjectDetails>> continuation);

    /**
     * userImage is a nullable Integer filter sent with the status. pagedSocialProjects takes the
     * same filters and paging numbers.
     */
    Object getSocialProjects(Integer userImage, SocialProjectStatus socialProjectStatus, int page, int pageSize, Continuation<? super Result<? extends Payload<SocialProject>>> continuation);

    Flow<PagingData<SocialProject>> pagedSocialProjects(
            Integer userImage,
            SocialProjectStatus socialProjectStatus,
            int page,
            int pageSize,
            PagingConfig paging
    );

    /**
     * Sends a DonateRequest for the project id, and the Result holds a DonateResult.
     */
    Object updateSocialProject(int id, DonateRequest DonateRequest, Continuation<? super Result<DonateResult>> continuation);
}
