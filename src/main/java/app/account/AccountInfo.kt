package app.account

/**
 * App id and secret of a third-party platform (WeChat).
 */
interface AccountInfo {
    val appId: String
    val appSecret: String
}
