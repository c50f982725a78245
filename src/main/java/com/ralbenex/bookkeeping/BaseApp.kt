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
import com.ralbenex.bookkeeping.activity.NewMemActivity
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
        var instance: BaseApp? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // blankj's own provider is not merged into the manifest, so it is started here
        Utils.init(this)
        MMKV.initialize(this)
        AppConfig2.enterCount++
        AppConfigHolder.getInstance().apply {
            initContext(this@BaseApp)
            activityConfig.setLoginActivity(LoginTemplateActivity::class.java).setBindPhoneActivity(BindPhoneActivity::class.java)
            getMemConfig().setMemActivity(NewMemActivity::class.java)
                .setUninstallMenuDiscountMemActivity(UninstallMenuDiscountActivity::class.java)
                .setActivity(SplashSubscriptionComposeActivity::class.java)
                .setSplashSubscriptionConfig(SplashSubscriptionConfig(listOf("vip_year", "vip_month")))
            sdkConfig.channel = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
                .metaData?.getString("UMENG_CHANNEL") ?: ""
            // the pages AgreementActivity and PrivacyActivity load
            setPolicyUrls("https://privacy.vendor.example/app/userAgreement?name=yingmengjzrj&os=android&language=zh&channelNo=${sdkConfig.channel}",
                "https://privacy.example/app/privacy?name=APP_ID&os=android&language=zh&channelNo=${sdkConfig.channel}")
            sdkConfig.debug = AppUtils.isAppDebug()
            accountConfig.setPrivacyName("yingmengjzrj")
        }
        // Agree reads false once the user has agreed (PrivacyDialog's 同意)
        if (SettingsStore.getAgree() == false) initSdk()
    }

    fun initSdk() {
        val holder = AppConfigHolder.getInstance()
        val initializer = holder.sdkInitializer ?: SdkInitializer(holder, holder.accountConfig).also { holder.sdkInitializer = it }
        initializer.init2(this, null, null)
        initializer.agreePrivacy(this)
        // TopOn's app id, key and placement ids are the manifest's TOPON_* meta-data
        AdsUtils.setEnabled(true)
        DebugMode.setEnabled(AppUtils.isAppDebug())
        TopOnAdsProvider.getInstance().bannerConfig = BannerConfigBean(AdsUtils.readMetaData(this, "TOPON_BANNER_ID"))
        AdsUtils.init(this, AdsConfig("TOPON_ADS", AdsUtils.readMetaData(this, "TOPON_APP_ID"), AdsUtils.readMetaData(this, "TOPON_APP_KEY"),
            AdsUtils.readMetaData(this, "TOPON_SPLASH_ID"), AdsUtils.readMetaData(this, "TOPON_NATIVE_ID"),
            AdsUtils.readMetaData(this, "TOPON_REWARD_ID"), AdsUtils.readMetaData(this, "TOPON_INTERSTITIAL_ID"),
            AppUtils.isAppDebug(), R.mipmap.ic_launcher, getString(R.string.app_name)), TopOnAdsProvider.getInstance())
        AdsUtils.pullRemoteConfig(this, holder.accountConfig.getPrivacyName(), null, null)
    }
}
