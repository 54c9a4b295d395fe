package config

/** What the build says about the app: the ids it registers with on the server and its version. */
class AppBuildConfig(
    val appId: String,
    val clientId: String,
    val version: String
)
