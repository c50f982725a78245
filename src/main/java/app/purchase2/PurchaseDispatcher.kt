/*
 * Routes a purchase to a pay channel registered under its id, and is itself a PayChannel with id
 * 0. registerProxy fills the shared map and sets the channel's bit in PurchaseState.state.
 * startPurchase remembers the chosen id so that onDestroy reaches that same channel.
 */
package app.purchase2

import android.util.SparseArray
import androidx.activity.ComponentActivity
import app.account.PurchaseState
import com.ralbenex.accountservices.proxy.req.PurchaseReq
import app.log.Logger

/**
 * 支付通道分发器。
 */
internal class PurchaseDispatcher : PayChannel {

	var payMethod = 0

	companion object {
		private val proxies = SparseArray<PayChannel?>()
		private val lazyInstance = lazy { PurchaseDispatcher() }
		val instance: PurchaseDispatcher get() = lazyInstance.value
	}

	fun registerProxy(proxy: PayChannel, moduleConfig: PurchaseState) {
		proxies.put(proxy.id(), proxy)
		// Each registration ORs in bit 1 shl id: state 0 with id 2 gives 4, then id 3 gives 12.
		moduleConfig.state = moduleConfig.state.let { state ->
			if (state == 0) {
				1 shl proxy.id()
			} else {
				state or (1 shl proxy.id())
			}
		}
	}

	override fun id() = 0

	override fun startPurchase(activity: ComponentActivity, purchaseReq: PurchaseReq, callback: PurchaseCallback) {
		// Pay method 8 is served by channel 1.
		val payMethod = if (purchaseReq.getPayMethod() == 8) 1 else purchaseReq.getPayMethod()
		Logger.d("purchaseReq = $payMethod  ${proxies.get(payMethod)}")
		val payChannel: PayChannel? = proxies.get(payMethod)
		if (payChannel != null) {
			payChannel.startPurchase(activity, purchaseReq, callback)
			this.payMethod = payMethod
		} else {
			// With no channel, payMethod keeps its earlier value.
			callback.onResult(PurchaseResult.UnknownResult())
		}
	}

	override fun onDestroy() {
		val payChannel: PayChannel? = proxies.get(this.payMethod)
		payChannel?.onDestroy()
	}
}
