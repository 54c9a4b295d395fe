package ua.com.wl.dlp.data.api.responses.embedded.charity

/** The state of a social project, as the server names it. */
enum class CharityStatusEnum {
    ACTIVE,
    FINISHED,
    FINISHED_MANUALLY
}
