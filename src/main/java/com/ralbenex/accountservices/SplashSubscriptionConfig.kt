/*
 * Lists the product IDs for the splash subscription page; construction fails with
 * IllegalArgumentException when the list is empty or holds a blank ID.
 */
package com.ralbenex.accountservices

import androidx.annotation.Keep

@Keep
data class SplashSubscriptionConfig(
    val productIds: List<String>
) {
    init {
        // 初始化块：检查所有属性的合法性
        if (productIds.isEmpty()) {
            throw IllegalArgumentException("开屏订阅页 productIds 不能为空")
        }
        if (productIds.any { it.isBlank() }) {
            throw IllegalArgumentException("开屏订阅页 productIds 不能包含空值")
        }
    }
}
