/*
 * Wraps a new PurchaseHandler in delegating objects and registers the wrapper, so each result
 * reported through startPurchase is appended to a list before the caller's own callback gets it.
 * The list is returned at once and fills as purchases finish.
 */
package com.ralbenex.bookkeeping

import androidx.activity.ComponentActivity
import app.payment.PurchaseRegistry
import app.purchase.PurchaseHandler
import app.purchase2.PurchaseCallback
import app.purchase2.PurchaseInitializer
import app.purchase2.PurchaseResult
import com.ralbenex.accountservices.proxy.req.PurchaseReq

/** Registers the app's purchase module again (after initSdk) so that the results it reports to the pages are kept. */
fun recordPurchaseResults(): List<PurchaseResult> {
    val results = mutableListOf<PurchaseResult>()
    val module = PurchaseHandler()
    // Delegation forwards every other PurchaseInitializer member to the module; only startPurchase
    // is overridden.
    PurchaseRegistry.register(object : PurchaseInitializer by module {
        override fun startPurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallback) =
            module.startPurchase(activity, purchaseReq, object : PurchaseCallback by callback {
                override fun onResult(result: PurchaseResult) {
                    results += result
                    callback.onResult(result)
                }
            })
    })
    return results
}
