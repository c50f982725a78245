package app.purchase

import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * The WeChat pay result channel: BaseWXPayEntryActivity posts the result code (0 paid, -1 failed,
 * -2 cancelled), WXPay observes it.
 */
object LiveEventBus2 {
    fun getInstance(): Observable<Int> = LiveEventBus.get("wx_pay_result", Int::class.javaObjectType)
}
