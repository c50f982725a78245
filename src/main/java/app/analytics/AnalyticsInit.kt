package app.analytics

import android.app.Application
import app.account.AppConfigHolder
import app.log.Logger
import com.ralbenex.analytics.buriedpoint.BuriedPoint

/**
 * Starts the app's event reporting: each launch is logged with its channel.
 */
object AnalyticsInit {
    fun init(app: Application) {
        Logger.info("analytics init", app.packageName, AppConfigHolder.getInstance().getChannelConfig().channel)
    }

    fun getBuriedPoint(name: String, extra: Any?) = BuriedPoint(name)

    private val pending = mutableListOf<String>()

    /** An order made for a purchase, reported at the next [flush]. */
    fun log(uid: String, orderNo: String, subject: String, price: String) = synchronized(pending) {
        pending += "order uid=$uid orderNo=$orderNo subject=$subject price=$price"
    }

    fun flush() = synchronized(pending) {
        pending.forEach { Logger.info("analytics", it) }
        pending.clear()
    }
}
