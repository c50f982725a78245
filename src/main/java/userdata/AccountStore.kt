/*
 * A lazily created single instance whose sourceId reads AppConfig2's token on each call.
 */
package userdata

import app.config.AppConfig2

/** 账号来源信息：sourceId 为当前登录账号的令牌，未登录时为空 */
class AccountStore private constructor() {
    fun sourceId(): String? = AppConfig2.getAccountToken()

    companion object {
        val store by lazy { AccountStore() }
    }
}
