/*
 * Restricts and orders splash-screen product results by the configured productIds. prepareRequest
 * queries exactly those ids. sortProducts keeps only listed products and puts discounted ones
 * first, or non-discounted ones if none are discounted, with each group in config order. A null
 * config leaves the request untouched and sorts to an empty list.
 */
package com.ralbenex.accountservices.ui.mem

import com.ralbenex.accountservices.SplashSubscriptionConfig
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder

import membership.PurchasePolicy

/**
 * 启动页专用 [PurchasePolicy]。
 *
 * - 按 [SplashSubscriptionConfig.productIds] 白名单过滤返回的产品列表
 * - 优先保留有优惠的产品（[ProductDataV2.isHasDiscount]），若无优惠则回退到无优惠产品，其余产品排在其后
 * - 按照 [SplashSubscriptionConfig.productIds] 中的顺序排列
 * - 始终向 [SplashSubscriptionConfig.productIds] 中的所有产品发起查询
 */
class SplashProductFilter(
    private val config: SplashSubscriptionConfig?,
) : PurchasePolicy {

    override fun prepareRequest(req: ProductQueryBuilder) {
        val cfg = config ?: return
        req.setShowLoadDialog(false)
        req.setShowToast(true)
        req.setProductIds(cfg.productIds.toMutableList())
    }

    override fun sortProducts(raw: List<ProductDataV2>): List<ProductDataV2> {
        val cfg = config ?: return emptyList()
        // 构建 { productId -> 优先级 } 映射，索引越小优先级越高
        val productOrder = cfg.productIds.withIndex().associate { it.value to it.index }

        val filtered = raw.filter { it.productId in productOrder }
        val discounted = filtered.filter { it.isHasDiscount }
        val nonDiscounted = filtered.filter { !it.isHasDiscount }
        // Example: config [a, b, c] and raw [c discounted, x, a, b discounted] give the leading
        // group [b, c] and the remainder [a], so the result is [b, c, a]. With no discount, the
        // non-discounted products lead and the remainder is empty.
        val finalList =
            discounted.ifEmpty { nonDiscounted }
                .let { sortByProductOrder(productOrder, it) } +
                filtered.filter { it !in discounted.ifEmpty { nonDiscounted } }
                    .let { sortByProductOrder(productOrder, it) }

        return finalList
    }

    /** 按 productOrder 索引升序排列（索引越小越靠前） */
    private fun sortByProductOrder(
        productOrder: Map<String, Int>,
        products: List<ProductDataV2>,
    ): List<ProductDataV2> {
        return products.sortedBy { productOrder[it.productId] ?: Int.MAX_VALUE }
    }
}
