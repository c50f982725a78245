/*
 * Loads product data for observers through LiveData. One launched coroutine may first post a
 * cached list, then always fetches fresh data, replacing the list on success or setting an error
 * flag on failure. Both LiveData objects are handed out mutable through their getters.
 */
package com.ralbenex.accountservices.logic.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import app.payment.PurchaseRegistry
import kotlinx.coroutines.launch

class PurchaseViewModel : ViewModel() {

    private val productInfo = MutableLiveData<List<ProductDataV2>?>()

    private val purchaseError = MutableLiveData<Boolean>()


    fun getProductInfo(): MutableLiveData<List<ProductDataV2>?> {
        return productInfo
    }

    fun getPurchaseError(): MutableLiveData<Boolean> {
        return purchaseError
    }



    fun loadProductInfo( productInfoReq: ProductQueryBuilder) {
        viewModelScope.launch {

            // 如果需要展示加载Dialog，优先获取一次本地缓存
            if (productInfoReq.getShowLoadDialog()) {
                // A null cache result leaves the current value unchanged, so observers then see
                // only the fetched list.
                val cacheResult = PurchaseRegistry.queryCached(
                    productInfoReq.getPurchaseClass(),
                    productInfoReq.getPayType(),
                    productInfoReq.joinProductIds()
                )
                cacheResult?.let {
                    productInfo.value = it
                }
            }
            // 一律都更新一次
            val queryResult = PurchaseRegistry.fetchProducts(productInfoReq)
            // Setting value directly is fine here because viewModelScope runs on the main thread.
            queryResult.onSuccess {
                productInfo.value = it
            }.onFailure { e ->
                purchaseError.value = true
            }

        }

    }
}
