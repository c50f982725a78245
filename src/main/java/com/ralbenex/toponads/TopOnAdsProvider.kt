/*
 * Ad provider that installs privacy controllers on the network adapters, builds the banner,
 * interstitial, rewarded video and native managers, starts the mediation SDK, and then serves
 * splash and banner requests. checkConfig must run first, because both show methods check the
 * companion's initialized flag and report an error to the caller when it is false. Configuration
 * is copied into the companion adsConfig, which the managers read while they are being
 * constructed. The initialized flag and the config live in the companion, so all instances share
 * them, and getInstance returns one lazily created instance.
 */
package com.ralbenex.toponads

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import config.AdsConfig
import config.BannerConfigBean
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.belroro.ads.AdsUtils
import com.belroro.ads.AdsUtils.BaseAds
import com.belroro.ads.BaseSplashAdsFragment
import com.qq.e.comm.managers.setting.GlobalSetting
import debug.DebugMode

@SuppressLint("StaticFieldLeak")
class TopOnAdsProvider : BaseAds() {
    private var debugEnabled = true
    private var bannerManager: TopOnBannerManager? = null
    private var interstitialManager: InterstitialManager? = null
    private var rewardVideoManager: RewardVideoManager? = null
    private var nativeManager: NativeAdManager? = null
    /**
     * Read only inside checkConfig and passed to the SDK init as is, possibly null, so it must be
     * set before that call.
     */
    var channel: String? = null
    var bannerConfig: BannerConfigBean? = null

    fun getSplashPlacementId() = adsConfig.getSplashPlacementId()

    override fun getAdsName(): String {
        return "TOPON_ADS"
    }

    override fun checkConfig(context: Context) {
        // The flag is shared through the companion, so a repeated call on any instance returns
        // here without rebuilding the managers.
        if (initialized) {
            Log.e("AdsUtils", "Initialized ToponAds")
            return
        }
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        TTATInitManager.getInstance()
            .setTtCustomController(TopOnPrivacyController())
        KSATInitManager.getInstance()
            .setKSATCustomController(KsAdsCustomController())
        super.checkConfig(context)
        // Shared with the ad managers created below
        TopOnAdsProvider.adsConfig = adsConfig;
        DebugMode.setEnabled(adsConfig.isDebug())
        bannerManager = TopOnBannerManager()
        interstitialManager = InterstitialManager(context)
        rewardVideoManager = RewardVideoManager(context)
        nativeManager = NativeAdManager(context)
        // The SDK init runs only when both the app id and the app key are non-null; otherwise the
        // managers still exist but init is skipped.
        adsConfig.getAppId()?.let { appId ->
            adsConfig.getAppKey()?.let { appKey ->
                TopOnAdManager.init(
                    context,
                    appId,
                    appKey,
                    channel
                )
            }
        }
        AdsUtils.log("项目将使用TAKU广告================", "文档地址：https://app.takuad.com/m/sdk/download")
        // It is set last, so if any step above throws, the next call runs the whole setup again.
        initialized = true
    }


    override fun showOsAd(
        activity: FragmentActivity,
        containerId: Int,
        listener: AdsUtils.AdEventListener,
        vararg params: Any?
    ): Boolean {
        if (!initialized) {
            AdsUtils.log("topon no init")
            listener.onAdError()
            return false
        }
        // Each call creates a new fragment and gives it the config, listener and splash placement;
        // the fragment does the loading and reports through the listener.
        val splashFragment: BaseSplashAdsFragment = SplashAdsFragment()
        splashFragment.adsConfig = adsConfig
        splashFragment.adListener = listener
        splashFragment.placementId = adsConfig.getSplashPlacementId()
        // commitAllowingStateLoss lets this run after the activity has saved its state, but the
        // transaction can then be lost on restore; the named back stack entry lets back navigation
        // remove the splash.
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, splashFragment)
            .addToBackStack("os")
            .commitAllowingStateLoss()
        // True only means the transaction was committed, not that an ad was shown.
        return true
    }

    override fun showBanner(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        callback: AdsUtils.AdCallback?
    ) {
        if (!initialized) {
            AdsUtils.log("topon no init")
            callback?.onError()
            return
        }
        bannerManager?.loadDefaultBanner(
            activity,
            mExpressContainer,
            callback
        )
    }

    companion object {
        private var initialized = false
        private var enabled = true
        /**
         * by lazy builds the instance on the first getInstance call and synchronizes that creation
         * by default.
         */
        private val provider by lazy { TopOnAdsProvider() }
        var isPersonalized = true

        fun getInstance() = provider

        lateinit var adsConfig: AdsConfig

        val isEnabled: Boolean
            get() = enabled
    }
}
