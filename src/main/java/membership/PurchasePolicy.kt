/*
 * Lets a membership page adjust the product request, order, state, selection, payment method and
 * back handling. Every method has a do-nothing default, so a page overrides only what it needs.
 */
package membership

import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import memstate.MemUiState

/**
 * 会员页的商品与购买策略，默认不做任何调整。
 */
interface PurchasePolicy {
    fun prepareRequest(req: ProductQueryBuilder) {}
    fun sortProducts(raw: List<ProductDataV2>): List<ProductDataV2> = raw
    fun resolveState(state: MemUiState, products: List<ProductDataV2>): MemUiState? = null
    /**
     * getOrNull gives null for an index of -1 or past the end, and null products give null too.
     */
    fun currentProduct(state: MemUiState): ProductDataV2? = state.products?.getOrNull(state.selectedIndex)
    fun resolvePayMethod(product: ProductDataV2): Int? = null
    fun shouldBlockSelection(index: Int, product: ProductDataV2, state: MemUiState): Boolean = false
    fun handleBack(): Boolean = false
}

object PurchasePolicyDefaults {
    val DEFAULT: PurchasePolicy = object : PurchasePolicy {}
}
