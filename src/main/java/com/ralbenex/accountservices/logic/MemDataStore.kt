package com.ralbenex.accountservices.logic

import accountservices.network.WxApiClient
import app.account.AppConfigHolder
import com.ralbenex.accountservices.moudle.v2.MemberData

/**
 * 会员状态（服务端最近一次应答）与会员相关的远程配置（卸载挽留折扣）
 */
object MemDataStore {

    fun isUninstallDiscountEnabled(): Boolean =
        AppConfigHolder.getInstance().getRemoteConfig()?.isUninstallMenuDiscount == true

    fun getProductId(): String? = AppConfigHolder.getInstance().getRemoteConfig()?.uninstallMenuDiscountProductId

    var memberData: MemberData? = null
        private set

    /** 从服务端同步会员状态 */
    suspend fun syncState() {
        WxApiClient.sync().getOrNull()?.let { memberData = it.data }
    }

    fun clear() {
        memberData = null
    }
}
