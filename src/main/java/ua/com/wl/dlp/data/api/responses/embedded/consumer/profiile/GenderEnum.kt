package ua.com.wl.dlp.data.api.responses.embedded.consumer.profiile

/** The consumer's gender as the server sends and takes it. */
enum class GenderEnum { MALE, FEMALE }
