/*
 * Defines the remote configuration that the account services read: switches and values for the
 * member page, the uninstall discount and product lists. init loads the configuration for an app
 * and channel inside the given scope and reports success through the callback.
 */
package com.ralbenex.accountservices.interfaces

import kotlinx.coroutines.CoroutineScope

interface IRemoteConfig {
    /**
     * 获取基础的远程配置地址
     */
    val baseRoot: String?

    /**
     * 是否调用查询app配置的接口
     */
    val isQueryAppConfig: Boolean

    /**
     * Read by Mem.openMem: 1 always opens the member page as "AutoEnter", 2 opens it only after
     * the first launch, and other values open nothing.
     */
    val memAutoOpen: Int

    val memBackBtnVisible: Boolean

    val isUninstallMenuDiscount: Boolean

    val uninstallMenuDiscount: String?

    val uninstallMenuDiscountProductId: String?

    val uninstallMenuDiscountPoint: Double?

    val consumeUmengPayType: String

    /**
     * 登陆前显示会员页面
     */
    val loginBeforeMemPage: Boolean

    /**
     * Read by Mem.openMemWithSource: on, the configured splash subscription page opens in place of
     * the member page.
     */
    val splashSubscriptionSwitch: Boolean

    val hwAllPds: List<String>?
    val hwSubPds: List<String>?
    val hwPrePds: List<String>?

    /**
     * @param channelName 渠道名称
     */
    fun init(
        appName: String,
        channelName: String,
        isDomestic: Boolean,
        scope: CoroutineScope,
        callBack: ((Boolean) -> Unit)?
    )



   fun initGoodReputation(
        appName: String,
        scope: CoroutineScope,
        callBack: ((String) -> Unit)?
    )
}
