/*
 * Holds one ad setup as read-only values behind plain getters. The class is open, so a subclass
 * can fix its values by passing them to this constructor. Only the network name, app id, key and
 * splash placement have no default.
 */
package config

/**
 * 本地广告SDK配置：广告商名、应用ID/Key、各广告位ID、开屏页的图标、名称与版权
 */
open class AdsConfig(
    private val adsName: String?,
    private val id: String?,
    private val key: String?,
    private val splashPlacement: String?,
    private val nativePlacement: String? = null,
    private val rewardVideoPlacement: String? = null,
    private val interstitialPlacement: String? = null,
    private val debug: Boolean = false,
    private val iconRes: Int = 0,
    private val name: String = "",
    private val copyright: String = "",
    private val splashConfig: SplashConfig = SplashConfig()
) {
    /**
     * With no argument the splash is not full screen, and AdsConfig uses this default when no
     * SplashConfig is passed.
     */
    class SplashConfig(private val fullScreen: Boolean = false) {
        fun isFullScreen() = fullScreen
    }

    fun getAdsName() = adsName
    fun getAppId() = id
    fun getAppKey() = key
    fun getSplashPlacementId() = splashPlacement
    fun getNativePlacementId() = nativePlacement
    fun getRewardVideoPlacementId() = rewardVideoPlacement
    fun getInterstitialPlacementId() = interstitialPlacement
    fun isDebug() = debug
    fun appIconRes() = iconRes
    fun appName() = name
    fun appCopyright() = copyright
    fun getSplashConfig() = splashConfig
}
