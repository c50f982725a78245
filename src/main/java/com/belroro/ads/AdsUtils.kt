/*
 * Picks one ad provider from several registered ones, decides from a remotely fetched JSON config
 * whether each kind of ad may appear, and passes banner and open-screen ad requests to the chosen
 * provider. init counts app launches in an MMKV store, reads the install channel from manifest
 * meta-data and registers the provider under its name. pullRemoteConfig fetches the config on a
 * background coroutine, parses it, optionally caches it, and then calls refreshCurrentAds to pick
 * the provider whose name matches the config's adsType. showBanner and showOsAd first ask
 * shouldShowAd, which compares the launch count with per-type start and interval numbers, and only
 * then call the current provider.
 */
package com.belroro.ads

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import config.AdsConfig
import app.ads.config.AdsConfig as RemoteConfig
import app.ads.config.AdsConfigParser as RemoteConfigParser
import app.log.Logger
import com.tencent.mmkv.MMKV
import legacy.LegacyConfig
import network.RemoteConfigFetcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton holding process-wide mutable state; nothing here is synchronized except adsMap, and
 * pullRemoteConfig changes remoteConfig and currentAds from an IO thread.
 */
object AdsUtils {

    /**
     * In the shown code this flag is read only in pullRemoteConfig, where it decides whether
     * registered providers are re-checked and resumed after a successful fetch.
     */
    private var enabled = false

    private var debug = false

    private var channel: String? = null

    private var remoteConfig: RemoteConfig? = null

    /**
     * In-memory guard so the launch counter in loadOpenCounts is bumped only once per process,
     * even if init runs once for each provider.
     */
    var initialized = false

    /**
     * Base for provider implementations; adsConfig must be set, either by init or by
     * initWithConfig, before subclasses read it, or the lateinit access throws.
     */
    abstract class BaseAds :AdProvider{
        val tag = "BaseAds"

        open lateinit var adsConfig : AdsConfig

        /**
         * Private, so it can only be set through the companion's bindLiveData.
         */
        private var liveData : MutableLiveData<Any>?=null

        /**
         * The config is assigned before checkConfig runs, so the default check finds it
         * initialized and logs nothing.
         */
        fun initWithConfig(context: Context,adsConfig: AdsConfig){
            this.adsConfig = adsConfig
            log("-------------adsConfig:$adsConfig"    )
            checkConfig(context)
        }

        override fun onResume() {
            super.onResume()
        }

        /**
         * The default only logs when adsConfig was never assigned; pullRemoteConfig calls it on
         * every registered provider after a fetch, so subclasses can override it to finish their
         * own setup.
         */
        open fun checkConfig(context: Context) {
            if (!::adsConfig.isInitialized) {
                log("-------------请先设置AdsConfig",)
            }
        }

        abstract fun getAdsName(): String

        companion object {
            fun bindLiveData(ads: BaseAds, liveData: MutableLiveData<Any>?) {
                ads.liveData = liveData
            }
        }
    }
    fun setEnabled(set: Boolean) {
        enabled = set
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return enabled
    }

    @JvmStatic
    fun setDebug(set: Boolean) {
        // Turns the shared Logger on or off as well, so file logging through log follows the same
        // switch.
        Logger.getConfig().enabled = set
        debug = set
    }

    @JvmStatic
    fun isDebug(): Boolean {
        return debug
    }

    var logToFile = false

    /**
     * Provider that showBanner and showOsAd delegate to; null means no ad is shown and callers get
     * an error callback.
     */
    private var currentAds: BaseAds? = null

    /**
     * Name of the wanted provider, taken from the first registered provider and later replaced by
     * the remote config's adsType.
     */
    private var currentAdsName = ""

    @JvmStatic
    fun setCurrentAds(baseAds: BaseAds?) {
        this.currentAds = baseAds
    }

    /**
     * Registers one provider; call it once per provider, after MMKV is initialized, because the
     * first call reads and writes the "ads" store. Example: registering "A" then "B" with no
     * remote config leaves A current, since B's name differs from currentAdsName.
     */
    @JvmStatic
    fun init(context: Context, adsConfig: AdsConfig, adsShowUtil: BaseAds, bannerListener: AdBannerView.AdLoadCallback? =null) {
        if (!initialized) {
            loadOpenCounts()
            initialized = true
        }

        if (currentAds ==null){
            currentAds = adsShowUtil
            currentAdsName = adsShowUtil.getAdsName()
        }

        // A later provider that has the same name as the current one replaces it as the active
        // instance.
        if (currentAdsName == adsShowUtil.getAdsName()) {
            currentAds = adsShowUtil
        }

        initChannel(context)
        adsShowUtil.adsConfig = adsConfig

        // Keyed by getAdsName, so a second provider with the same name overwrites the first in the
        // map.
        adsMap[adsShowUtil.getAdsName()] = adsShowUtil

        log("init adsRemoteConfig: ${getRemoteConfig()}")

        // With a cached or already fetched config, the provider named by adsType becomes current,
        // and this provider is set up only when ads are switched on.
        val config = getRemoteConfig()
        if (config != null) {
            refreshCurrentAds()
            log("init showAds: ${config.showAds}")
            if (config.showAds) {
                adsShowUtil.initWithConfig(context,adsConfig)
            }
        }
    }

    /**
     * 直接修改静态值	即构造对象调用
     */
    var cacheEnabled = false

    /**
     * Launch number of this process, read back from InitializedNum after loadOpenCounts increments
     * it; it stays 0 until init has run.
     */
    private var initCount =0


    /**
     * Lazy MMKV instance named "ads" holding the launch counter and the per-type last-shown launch
     * numbers; the remote config cache lives in the default MMKV instead.
     */
    private val cacheStorePrivacy by lazy {
        MMKV.mmkvWithID("ads")
    }


    fun getCacheStore(): MMKV{
        return cacheStorePrivacy
    }

    /**
     * Runs only the first time per process; later calls just re-select the provider if a config is
     * present.
     */
    @JvmStatic
    fun initChannel(context: Context) {
        if (channel != null) {
            if (getRemoteConfig() != null) {
                refreshCurrentAds()
            }
            return
        }

        val applicationContext = context.applicationContext
        // A missing key, a missing meta-data bundle or a lookup failure all fall back to "umeng",
        // which the mapping below turns into "qq".
        var mChannel = readMetaData(applicationContext, "UMENG_CHANNEL")
        if (mChannel == null) {
            log("从META_DATA中获取UMENG_CHANNEL失败")
            mChannel = "umeng"
        }

        log("当前渠道为 $channel")

        // 数字渠道号映射为渠道名，未知的保持原值
        when (mChannel) {
            "2", "umeng" -> mChannel = "qq"
            "1" -> mChannel = "360"
            "3" -> mChannel = "pp"
            "4" -> mChannel = "xiaomi"
            "5" -> mChannel = "flyme"
            "6" -> mChannel = "oppo"
            "8" -> mChannel = "huawei"
            "9" -> mChannel = "baidu"
            "10" -> mChannel = "91"
            "11" -> mChannel = "android"
            "12" -> mChannel = "Google"
            "13" -> mChannel = "vivo"
            "14" -> mChannel = "samsung"
            "15" -> mChannel = "coolapk"
            "16" -> mChannel = "honor"
        }

        channel = mChannel ?: channel

        // The channel alone does not change the provider choice; this only re-applies adsType from
        // a config that is already loaded.
        getRemoteConfig()?.apply {
            refreshCurrentAds()
        }
    }

    /**
     * Returns the meta-data value turned into a string, so an integer value such as 8 becomes "8";
     * any exception is printed and yields null.
     */
    fun readMetaData(context: Context, key: String): String? {
        val packageManager = context.packageManager
        val packageName = context.packageName
        try {
            val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            return applicationInfo.metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Writes nothing unless debug is on; each message gets the current provider's name as a
     * prefix.
     */
    @JvmStatic
    fun log(vararg msgs: String) {
        if (debug) {
            if (logToFile) {
                // The offset is raised for this single call and set back to 0 afterward, so other
                // Logger users keep offset 0.
                Logger.getConfig().stackOffset = 1
                Logger.logError("AdsUtils", "===========广告商类型${currentAds?.getAdsName()}========>> ", *msgs)
                Logger.getConfig().stackOffset = 0
            } else {
                for (ss in msgs) {
                    Log.e("AdsUtils", "===========广告商类型${currentAds?.getAdsName()}========>> $ss")
                }
            }
        }
    }

    /**
     * Does nothing without a config; an empty adsType, or a name with no registered provider,
     * clears currentAds, so no ad can be shown until a matching provider is registered.
     */
    fun refreshCurrentAds() {
        getRemoteConfig()?.apply {
            currentAdsName = adsType
            if ("" == currentAdsName) {
                currentAds = null
                return
            }
            if (adsMap.containsKey(currentAdsName) == true) {
                currentAds = adsMap[currentAdsName]
            } else {
                currentAds = null
            }
        }
    }

    /**
     * Lazy load: only a null value triggers a read of the cache, and after the first read the
     * value stays null until a fetch stores one.
     */
    fun getRemoteConfig(): RemoteConfig? {
        if (remoteConfig == null) {
            remoteConfig = loadRemoteConfig()
        }
        return remoteConfig
    }

    /**
     * Concurrent map because pullRemoteConfig iterates it on an IO thread while init may add
     * providers on another thread.
     */
    private val adsMap = ConcurrentHashMap<String, BaseAds>()

    fun getAdsMap(): ConcurrentHashMap<String, BaseAds>{
        return adsMap
    }

    /**
     * Cleared only once the cache is actually read, so if cacheEnabled is false at first it stays
     * set and a later call can still read the cache.
     */
    private var firstFetch = true

    /**
     * 读取缓存的远程配置，仅首次调用时生效
     */
    private fun loadRemoteConfig(): RemoteConfig? {
        // Example: cacheEnabled false gives null without touching firstFetch; true with a stored
        // string parses it once, and every later call returns null.
        if (!cacheEnabled) {
            return null
        }
        if (!firstFetch) {
            return null
        }
        firstFetch = false

        // The cache uses the default MMKV instance and the key "RemoteConfigCache", not the "ads"
        // store.
        val mmkv = MMKV.defaultMMKV()

        val cache = mmkv.getString("RemoteConfigCache", null)

        log("运程配置cache启用，正在使用缓存：$cache")

        if (cache == null) {
            return null
        }

        return RemoteConfigParser.parse(cache)
    }

    /**
     * Stores the raw JSON first, then replaces the in-memory config and re-selects the provider,
     * so later ad checks use the new values at once.
     */
    private fun loadRemoteConfig(json: String) {
        saveRemoteConfigCache(json)
        remoteConfig = RemoteConfigParser.parse(json)
        log("loadRemoteConfig:bean返回值+1==> ${getRemoteConfig()}")
        refreshCurrentAds()
    }

    fun saveRemoteConfigCache(json: String?) {
        // Skipped when caching is off or the JSON is null, so an earlier cached value stays in
        // place.
        if (!cacheEnabled || json == null) {
            return
        }
        log("运程配置cache启用，正在保存缓存：$json")
        val mmkv = MMKV.defaultMMKV()
        mmkv.putString("RemoteConfigCache", json)
    }


    /**
     * Returns at once; success or fail is called later on a Dispatchers.IO thread, so callers must
     * switch threads before touching views.
     */
    @JvmStatic
    fun pullRemoteConfig(context: Context,privacyName: String,version:String?, success: (() ->Unit)?, fail: (() -> Unit)?) {
        if (channel == null) {
            initChannel(context)
        }
        log("当前渠道: $channel  开始拉取远程配置")
        // The channel is read again inside the request, so the value initChannel set above goes
        // with the fetch.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val json = RemoteConfigFetcher.fetch("https://privacy.adsconfig.example/advChannelConfig/findJson", privacyName,getChannel(),version)
                    log("AdsUtils", "pullRemoteConfig privacyName:$privacyName  channel:${getChannel()} version:$version $json")
                    // A null or blank reply counts as a failure and leaves both the cached config
                    // and the current config as they were.
                    if (!json.isNullOrBlank()) {
                        AdsUtils.loadRemoteConfig(json)
                        log("run:pull RemoteConfig success :" + json+"  "+isEnabled()+" "+getRemoteConfig()?.showAds )

                        // Each provider is re-checked and resumed only when both the local enabled
                        // flag and the remote showAds are true.
                        if (isEnabled() && getRemoteConfig()?.showAds == true){
                            for (ads in getAdsMap()){
                                ads.value.checkConfig(context)
                                ads.value.onResume()
                            }
                        }

                        // A config that switches ads off clears the current provider, so
                        // showBanner and showOsAd report it as not set.
                        if (getRemoteConfig()?.showAds == false){
                            AdsUtils.setCurrentAds(null)
                        }
                        success?.invoke()
                    } else {
                        log("run:pull RemoteConfig error :is null !")
                        fail?.invoke()
                    }
                } catch (e: Exception) {
                    log("拉取失败：e:${e.message}")
                    fail?.invoke()
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same as the main overload with a null version.
     */
    @JvmStatic
    fun pullRemoteConfig(context: Context, privacyName: String, success: (() -> Unit)?, fail: (() -> Unit)?) {
        pullRemoteConfig(context, privacyName, null, success, fail)
    }

    /**
     * Type keys passed to shouldShowAd; each also forms the MMKV key "last_<type>openNum" that
     * records the launch on which that type was last shown.
     */
    val osSwitchKey = "showOs"
    val bannerSwitchKey = "showBanner"
    val interstitialSwitchKey = "showInterstitial"
    val rewardSwitchKey = "showReward"
    val infoFlowSwitchKey = "showInfoFlow"
    val allScreenSwitchKey = "showAllScreen"
    val contentSwitchKey = "showContent"
    val floatSwitchKey = "showFloat"

    /**
     * 先比较有没有持久化  如果是配置个数则对比显示次数然后持久化    间隔次数要记录次数
     */
    fun shouldShowAd(type: String): Boolean {
        // Returns false when no config is loaded; everything below reads fields of the config
        // through apply.
        getRemoteConfig()?.apply {
            // Same key format that loadOpenCounts reads at startup, so a show recorded here is
            // seen on the next launch.
            val key = "last_${type}openNum"
            var lastNum = 0
            var startCount = 0
            var showInterval = 0
            var showState = false
            when (type) {
                osSwitchKey -> {
                    lastNum = lastOsOpenNum
                    startCount = osOpenStartNum
                    showInterval = osOpenIntervalNum
                    showState = showOs
                }

                bannerSwitchKey -> {
                    lastNum = lastBannerOpenNum
                    startCount = bannerOpenStartNum
                    showInterval = bannerOpenIntervalNum
                    showState = showBanner
                }

                interstitialSwitchKey -> {
                    lastNum = lastInterstitialOpenNum
                    startCount = interstitialOpenStartNum
                    showInterval = interstitialOpenIntervalNum
                    showState = showInterstitial
                }

                rewardSwitchKey -> {
                    lastNum = lastRewardOpenNum
                    startCount = rewardOpenStartNum
                    showInterval = rewardOpenIntervalNum
                    showState = showReward
                }

                infoFlowSwitchKey -> {
                    lastNum = infoFlowOpenNum
                    startCount = infoFlowOpenStartNum
                    showInterval = infoFlowOpenIntervalNum
                    showState = showInfoFlow
                }

                allScreenSwitchKey -> {
                    lastNum = allScreenOpenNum
                    startCount = allScreenOpenStartNum
                    showInterval = allScreenOpenIntervalNum
                    showState = showAllScreen
                }

                contentSwitchKey -> {
                    lastNum = contentOpenNum
                    startCount = contentOpenStartNum
                    showInterval = contentOpenIntervalNum
                    showState = showContent
                }

                // Float ads have no launch rules: with startCount left at 0 they only need showAds
                // and showFloat. An unknown type leaves showState false and is refused.
                floatSwitchKey -> showState = showFloat
            }

            log("is show ads: " + showAds + "  + " + type + "  " + showState)

            // Both the global showAds switch and the per-type switch must be true.
            if (!showAds || !showState) {
                log("showAds为false或者adstype为false")
                return false
            }

            // A startCount of 0 or less means no launch rule, so the method falls through and
            // returns true.
            if (startCount > 0) {
                log("isAdOpen: $type  当前初始化次数为 $initCount  配置的启动次数$startCount")
                if (initCount == startCount) {
                    log("isAdOpen: $type  当前初始化次数为 $initCount  与配置的启动次数$startCount 相同  显示")
                    cacheStorePrivacy.encode(key, initCount)
                    return true
                } else if (initCount > startCount) {
                    if (showInterval > 0) {
                        // Example: startCount 3, interval 2, last shown on launch 3: launch 4
                        // gives 4-3-1=0 and is refused, launch 6 gives 2 and is shown and
                        // recorded. Launches before 3 are always refused.
                        if (initCount - lastNum - 1 >= showInterval) {
                            cacheStorePrivacy.encode(key, initCount)
                            log("isAdOpen: $type  当前初始化次数为 $initCount 上次显示时的次数为$lastNum  >= 配置的间隔显示次数$showInterval  显示")
                            return true
                        } else {
                            log("isAdOpen: $type  当前初始化次数为 $initCount 上次显示时的次数为$lastNum <配置的间隔显示次数$showInterval  不显示")
                            return false
                        }
                    } else {
                        log("isAdOpen: $type  当前间隔为 $showInterval  直接展示")
                        cacheStorePrivacy.encode(key, initCount)
                        return true
                    }
                } else {
                    return false
                }
            }
            // Reached when no start count is set, and the ad is shown on every call.
            return true
        }
        // Reached only when there is no remote config.
        return false
    }

    /**
     * 事件监听接口
     */
    interface AdEventListener {
        /**
         * Every callback has an empty default, so implementers override only what they need.
         */
        fun onAdLoaded() {}
        fun onAdError(vararg error: Any) {}
        fun onAdDismissed() {}
        fun onTimeout() {}
    }

    // 广告提供者接口，定义标准化的广告方法
    interface AdProvider {
        /**
         * Returns whether the provider started showing the ad; AdsUtils.showOsAd passes this value
         * on to its caller.
         */
        fun showOsAd(
            activity: FragmentActivity,
            adPosition: Int,
            listener: AdEventListener,
            vararg args: Any?
        ): Boolean
        fun showBanner(
            activity: ComponentActivity,
            mExpressContainer: FrameLayout,
            callback: AdCallback?
        )
        fun onResume() {}
    }

    // banner 广告回调
    interface AdCallback {
        /**
         * Banner callbacks are all abstract; AdsUtils.showBanner reports a disabled switch, a
         * missing provider or an exception through onError.
         */
        fun onAdLoaded()
        fun onAdShow()
        fun onAdClick()
        fun onError(vararg errorMsg: Any?)
        fun onAdClosed()
    }


    /**
     * 展示banner广告
     */
    @JvmStatic
    fun showBanner(activity: ComponentActivity, mExpressContainer: FrameLayout, callback: AdCallback?) {
        // The config check comes first, so a disabled banner never reaches the provider and only
        // triggers onError.
        if (shouldShowAd(bannerSwitchKey)) {
            try {
                if (currentAds != null) {
                    currentAds!!.showBanner(activity, mExpressContainer,callback)
                } else {
                    log(
                        "-----------广告未配置,请检查adsShowUtil是否设置-----------",
                    )
                    callback?.onError("----------广告未配置,请检查adsShowUtil是否设置------------")
                }
            } catch (e: Exception) {
                callback?.onError("error : ${e.message?:""}")
                log("showBanner  error: " + (e.message?:""))
                e.printStackTrace()
            }
        } else {
            log("showBanner: 在线开关配置关闭")
            callback?.onError("----------在线开关配置关闭-----------")
        }
    }


    /**
     * Returns true only when the config allows open-screen ads, a provider is current and that
     * provider returns true; every other path reports through listener.onAdError and returns
     * false.
     */
    @JvmStatic
    fun showOsAd(
        activity: FragmentActivity,
        adPosition: Int,
        listener: AdEventListener,
        vararg params: Any?
    ): Boolean {
        if (shouldShowAd(osSwitchKey)) {
            log("showOSAd: 在线开关配置打开")
            try {
                // A null provider falls into run, which reports the error and returns false; an
                // exception from the provider ends at the final return false.
                return currentAds?.showOsAd(activity, adPosition, listener, *params)
                    ?: run {
                        val eMsg = "-----------广告未配置,请检查adsShowUtil是否设置-----------"
                        listener.onAdError(eMsg)
                        log(eMsg)
                        false
                    }
            } catch (e: Exception) {
                listener.onAdError("error : ${e.message ?: ""}")
                log("showOSAd  error: ${e.message ?: ""}")
                e.printStackTrace()
            }
        } else {
            log("showOSAd: 在线开关配置关闭")
            listener.onAdError("----------在线开关配置关闭-----------")
        }
        return false
    }

    /**
     * Last-shown launch numbers loaded from MMKV by loadOpenCounts; shouldShowAd writes new values
     * to MMKV but leaves these fields unchanged.
     */
    var lastBannerOpenNum = 0
    var lastInterstitialOpenNum = 0
    var lastRewardOpenNum = 0
    var lastOsOpenNum = 0

    var infoFlowOpenNum = 0
    var allScreenOpenNum = 0
    var contentOpenNum = 0

    /**
     * Persistent launch total across app runs, unlike initCount, which holds this process's value.
     */
    fun getInitCount(): Int {
        return cacheStorePrivacy.decodeInt("InitializedNum",0)
    }

    fun getBannerListener(): AdBannerView.AdLoadCallback? {
        return null
    }

    /**
     * Increments the stored launch total before reading it back, so the first launch ever counts
     * as 1; then loads each type's last-shown launch, with 0 when a type was never shown.
     */
    private fun loadOpenCounts() {
        cacheStorePrivacy.encode("InitializedNum",getInitCount()+1)
        initCount = getInitCount()
        lastOsOpenNum = cacheStorePrivacy.decodeInt("last_" + osSwitchKey + "openNum", 0)
        lastBannerOpenNum = cacheStorePrivacy.decodeInt("last_" + bannerSwitchKey + "openNum", 0)
        lastInterstitialOpenNum = cacheStorePrivacy.decodeInt("last_" + interstitialSwitchKey + "openNum", 0)
        lastRewardOpenNum = cacheStorePrivacy.decodeInt("last_" + rewardSwitchKey + "openNum", 0)
        infoFlowOpenNum = cacheStorePrivacy.decodeInt("last_" + infoFlowSwitchKey + "openNum", 0)
        allScreenOpenNum = cacheStorePrivacy.decodeInt("last_" + allScreenSwitchKey + "openNum", 0)
        contentOpenNum = cacheStorePrivacy.decodeInt("last_" + contentSwitchKey + "openNum", 0)
    }

    @JvmStatic
    fun getLegacyConfig(): LegacyConfig? {
        return null
    }

    /**
     * Null until initChannel has run.
     */
    fun getChannel(): String? {
        return channel
    }
}
