package app.account

/**
 * The pay methods registered at start (SdkInitializer, PurchaseDispatcher), one bit each; a store
 * counts as supported and enabled when its pay channel is registered.
 */
class PurchaseState {
    var state = 0

    fun flags() = state

    fun setFlags(flags: Int) {
        state = flags
    }

    private fun has(id: Int) = state and (1 shl id) != 0

    fun getStoreConfig() = this
    fun getPayConfig() = this
    fun getUserConfig() = this
    fun supportsOneTime() = has(7)
    fun isOneTimeEnabled() = has(7)
    fun supportsHuaweiSub() = has(3)
    fun isHuaweiSubEnabled() = has(3)
    fun supportsGalaxySub() = has(5)
    fun isGalaxySubEnabled() = has(5)
    fun supportsPaypalSub() = has(4)
    fun isPaypalSubEnabled() = has(4)
    fun supportsOneTimePaypal() = has(9)
    fun isOneTimePaypalEnabled() = has(9)
    fun isAliPay() = has(1)
    fun isWeChatPay() = has(2)
    fun isOtherStore() = has(3)
    fun isXiaomiPay() = has(4)
    fun isHuaweiPay() = has(5)
    fun isPlayStore() = has(7)
    fun isGoogle() = has(9)
    fun isPayAllowed() = has(10)
    fun hasOneTimePurchase() = has(7)
    fun usesOneTimePurchase() = has(7)
    fun usesHuaweiPurchase() = has(3)
    fun usesSamsungPurchase() = has(5)
    fun usesOneTimePaypalPurchase() = has(9)
}
