/*
 * Holds the member state last fetched by syncState, and reads the discount flag, product id and
 * rate from the remote config on each call. The discount deadline is fixed on its first read and
 * kept in the default MMKV store, so it survives restarts. memberData lives only in memory, and
 * clear resets it.
 */
package com.ralbenex.accountservices.logic

import accountservices.network.WxApiClient
import app.account.AppConfigHolder
import app.product.ProductCache
import com.ralbenex.accountservices.moudle.v2.MemberData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import com.tencent.mmkv.MMKV

/**
 * 会员状态（服务端最近一次应答）与会员相关的远程配置（卸载挽留折扣）
 */
object MemDataStore {

    fun isUninstallDiscountEnabled(): Boolean =
        AppConfigHolder.getInstance().getRemoteConfig()?.isUninstallMenuDiscount == true

    fun getProductId(): String? = AppConfigHolder.getInstance().getRemoteConfig()?.uninstallMenuDiscountProductId

    /** 折扣：如 0.5 即五折 */
    fun getDiscount(): Double = AppConfigHolder.getInstance().getRemoteConfig()?.uninstallMenuDiscountPoint ?: 0.0

    /** 折扣截止时间：首次读取时定为 24 小时后并保存 */
    fun getTargetTime(): Long {
        val kv = MMKV.defaultMMKV()
        // A stored value of 0 or less counts as unset. For example, a first read at time T stores
        // T + 86,400,000 ms, and later reads return that same value.
        return kv.decodeLong(KEY_TARGET_TIME, 0L).takeIf { it > 0 }
            ?: (System.currentTimeMillis() + 24 * 60 * 60 * 1000L).also { kv.encode(KEY_TARGET_TIME, it) }
    }

    /** 服务端时钟与本机时钟之差：应答中没有服务端时间，按本机时钟计 */
    fun getServerOffset(): Long = 0L

    /** 上次查询缓存的折扣商品 */
    fun getCachedProduct(): ProductDataV2? = getProductId()?.let {
        ProductCache.readProducts(ProductQueryBuilder().getPurchaseClass(), null, it)?.firstOrNull()
    }

    private const val KEY_TARGET_TIME = "uninstall_discount_target_time"

    var memberData: MemberData? = null
        private set

    /** 从服务端同步会员状态 */
    suspend fun syncState() {
        // A failed sync gives null here, so the previous memberData stays in place.
        WxApiClient.sync().getOrNull()?.let { memberData = it.data }
    }

    fun clear() {
        memberData = null
    }
}
