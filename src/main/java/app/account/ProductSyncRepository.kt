/*
 * Fetches product lists from OrderRepository, filters them, optionally marks products whose offer
 * was already used, and caches the result. In fetchProducts, the query is chosen by ids or by pay
 * type, and the returned items are filtered. When the request is enabled, updateProductOffers
 * reloads records into ProductOfferCache.offerMap before marking. Finally, saveProducts writes the
 * list to ProductCache. All implementers share that one map through the companion object.
 */
package app.account

import accountservices.network.OrderRepository
import app.product.ProductCache
import app.purchase2.PurchaseInitializer
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.moudle.v2.ProductModel
import com.ralbenex.accountservices.moudle.v2.RecordData
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder
import com.blankj.utilcode.util.GsonUtils
import app.log.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * 商品数据同步封装类，提供从远程加载(含优惠已用标记)及带缓存写入的统一拉取流程。
 *
 * 缓存策略：
 * - 写入：fetchProducts 在 includeHistory == false 时写入缓存。
 * - 读取：通过 readProducts 读取。
 */
interface ProductSyncRepository : PurchaseInitializer {
    companion object ProductOfferCache {
        /**
         * Volatile because loadRecordsMap replaces the whole map reference, so readers see either
         * the old map or the new complete one. The map stays null until a load succeeds.
         */
        @Volatile
        var offerMap: ConcurrentHashMap<String, RecordData?>? = null
    }

    /*
     * 加载记录数据（用于标记优惠已用）。
     */
    suspend fun loadRecordsMap() {
        // On failure or null data, the previous map is kept, and it may be null. Records with a
        // null or blank productId are skipped, and for duplicate ids the later record wins.
        val result = OrderRepository.fetchRecords(false)
        if (result.isSuccess) {
            run {
                result.getOrNull()?.let { data ->
                    data.data?.let { srcList ->
                        // 使用线程安全 Map，避免并发读写
                        ConcurrentHashMap<String, RecordData?>().also { map ->
                            srcList.forEach { d ->
                                d.productId?.takeIf { it.isNotBlank() }?.let { pid -> map[pid] = d }
                            }
                            ProductOfferCache.offerMap = map
                        }
                    }
                }
            }
        }
        Logger.log("initUpdateProductData: ${GsonUtils.toJson(ProductOfferCache.offerMap)}")
    }

    /*
     * 更新商品是否被使用过
     */
    suspend fun updateProductOffers(data: List<ProductDataV2>): List<ProductDataV2> {
        return try {
            loadRecordsMap()
            data.forEach { product ->
                val offerMap = ProductOfferCache.offerMap
                // Marks products in place and returns the same list. An exception while loading
                // returns the list unmarked.
                if (offerMap?.containsKey(product.productId) == true) {
                    product.setOfferUsedStatus(1)
                }
            }
            data
        } catch (e: Exception) {
            Logger.log("updateProductData: ${e.message}")
            e.printStackTrace()
            data
        }.also {
            Logger.log("updateProductData: ${GsonUtils.toJson(data)}")
        }
    }

    fun saveProducts(purchaseClass: Int, datas: List<ProductDataV2>, payType: Int?, joinedIds: String?) {
        val sData = GsonUtils.toJson(datas)
        ProductCache.writeCache(purchaseClass, sData, payType, joinedIds)
    }

    override fun readProducts(purchaseClass: Int, payType: Int?, joinedIds: String?): List<ProductDataV2>? {
        return ProductCache.readProducts(purchaseClass, payType, joinedIds)
    }

    override suspend fun fetchProducts(req: ProductQueryBuilder): Result<List<ProductDataV2>> {
        // Ids are used only when the list is non-null and non-empty. A null or empty list falls
        // back to the pay type query.
        val resultData: Result<ProductModel> = req.getProductIds()?.let {
            if (it.isNotEmpty()) {
                OrderRepository.fetchProductsByIds(GsonUtils.toJson(it), req.getEnabled())
            } else {
                OrderRepository.fetchProductsByType(req.getPayType(), req.getEnabled())
            }
        } ?:
        OrderRepository.fetchProductsByType(req.getPayType(), req.getEnabled())

        if (resultData.isFailure) {
            val exception = resultData.exceptionOrNull()
            // A failure that carries no exception is reported with a generic one.
            return Result.failure(exception ?: Exception("unknown exception"))
        }
        val data = mutableListOf<ProductDataV2>()
        resultData.getOrNull()?.data?.forEach {
            // With getAllProducts true, only items whose isShow is true are kept; otherwise every
            // returned item is kept. A success with null data gives an empty list.
            if (req.getAllProducts()) {
                if (it.isShow()) {
                    data.add(it)
                }
            } else {
                data.add(it)
            }
        }

        // 标记是否优惠已用
        if (req.getEnabled()) {
            // The return value is ignored because updateProductOffers changes the products in
            // place.
            updateProductOffers(data)
        }

        // 缓存写入
        if (!req.getIncludeHistory()) {
            // The cache key is purchase class, pay type and joined ids, the same parts
            // readProducts uses. An empty list is cached too.
            saveProducts(req.getPurchaseClass(), data, req.getPayType(), req.joinProductIds())
        }

        return Result.success(data)
    }
}
