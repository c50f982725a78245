package app.remote

/**
 * Address of the remote config server, read from the setting "remote.baseUrl" (a system property
 * set by whoever starts the app, e.g. the server stand-in).
 */
object ApiHost {
    fun baseUrl(): String = System.getProperty("remote.baseUrl") ?: error("remote.baseUrl is not set")
}
