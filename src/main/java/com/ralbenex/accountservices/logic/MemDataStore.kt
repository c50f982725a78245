package com.ralbenex.accountservices.logic

import app.account.AppConfigHolder

/**
 * 会员相关的远程配置（卸载挽留折扣）
 */
object MemDataStore {

    fun isUninstallDiscountEnabled(): Boolean =
        AppConfigHolder.getInstance().getRemoteConfig()?.isUninstallMenuDiscount == true

    fun getProductId(): String? = AppConfigHolder.getInstance().getRemoteConfig()?.uninstallMenuDiscountProductId
}
