package paging

import data.repository.SocialRepository
import social.SocialProject
import ua.com.wl.dlp.domain.interactors.SocialProjectStatus

/** Social projects of a city and status, a page at a time, through [repository]. */
class SocialProjectPagingSource(
    pagesCount: Int,
    cityId: Int?,
    status: SocialProjectStatus?,
    repository: SocialRepository,
) : PayloadPagingSource<SocialProject>(pagesCount, { page, pageSize ->
    repository.getSocialProjects(cityId, status, page, pageSize)
})
