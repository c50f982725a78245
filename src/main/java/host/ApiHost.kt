package host

/**
 * Address of the v1 account server (ServerAPI), read from the setting "account.v1.baseUrl" (a system
 * property set by whoever starts the app, e.g. the server stand-in).
 */
object ApiHost {
    fun baseUrl(): String = System.getProperty("account.v1.baseUrl") ?: error("account.v1.baseUrl is not set")
}
