package user

/**
 * The open id of the third-party account last signed in with, kept for binding it to the account.
 */
object UserStore {
    private var openId: String? = null

    fun setOpenId(id: String?) {
        openId = id
    }

    fun getOpenId() = openId
}
