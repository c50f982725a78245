/*
 * Collects the filter and display options for a product query through chained setters that each
 * return the same builder, and exposes them again through getters. The companion's create picks a
 * purchase class from the app-wide purchase state, stores the requested ids and turns toast
 * display on. Setting a non-empty id list is the only place allProducts changes, so the builder
 * keeps its default of querying all products unless ids are given.
 */
package com.ralbenex.accountservices.proxy.req

import app.account.AppConfigHolder

/**
 * 查询商品的构造类
 * 内部会对传入的内容做一些处理
 */

class ProductQueryBuilder {

    // 用户过滤查询条件
    private var purchaseClass: Int = 0
    private var payType: Int? = null
    private var productIds: MutableList<String>? = null

    // 控制是否全部查询
    private var allProducts = true
    private var enabled = true
    private var includeHistory = false

    // 回调
    private var showToast = false
    private var showLoadDialog = false
    private var callback: (() -> Any?)? = null

    // 全局通用配置
    private var priceType = 2
    private var forceRefresh = false

    fun setCallback(callback: (() -> Any?)?): ProductQueryBuilder {
        this.callback = callback
        return this
    }


    fun setShowToast(showToast: Boolean): ProductQueryBuilder {
        this.showToast = showToast
        return this
    }

    fun setShowLoadDialog(showLoadDialog: Boolean): ProductQueryBuilder {
        this.showLoadDialog = showLoadDialog
        return this
    }

    fun setPurchaseClass(purchaseClass: Int): ProductQueryBuilder {
        this.purchaseClass = purchaseClass
        return this
    }

    fun setProductIds(productIds: MutableList<String>): ProductQueryBuilder {
        this.productIds = productIds;
        // A non-empty list switches the query from all products to these ids; an empty list leaves
        // allProducts as it was, and no setter turns it back to true.
        if (productIds.isNotEmpty()) { allProducts = false }
        return this
    }

    fun setForceRefresh(forceRefresh: Boolean): ProductQueryBuilder {
        this.forceRefresh = forceRefresh
        return this
    }

    fun getPurchaseClass(): Int {
        return purchaseClass
    }

    fun getPayType(): Int? {
        return payType
    }

    fun getProductIds(): MutableList<String>? {
        return productIds
    }

    fun joinProductIds(): String? {
        // Returns null for a missing or empty list rather than an empty string; for example ["a",
        // "b"] gives "a,b".
        return productIds?.takeIf { it.isNotEmpty() }?.joinToString(",")
    }

    fun getShowToast(): Boolean {
        return showToast
    }

    fun getAllProducts(): Boolean {
        return allProducts
    }

    fun getShowLoadDialog(): Boolean {
        return showLoadDialog
    }

    fun getIncludeHistory(): Boolean {
        return includeHistory
    }

    fun getEnabled(): Boolean {
        return enabled
    }

    companion object {
        fun resolvePurchaseClass(): Int {
            val costConfigFactory = AppConfigHolder.getInstance().purchaseState()
            // The first matching case wins, so order matters: if usesOneTimePurchase and
            // usesSamsungPurchase are both true, the result is 16 when the user hasOneTimePurchase
            // and 32 otherwise.
            return when {

                costConfigFactory.getPayConfig().isOneTimePaypalEnabled()
                        && costConfigFactory.getPayConfig().usesOneTimePaypalPurchase() -> 64

                costConfigFactory.getUserConfig().hasOneTimePurchase()
                        && costConfigFactory.getPayConfig().usesOneTimePurchase() -> 16

                costConfigFactory.getPayConfig().usesSamsungPurchase() -> 32

                else -> {
                    val payConfig = costConfigFactory.getPayConfig()
                    when {
                        payConfig.usesOneTimePurchase() -> 16
                        payConfig.usesHuaweiPurchase() -> 4
                        payConfig.usesSamsungPurchase() -> 32
                        else -> 2
                    }
                }
            }
        }

        /**
         * The ids are copied into a new mutable list; with no ids the list is empty and
         * allProducts stays true.
         */
        fun create(vararg reqProductID: String): ProductQueryBuilder {
            val builder = ProductQueryBuilder()
            builder.setPurchaseClass(resolvePurchaseClass())
            builder.setProductIds(reqProductID.toMutableList())
            builder.setShowToast(true)
            return builder
        }
    }
}
