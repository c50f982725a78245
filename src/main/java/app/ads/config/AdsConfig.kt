package app.ads.config

/**
 * 远程广告配置，由 AdsConfigParser 从 "data" 节点解析
 */
data class AdsConfig(
    var channelNo: Int = 0,
    var channelName: String = "",
    var adsType: String = "",
    var showAds: Boolean = false,
    var showOs: Boolean = false,
    var showBanner: Boolean = false,
    var showInterstitial: Boolean = false,
    var showReward: Boolean = false,
    var showInfoFlow: Boolean = false,
    var showAllScreen: Boolean = false,
    var showContent: Boolean = false,
    var showFloat: Boolean = false,
    var personalAdsOpen: Boolean = false,
    var shakeAdsOpen: Boolean = false,
    var advOpenStartNum: Int = 0,
    var advOpenIntervalNum: Int = 0,
    var osOpenStartNum: Int = 0,
    var osOpenIntervalNum: Int = 0,
    var bannerOpenStartNum: Int = 0,
    var bannerOpenIntervalNum: Int = 0,
    var interstitialOpenStartNum: Int = 0,
    var interstitialOpenIntervalNum: Int = 0,
    var rewardOpenStartNum: Int = 0,
    var rewardOpenIntervalNum: Int = 0,
    var infoFlowOpenStartNum: Int = 0,
    var infoFlowOpenIntervalNum: Int = 0,
    var allScreenOpenStartNum: Int = 0,
    var allScreenOpenIntervalNum: Int = 0,
    var contentOpenStartNum: Int = 0,
    var contentOpenIntervalNum: Int = 0,
    var interstitialAdsJson: String? = null,
    var interstitialAdsConfig: InterstitialAdsConfig? = null
)
