/*
 * Sets up process-wide libraries and the account SDK configuration in onCreate. It then starts the
 * SDK and ads straight away only when the stored agree flag reads false. initSdk builds or reuses
 * the SdkInitializer held by AppConfigHolder, then starts the ads provider from manifest
 * meta-data, so it relies on onCreate having configured the holder first.
 */
package com.ralbenex.bookkeeping

import android.app.Application
import android.content.pm.PackageManager
import app.account.AppConfigHolder
import app.account.SdkInitializer
import app.common.SettingsStore
import app.config.AppConfig2
import com.blankj.utilcode.util.AppUtils
import com.ralbenex.accountservices.ui.LoginTemplateActivity
import com.ralbenex.accountservices.ui.usercenter.BindPhoneActivity
import com.ralbenex.bookkeeping.activity.AgreementActivity
import com.ralbenex.bookkeeping.activity.NewMemActivity
import com.ralbenex.bookkeeping.activity.PrivacyActivity
import com.ralbenex.accountservices.ui.mem.uninstall.UninstallMenuDiscountActivity
import com.ralbenex.accountservices.ui.mem.SplashSubscriptionComposeActivity
import com.ralbenex.accountservices.SplashSubscriptionConfig
import com.blankj.utilcode.util.Utils
import com.belroro.ads.AdsUtils
import com.ralbenex.toponads.TopOnAdsProvider
import com.tencent.mmkv.MMKV
import config.AdsConfig
import config.BannerConfigBean
import debug.DebugMode

/**
 * The app's Application (AndroidManifest.xml): sets up the libraries the screens use before any
 * screen starts. initSdk() runs the SDK start once the user has agreed to the privacy terms.
 */
class BaseApp : Application() {

    companion object {
        /**
         * Null until onCreate runs, and only this class can set it.
         */
        var instance: BaseApp? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // blankj's own provider is not merged into the manifest, so it is started here
        Utils.init(this)
        MMKV.initialize(this)
        // Counts process starts, because an Application's onCreate runs once per process.
        AppConfig2.enterCount++
        AppConfigHolder.getInstance().apply {
            initContext(this@BaseApp)
            activityConfig.setLoginActivity(LoginTemplateActivity::class.java).setBindPhoneActivity(BindPhoneActivity::class.java)
            getMemConfig().setMemActivity(NewMemActivity::class.java)
                .setUninstallMenuDiscountMemActivity(UninstallMenuDiscountActivity::class.java)
                .setActivity(SplashSubscriptionComposeActivity::class.java)
                .setSplashSubscriptionConfig(SplashSubscriptionConfig(listOf("vip_year", "vip_month")))
            // The channel comes from the UMENG_CHANNEL manifest meta-data, or is an empty string
            // when absent. It must be set before setPolicyUrls, which builds both page URLs from
            // it.
            sdkConfig.channel = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("UMENG_CHANNEL") ?: ""
            setPolicyUrls(AgreementActivity.pageUrl(sdkConfig.channel), PrivacyActivity.pageUrl(sdkConfig.channel))
            sdkConfig.debug = AppUtils.isAppDebug()
            // initSdk later passes this privacy name to pullRemoteConfig.
            accountConfig.setPrivacyName("yingmengjzrj")
        }
        // Agree reads false once the user has agreed (PrivacyDialog's 同意)
        if (SettingsStore.getAgree() == false) initSdk()
    }

    fun initSdk() {
        val holder = AppConfigHolder.getInstance()
        // Creates the initializer only on the first call and stores it on the holder, so later
        // calls reuse the same instance.
        val initializer = holder.sdkInitializer ?: SdkInitializer(holder, holder.accountConfig).also { holder.sdkInitializer = it }
        initializer.init2(this, null, null)
        initializer.agreePrivacy(this)
        // TopOn's app id, key and placement ids are the manifest's TOPON_* meta-data, read in one lookup
        val metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        // Adds the prefix, so APP_ID reads TOPON_APP_ID. Returns null when the meta-data bundle or
        // the key is missing, and turns non-string values such as numbers into text with toString.
        fun topOn(key: String) = metaData?.get("TOPON_$key")?.toString()
        AdsUtils.setEnabled(true)
        DebugMode.setEnabled(holder.isDebug())
        // The banner config goes onto the provider before AdsUtils.init receives that provider.
        TopOnAdsProvider.getInstance().bannerConfig = BannerConfigBean(topOn("BANNER_ID"))
        AdsUtils.init(this, AdsConfig("TOPON_ADS", topOn("APP_ID"), topOn("APP_KEY"), topOn("SPLASH_ID"), topOn("NATIVE_ID"),
            topOn("REWARD_ID"), topOn("INTERSTITIAL_ID"), holder.isDebug(), R.mipmap.ic_launcher, getString(R.string.app_name)),
            TopOnAdsProvider.getInstance())
        AdsUtils.pullRemoteConfig(this, holder.accountConfig.getPrivacyName(), null, null)
    }
}
