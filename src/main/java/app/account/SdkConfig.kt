/*
 * Collects SDK setup values: a channel string compared against "google" and "qq", debug and
 * device-info flags, optional AccountInfo holders, a login dialog callback and a set of integer
 * scopes. wxConfig can only be filled through setWxCredentials, which wraps the ID and secret in a
 * private AccountInfo implementation.
 */
package app.account

import account.session.OneKeyLoginDialog

/**
 * Configuration for SDK initialization: channel, credentials, and scopes.
 */
class SdkConfig {

    var channel: String = ""
    val isGoogleChannel: Boolean get() = channel == "google"

    fun isQqChannel() = channel == "qq"
    /** Leaves the mac, androidID and aaid headers out of ServerAPI requests. */
    var isHideDeviceInfo: Boolean = false
    var debug: Boolean = false
    var primaryConfig: AccountInfo? = null
    /**
     * True only while primaryConfig is assigned; setting it back to null turns primary type off.
     */
    fun isPrimaryType() = primaryConfig != null
    var wxConfig: AccountInfo? = null
        private set
    var callback: OneKeyLoginDialog? = null

    /**
     * Backed by a set, so adding the same scope twice keeps a single entry.
     */
    val scopes = mutableSetOf<Int>()

    fun setWxCredentials(wxID: String, wxSecret: String) {
        wxConfig = WxCredentials(wxID, wxSecret)
    }

    fun addScope(scope: Int) {
        scopes.add(scope)
    }

    private class WxCredentials(
        private val _appId: String,
        private val _appSecret: String,
    ) : AccountInfo {

        override val appId: String
            get() = _appId

        override val appSecret: String
            get() = _appSecret
    }
}
