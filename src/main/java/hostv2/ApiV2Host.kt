package hostv2

/**
 * Address of the account/member server, read from the setting "account.baseUrl" (a system property
 * set by whoever starts the app, e.g. the server stand-in).
 */
object ApiV2Host {
    fun baseUrl(): String = System.getProperty("account.baseUrl") ?: error("account.baseUrl is not set")
}
