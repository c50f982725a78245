package com.ralbenex.accountservices.moudle.v2

/**
 * A product offered by the server (/api/member/products). An item without productId is a
 * placeholder shown while the list loads.
 */
data class ProductDataV2(
    var productId: String? = null,
    var productType: Int = 0,
    var pid: String? = null,
    var subject: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var desc: String? = null,
    var supDesc: String? = null,
    var buttonDesc: String? = null,
    var price: Double = 0.0,
    var payType: Int? = null,
    var isSub: Boolean = false,
    var isHasDiscount: Boolean = false,
    var discount: Discount? = null,
    var show: Boolean = true,
    var offerUsed: Int = 0,
) {
    data class Discount(var supDesc: String? = null, var discountDesc: String? = null, var buttonDesc: String? = null)

    fun isEmpty() = productId == null

    fun isShow() = show

    fun setOfferUsedStatus(status: Int) {
        offerUsed = status
    }
}
