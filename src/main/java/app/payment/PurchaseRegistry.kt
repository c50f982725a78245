package app.payment

import app.purchase2.PurchaseInitializer

/**
 * The purchase modules registered at start, by pay method.
 */
object PurchaseRegistry {
    private val modules = linkedMapOf<Int, PurchaseInitializer>()

    fun register(module: PurchaseInitializer) {
        modules[module.payMethod] = module
    }
}
