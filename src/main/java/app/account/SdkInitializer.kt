/*
 * Drives a two-step startup: init2 sets up the host context, MMKV storage, every registered IInit,
 * analytics and purchase channels, then loads remote config unless the host is local-only, and
 * agreePrivacy finishes the work that waits for user consent. Each step runs at most once per
 * instance, guarded by its own AtomicBoolean, and agreePrivacy throws if init2 has not started.
 * Implementations are found through ServiceLoaderUtils, so which IInit, purchase and remote-config
 * services run depends on what is registered. The grade dialog from the remote reputation callback
 * is either started at once or parked in pendingAction until consent arrives.
 */
package app.account

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ralbenex.accountservices.JniLib
import com.ralbenex.accountservices.interfaces.IInit
import com.ralbenex.accountservices.interfaces.IRemoteConfig
import com.tencent.mmkv.MMKV
import app.grade.GradeHelper
import app.purchase2.PayChannel
import app.purchase2.PurchaseDispatcher
import app.purchase2.PurchaseInitializer
import app.payment.PurchaseRegistry
import app.config.AppConfig2
import app.storage.MmkvRegistry
import app.log.Logger
import app.util.ServiceLoaderUtils
import app.analytics.AnalyticsInit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * SDK initialization orchestrator:
 * storage, SDKs, analytics, purchases, remote config, native init.
 */
class SdkInitializer(
    private val host: AppConfigHolder,
    private val privacyManager: AccountConfig,
) {

    /**
     * Flipped by init2's compareAndSet, so a second call, even from another thread, returns
     * without redoing setup.
     */
    private val initStarted = AtomicBoolean(false)
    /**
     * Read by the reputation callback to decide whether the grade dialog may start now or must
     * wait for agreePrivacy.
     */
    private val privacyAgreed = AtomicBoolean(false)
    var remoteConfig: IRemoteConfig? = null
        private set

    // Pending actions waiting for privacy agreement
    private var pendingAction: (() -> Unit)? = null

    /**
     * Phase 1: Initialize storage, SDKs, analytics, purchases.
     * Remote config is loaded unless the host is local-only.
     */
    fun init2(
        context: Context,
        callBack: ((Boolean) -> Unit)?,
        callBackGoodReputation: ((String) -> Unit)?
    ) {
        if (!initStarted.compareAndSet(false, true)) return

        Logger.info("start as init ")

        // Only an Application context is accepted; anything else throws before any setup step
        // runs.
        val app = context.applicationContext as? Application
            ?: throw IllegalArgumentException("AccountConfig.init() requires an Application context")
        val privacyName = privacyManager.getPrivacyName()

        host.initContext(app)

        // Storage is set up before the other steps, so AppConfig2 already has its MMKV-backed
        // registry when they run.
        initStorage(app)
        initSdks(app)
        AnalyticsInit.init(app)
        initPurchases()

        privacyManager.initConfig(app, privacyName)

        // Local-only hosts skip remote config, leaving remoteConfig null, and this class then
        // never invokes callBack or callBackGoodReputation.
        if (!host.isLocalOnly()) {
            loadRemoteConfig(privacyName, callBack, callBackGoodReputation)
        }

        JniLib.openNative(app)
        Logger.info("init success ")
    }

    /**
     * Phase 2: Complete initialization after privacy agreement.
     */
    fun agreePrivacy(application: Application) {
        if (!privacyAgreed.compareAndSet(false, true)) return

        // Checked after privacyAgreed is set, so a call before init2 throws and any later call
        // returns early at the line above.
        if (!initStarted.get()) {
            throw RuntimeException("Call order incorrect, please call init() first!!!!")
        }

        // Runs the deferred grade dialog task if the reputation callback arrived before consent.
        pendingAction?.invoke()
        ServiceLoaderUtils.load(IInit::class.java).forEach {
            it.needAgreePrivacyInit(application)
        }

        JniLib.agreeToPrivacy(application)

        // Cache device info when it is still empty
        if (AppConfig2.accountType == 1 || AppConfig2.accountType == 4) {
            if (AppConfig2.deviceModel.isNullOrEmpty()) {
                // The value joins manufacturer and model with a pipe, e.g. manufacturer "M" and
                // model "X1" give "M|X1".
                AppConfig2.deviceModel = "${com.blankj.utilcode.util.DeviceUtils.getManufacturer()}|${com.blankj.utilcode.util.DeviceUtils.getModel()}"
            }
        }

        Logger.infoAll("mac->${AppConfig2.macAddress}", "androidID->${AppConfig2.androidId}", "deviceModel->${AppConfig2.deviceModel}")
        Logger.info("init after agree privacy")
    }

    fun initActivity(activity: Activity) {
        Logger.info("activity init")
        ServiceLoaderUtils.load(IInit::class.java).forEach { it.init(activity) }
    }

    /**
     * Asks each IInit in load order and stops at the first whose checkUpdateApp returns true; this
     * method never calls callback itself.
     */
    fun checkAppUpdate(activity: ComponentActivity, silent: Boolean, callback: (VersionInfo?) -> Unit) {
        Logger.info("checkAppUpdate")
        for (init in ServiceLoaderUtils.load(IInit::class.java)) {
            if (init.checkUpdateApp(activity, silent, callback)) break
        }
    }

    // ===== Private init steps =====

    private fun initStorage(context: Application) {
        MMKV.initialize(context)
        AppConfig2.setStorage(MmkvRegistry())
    }

    private fun initSdks(context: Application) {
        ServiceLoaderUtils.load(IInit::class.java).forEach { it.init(context) }
    }

    /**
     * Each PurchaseInitializer is registered and its payMethod merged into the host's flags with a
     * bitwise or, except that a stored value of exactly 1 is replaced outright. Example: flags 1
     * with payMethod 4 gives 4; flags 2 with payMethod 4 gives 6.
     */
    private fun initPurchases() {
        val config = host.purchaseState()
        ServiceLoaderUtils.load(PurchaseInitializer::class.java).forEach { channel ->
            Logger.info("load purchase init " + channel.payMethod)
            PurchaseRegistry.register(channel)
            val flags = config.flags() or channel.payMethod
            if (config.flags() == 1) {
                config.setFlags(channel.payMethod)
            } else {
                config.setFlags(flags)
            }
        }
        ServiceLoaderUtils.load(PayChannel::class.java).forEach { channel ->
            Logger.infoAll("oppo->4", "huawei->7", "xiaomi->3", "vivo->5", "ali->1", "wx->2")
            Logger.info("load purchase init " + channel.label)
            // Every PayChannel is registered with the dispatcher against the same purchase state
            // object whose flags were set above.
            PurchaseDispatcher.instance.registerProxy(channel, config)
        }
    }

    private fun loadRemoteConfig(
        privacyName: String,
        callBack: ((Boolean) -> Unit)?,
        callBackGoodReputation: ((String) -> Unit)?
    ) {
        // Throws NullPointerException if privacyConfig is still null after initConfig ran in
        // init2.
        val privacyConfig = privacyManager.privacyConfig!!
        val isChinese = privacyManager.isChineseLocale

        // Only the first IRemoteConfig found is used; with none registered, remoteConfig stays
        // null and neither callback fires.
        val iRemoteConfig = ServiceLoaderUtils.load(IRemoteConfig::class.java).firstOrNull() ?: return

        Logger.info("load remote config init ")
        remoteConfig = iRemoteConfig

        Logger.info("channel is " + privacyConfig.channelName + " ")
        // The callback copies non-empty hwSubPds, hwPrePds and hwAllPds lists into the splash page
        // config; any exception there is printed and swallowed, so the IInit notifications and
        // callBack still run with the same success flag.
        iRemoteConfig.init(privacyName, privacyConfig.channelName, isChinese, ProcessLifecycleOwner.get().lifecycleScope) { success ->
            Logger.info("request remote config success " + success)
            try {
                val pageConfig = host.splashPageConfig()
                if (!iRemoteConfig.hwSubPds.isNullOrEmpty()) {
                    Logger.info("has sub pd config")
                    pageConfig.setSponsorList(iRemoteConfig.hwSubPds?.toMutableList())
                }
                if (!iRemoteConfig.hwPrePds.isNullOrEmpty()) {
                    Logger.info("has per pd config")
                    pageConfig.setMemberList(iRemoteConfig.hwPrePds?.toMutableList())
                }
                if (!iRemoteConfig.hwAllPds.isNullOrEmpty()) {
                    pageConfig.setMenuList(iRemoteConfig.hwAllPds?.toMutableList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            ServiceLoaderUtils.load(IInit::class.java).forEach { it.requestRemoteConfig(success) }
            callBack?.invoke(success)
        }

        // The reputation JSON decides whether the grade dialog should appear, and
        // callBackGoodReputation then receives that JSON, with null passed on as an empty string.
        iRemoteConfig.initGoodReputation(privacyName, ProcessLifecycleOwner.get().lifecycleScope) { json ->
            val bean = GradeHelper.initRemoteIsShowGrade(json)
            if (GradeHelper.shouldShowGrade(bean)) {
                // Before consent the dialog task is stored in pendingAction, which agreePrivacy
                // runs once the user agrees.
                if (privacyAgreed.get()) {
                    GradeHelper.startGradeDialogTask(host.context(), bean)
                } else {
                    pendingAction = { ->
                        GradeHelper.startGradeDialogTask(host.context(), bean)
                    }
                }
            }
            Logger.info("request good reputation success ")
            callBackGoodReputation?.invoke(json ?: "")
        }
    }
}
