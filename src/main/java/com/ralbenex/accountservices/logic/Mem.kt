/*
 * Opens the member page or the splash subscription page, and routes callers by the two branches
 * that JniLib.m reports. openMemWithSource picks the page from the memory config and the remote
 * switch. createMemIntent prefers the uninstall-discount activity when MemDataStore enables it.
 * Intent builders throw when the required activity or config is absent.
 */
package com.ralbenex.accountservices.logic

import android.content.Context
import android.content.Intent
import app.account.AppConfigHolder
import app.config.AppConfig2
import com.ralbenex.accountservices.JniLib
import com.ralbenex.commonbase.utils.resumeSafely
import com.ralbenex.commonbase.utils.resumeWithExceptionSafely
import kotlinx.coroutines.suspendCancellableCoroutine

class Mem {
    /**
     * 会员活动来源标记
     */
    var fromSourcePage: String = ""

    companion object {
        private var instance: Mem? = null
        /**
         * Same double-checked lazy singleton as Login.
         */
        fun getInstance(): Mem {
            if (instance == null) {
                synchronized(Mem::class.java) {
                    if (instance == null) instance = Mem()
                }
            }
            return instance!!
        }

        fun openMem(context: Context) {
            // Auto-opening happens only in the no branch; the yes branch does nothing.
            JniLib.m(
                context,
                no = {
                    // 检查自动开启会员
                    val autoOpenType = AppConfigHolder.getInstance().getRemoteConfig()?.memAutoOpen
                    if (autoOpenType != null) {
                        // For example, with value 2 and a launch count of 1 nothing opens, and
                        // with a count of 3 the page opens as "AutoEnter". A missing remote config
                        // or value falls through to the default, which has no source.
                        when (autoOpenType) {
                            1 -> {
                                openMemWithSource(context, "AutoEnter")
                            }

                            2 -> {
                                if (AppConfig2.getLaunchCount() > 1) {
                                    openMemWithSource(context, "AutoEnter")
                                }
                            }

                            else -> {

                            }
                        }
                    } else {
                        // 走默认逻辑
                        openMemWithSource(context)
                    }
                },
                yes = {}
            )
        }

        /**
         * 协程方式的打开会员的实现
         * @param context 上下文
         */
        suspend fun mem(context: Context): Boolean = suspendCancellableCoroutine {
            // An exception thrown while making the call resumes the coroutine with that exception
            // instead of leaving it suspended.
            try {
                JniLib.m(
                    context,
                    no = {
                        it.resumeSafely(false)
                    }, yes = {
                        it.resumeSafely(true)
                    }
                )
            } catch (e: Exception) {
                it.resumeWithExceptionSafely(e)
            }

        }

        /**
         * 会员走onAuthorized，非会员走onUnauthorized
         */
        fun checkMember(context: Context, onAuthorized: () -> Unit, onUnauthorized: () -> Unit) {
            JniLib.m(context, no = onUnauthorized, yes = onAuthorized)
        }

        fun openMemWithSource(context: Context, fromSourcePage: String? = null) {
            val config = AppConfigHolder.getInstance().getMemConfig()
            // A configured splash subscription takes precedence over the member page while the
            // remote config's switch is on; without a source it is tagged "SplashSubscription".
            val switchOn = AppConfigHolder.getInstance().getRemoteConfig()?.splashSubscriptionSwitch == true
            // The splash page needs all three conditions: an activity, a splash config and the
            // switch set to true. A null remote config counts as off.
            if (config.getActivity() != null && config.splashSubscriptionConfig != null && switchOn) {
                context.openSplashSubscriptionWithSource(fromSourcePage ?: "SplashSubscription")
                return
            }
            // With no source and no splash page, the plain member page opens without a source tag.
            if (fromSourcePage == null) {
                context.openMem()
                return
            }
            context.openMemWithSource(fromSourcePage)
        }
    }


    /**
     * 获取会员页Intent
     */
    fun createMemIntent(context: Context): Intent {
        // If discounts are enabled but no discount activity is set, it falls back to the regular
        // member activity, which must be configured or this throws.
        if (MemDataStore.isUninstallDiscountEnabled()) {
            val intent = createCustomMemIntent(context)
            intent?.let { return it }
        }
        val activityClass =
            AppConfigHolder.getInstance().getMemConfig().getMemActivity()
                ?: throw NullPointerException("memActivity is null, please set memActivity in MemConfig ")
        return Intent(context, activityClass)
    }

    /**
     * 获取开屏订阅页面的intent
     * @param context 上下文
     * @return 开屏订阅页面的intent
     */
    internal fun createSplashSubscriptionIntent(context: Context): Intent {
        val config = AppConfigHolder.getInstance().getMemConfig()
        // Both the config and its activity must be present, or this throws IllegalStateException
        // instead of returning an intent.
        if (config.splashSubscriptionConfig == null) {
            throw IllegalStateException("splashSubscriptionConfig is null, please configure it in MemConfig")
        }
        val activityClass = config.getActivity()
            ?: throw IllegalStateException("splashSubscriptionActivity is null, please configure it in MemConfig")
        return Intent(context, activityClass)
    }

    private fun createCustomMemIntent(context: Context): Intent? {
        val instance = AppConfigHolder.getInstance().getMemConfig()
        instance.getUninstallMenuDiscountMemActivity()?.let {
            return Intent(context, it)
        }
        return null
    }
}
