package ua.com.wl.data.repository

import data.repository.ArticleRepository
import ua.com.wl.dlp.domain.Result

/** The balance history and the notification history. */
interface HistoryInteractor : ArticleRepository {

    /** Marks these notifications as read on the server. */
    suspend fun markNotificationsRead(ids: List<Int>): Result<Boolean>
}
