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
}
