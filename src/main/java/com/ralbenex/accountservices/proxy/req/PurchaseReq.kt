/*
 * Carries the details of one purchase request: product id, name and price, the pay method, price
 * type, payload, display flags and nullable product and order data, all set through chained
 * setters that return the same instance. The companion's create reads the app-wide purchase state
 * to choose a pay method, fills the product fields, turns on toast and loading dialog and sets the
 * price type to 0. getPurchaseClassV2 then converts the stored pay method into a purchase class
 * code. The class is Parcelable, with its own CREATOR in the companion.
 */
package com.ralbenex.accountservices.proxy.req

import android.os.Parcel
import android.os.Parcelable
import com.ralbenex.accountservices.moudle.v2.OrderData
import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import app.account.AppConfigHolder
import kotlin.reflect.KFunction0

/**
 * 请求对象
 */

open class PurchaseReq : Parcelable {

    /**
     *  productId : 商品 productId
     *  productPrice: 商品价格
     *
     *  payMethod: 购买方式
     *
     *  developerPayload: 开发者载荷
     *
     *  showLoadDialog：是否显示加载框
     *  showToast: 是否显示吐司
     *
     */
    private var productId: String = ""
    private var productName: String = ""
    /**
     * Backing value for productPrice; setProductPrice has to run before the first read of
     * productPrice, or the cached price stays 0.0.
     */
    private var _productPrice: Double = 0.0

    // 首次读取后缓存，之后的 setProductPrice 不再影响此值
    val productPrice: Double by lazy { _productPrice }


    private var showLoadDialog: Boolean = false
    private var showToast: Boolean = false


    private var payMethod: Int = 0
    /**
     * Defaults to 2; create overrides it with 0.
     */
    private var priceType: Int = 2
    private var payType: Int? = null
    private var developerPayload: String = ""


    private var isManagedGoods = true
    private var productDataV2: ProductDataV2? = null
    private var orderDataV2: OrderData? = null

    fun getProductId() = productId

    @Deprecated("")
    fun getPurchaseClass(): KFunction0<Int> {
        return this::getPurchaseClassV2
    }

    fun getPurchaseClassV2(): Int {
        // Maps the stored pay method to a purchase class, and unlisted methods fall to 2. For
        // example, create can store 3, 5, 4 or 1, which give 4, 2, 2 and 2, while 7 gives 16 and 9
        // gives 64.
        return when (payMethod) {
            0 -> 1
            3 -> 4
            7 -> 16
            8 -> 32
            9 -> 64
            else -> 2
        }
    }

    fun setProductId(productId: String): PurchaseReq {
        this.productId = productId
        return this
    }

    fun setProductName(productName: String): PurchaseReq {
        this.productName = productName
        return this
    }

    fun setProductPrice(productPrice: Double): PurchaseReq {
        _productPrice = productPrice
        return this
    }


    fun getPriceType(): Int {
        return priceType
    }

    fun getPayType(): Int? {
        return payType
    }


    fun getProductName(): String {
        return productName
    }


    fun getDeveloperPayload(): String {
        return developerPayload
    }


    fun getPayMethod(): Int {
        return payMethod
    }

    fun getShowLoadDialog(): Boolean {
        return showLoadDialog
    }

    fun getShowToast(): Boolean {
        return showToast
    }

    fun setDeveloperPayload(developerPayload: String): PurchaseReq {
        this.developerPayload = developerPayload
        return this
    }

    fun setPayMethod(payMethod: Int): PurchaseReq {
        this.payMethod = payMethod
        return this
    }

    fun setShowLoadDialog(showLoadDialog: Boolean): PurchaseReq {
        this.showLoadDialog = showLoadDialog
        return this
    }

    fun setShowToast(showToast: Boolean): PurchaseReq {
        this.showToast = showToast
        return this
    }

    fun setPriceType(priceType: Int): PurchaseReq {
        this.priceType = priceType
        return this
    }

    fun setPayType(payType: Int): PurchaseReq {
        this.payType = payType
        return this
    }

    fun getOrderDataV2(): OrderData? {
        return orderDataV2
    }

    fun setOrderDataV2(orderData: OrderData): PurchaseReq {
        orderDataV2 = orderData
        return this
    }

    fun getProductDataV2(): ProductDataV2? {
        return productDataV2
    }

    fun setProductDataV2(productDataV2: ProductDataV2): PurchaseReq {
        this.productDataV2 = productDataV2
        return this
    }

    /**
     * 序列化
     */


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PurchaseReq> {
            override fun createFromParcel(parcel: Parcel): PurchaseReq {
                parcel.readInt()
                return PurchaseReq()
            }

            override fun newArray(size: Int): Array<PurchaseReq?> {
                return arrayOfNulls(size)
            }
        }


        @JvmStatic
        fun createConsumablesReq(
            productId: String,
            productName: String,
            price: Double
        ): PurchaseReq {
            // Java callers reach this through @JvmStatic; it delegates to create with the same
            // arguments.
            return create(productId, productName, price)
        }

        fun create(productId: String, productName: String, price: Double): PurchaseReq {
            val req = PurchaseReq()
            val configFactory = AppConfigHolder.getInstance().purchaseState()
            // Each case needs both the store support and the pay config switch, and the first pair
            // that holds decides the pay method: when one-time purchase and the Huawei
            // subscription are both available the result is 7, and if no pair holds it is 1.
            req.setPayMethod(
                when {
                    configFactory.getStoreConfig().supportsOneTime()
                            && configFactory.getPayConfig().isOneTimeEnabled() -> 7
                    configFactory.getStoreConfig().supportsHuaweiSub()
                            && configFactory.getPayConfig().isHuaweiSubEnabled() -> 3
                    configFactory.getStoreConfig().supportsGalaxySub()
                            && configFactory.getPayConfig().isGalaxySubEnabled() -> 5
                    configFactory.getStoreConfig().supportsPaypalSub()
                            && configFactory.getPayConfig().isPaypalSubEnabled() -> 4
                    configFactory.getStoreConfig().supportsOneTimePaypal()
                            && configFactory.getPayConfig().isOneTimePaypalEnabled() -> 9
                    else -> 1
                }
            )
            req.setShowToast(true)
            req.setShowLoadDialog(true)
            req.setProductId(productId)
            req.setProductName(productName)
            req.setProductPrice(price)
            // Price type 0 replaces the default of 2 for every request made here.
            req.setPriceType(0)
            return req

        }
    }


}
