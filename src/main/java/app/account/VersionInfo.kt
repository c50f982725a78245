package app.account

/**
 * A newer app version found by an update check (IInit.checkUpdateApp).
 */
class VersionInfo
