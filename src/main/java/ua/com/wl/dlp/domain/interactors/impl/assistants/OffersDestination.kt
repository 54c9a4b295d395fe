package ua.com.wl.dlp.domain.interactors.impl.assistants

/** The list a page of offers is stored for: its index table, or the in-memory database. */
enum class OffersDestination {
    RUBRIC,
    SEARCH,
    PROMOS,
    NOVELTIES,
    FAVOURITES,
    IN_MEMORY,
}
