package app.account

/**
 * Version found by an app update check.
 */
class VersionInfo(val versionName: String? = null, val url: String? = null)
