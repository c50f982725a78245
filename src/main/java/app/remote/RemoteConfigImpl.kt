/*
 * Implements IRemoteConfig on top of RemoteConfigManager. init fetches the remote config and the
 * app config on an IO thread. Most properties then read the manager's stored beans on each access
 * and fall back to a default when any level of the chain is missing. Results reach the caller
 * through callbacks run in the given scope.
 */
package app.remote

import app.account.AppConfigHolder
import com.ralbenex.accountservices.interfaces.IRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The remote config (META-INF/services) that SdkInitializer loads at start: the member page and
 * product settings from the remote config server, and the rating prompt's config.
 */
class RemoteConfigImpl : IRemoteConfig {
    private val manager = RemoteConfigManager()
    private val packageID get() = AppConfigHolder.getInstance().context().packageName
    private val memUi get() = manager.remoteBean?.data?.memUIConfig
    private val discount get() = manager.appConfigBean?.data?.uninstallMenuDiscount

    override val baseRoot get() = manager.remoteBean?.data?.baseRoot
    override val isQueryAppConfig = true
    /**
     * Each getter walks the nullable chain afresh, so before init finishes these return their
     * fallbacks: autoOpen 1, back button visible, and no discount.
     */
    override val memAutoOpen get() = memUi?.autoOpen ?: 1
    override val memBackBtnVisible get() = memUi?.backBtnVisible ?: true
    override val isUninstallMenuDiscount get() = discount != null
    override val uninstallMenuDiscount get() = discount?.discount
    override val uninstallMenuDiscountProductId get() = discount?.discountProductId
    override val uninstallMenuDiscountPoint get() = discount?.discountPoint
    override val consumeUmengPayType get() = manager.appConfigBean?.data?.payConfig?.consumeUmengPayType ?: ""
    override val loginBeforeMemPage get() = memUi?.loginBeforeMemPage ?: false
    override val splashSubscriptionSwitch get() = manager.appConfigBean?.data?.splashSubscriptionConfig?.splashSubscriptionSwitch ?: false
    /**
     * Subscription ids come first, then prepaid ones. A missing list counts as empty, so with
     * neither configured the result is an empty list.
     */
    override val hwAllPds get() = hwSubPds.orEmpty() + hwPrePds.orEmpty()
    override val hwSubPds get() = memUi?.huaweiProductConfig?.subPds?.mapNotNull { it.product_id }
    override val hwPrePds get() = memUi?.huaweiProductConfig?.prePds?.mapNotNull { it.product_id }

    override fun init(appName: String, channelName: String, isDomestic: Boolean, scope: CoroutineScope, callBack: ((Boolean) -> Unit)?) {
        manager.cacheEnabled = true
        scope.launch {
            // An exception from either fetch is caught and reported as false, so a failing
            // fetchAppConfig turns a successful hasRemoteConfig into false. The value
            // fetchAppConfig returns is not used.
            val success = withContext(Dispatchers.IO) {
                runCatching {
                    manager.hasRemoteConfig(packageID, appName).also {
                        if (isQueryAppConfig) manager.fetchAppConfig(packageID, appName, channelName, null)
                    }
                }.getOrDefault(false)
            }
            // Runs back in the scope's context after the IO work and passes the hasRemoteConfig
            // result.
            callBack?.invoke(success)
        }
    }

    override fun initGoodReputation(appName: String, scope: CoroutineScope, callBack: ((String) -> Unit)?) {
        scope.launch {
            // A failed fetch or a null answer reaches the callback as an empty string.
            val json = withContext(Dispatchers.IO) { runCatching { manager.fetchGood(packageID) }.getOrNull() }
            callBack?.invoke(json.orEmpty())
        }
    }
}
