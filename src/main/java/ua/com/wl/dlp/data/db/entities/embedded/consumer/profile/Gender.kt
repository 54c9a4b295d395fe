package ua.com.wl.dlp.data.db.entities.embedded.consumer.profile

/** Stored by name in profile.gender. */
enum class Gender { MALE, FEMALE }
