package memview

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.ralbenex.accountservices.proxy.req.ProductQueryBuilder

/**
 * A page's hooks into MemViewController's product list; by default they change nothing.
 */
interface ProductInfoReqUpdate {
    /** True when the page handled the click itself. */
    fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int, product: ProductDataV2?) = false

    fun transformList(list: MutableList<ProductDataV2>): MutableList<ProductDataV2>? = list

    /** True keeps the list shown before. */
    fun shouldSkip(list: List<ProductDataV2>?) = false

    fun onQueryChanged(query: ProductQueryBuilder) {}
}
