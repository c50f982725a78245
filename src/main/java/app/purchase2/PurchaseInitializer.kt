package app.purchase2

/**
 * A purchase module (registered in META-INF/services), registered at start by its pay method bit.
 */
interface PurchaseInitializer {
    val payMethod: Int
}
