/*
 * Wraps membership calls in small use cases. Product loading is a flow of results, while
 * membership refresh and restore are suspend calls to the shared stores.
 */
package membership

import account.session.AccountService
import app.payment.PurchaseRegistry
import com.ralbenex.accountservices.logic.MemDataStore
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

sealed class LoadProductsResult {
    object Loading : LoadProductsResult()
    data class Success(val products: List<ProductDataV2>, val isLoading: Boolean) : LoadProductsResult()
    data class Error(val message: String?) : LoadProductsResult()
}

/** 商品加载：显示加载框时先给缓存，再给服务端结果 */
class LoadProductsUseCase {
    /**
     * Emits Loading first. The cached list with isLoading true follows, but only when the request
     * asks for a load dialog and the cache has an entry. Last comes the fetched list with
     * isLoading false, or an Error with the failure's message. A collector may see Loading, then
     * Success(cached, true), then Success(fresh, false).
     */
    fun load(req: ProductQueryBuilder): Flow<LoadProductsResult> = flow {
        emit(LoadProductsResult.Loading)
        if (req.getShowLoadDialog()) {
            PurchaseRegistry.queryCached(req.getPurchaseClass(), req.getPayType(), req.joinProductIds())
                ?.let { emit(LoadProductsResult.Success(it, true)) }
        }
        PurchaseRegistry.fetchProducts(req)
            .onSuccess { emit(LoadProductsResult.Success(it, false)) }
            .onFailure { emit(LoadProductsResult.Error(it.message)) }
    }
}

class RefreshMembershipUseCase {
    suspend fun refresh() = MemDataStore.syncState()

    suspend fun refreshNow() = MemDataStore.syncState()
}

class RestoreMembershipUseCase {
    suspend fun restore() = AccountService.getInstance().refreshSession()
}
