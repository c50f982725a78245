/*
 * Initializes the TopOn (AnyThink) mediation SDK together with the network SDKs it uses, and is
 * called once before any ad loads. In debug builds, init turns on network logging, the integration
 * check and test device info logging. It then sets personalization flags and registers privacy
 * controllers for the Toutiao and Kuaishou adapters before ATSDK.init runs. After ATSDK.init it
 * configures GDT and, only when a GDT app id is given, initializes GDT without starting it.
 * TtCustomControllerImpl answers the SDK's device-data questions with fixed values.
 */
package com.ralbenex.toponads

import android.content.Context
import android.util.Log
import com.anythink.core.api.ATSDK
import com.anythink.network.ks.KSATCustomController
import com.anythink.network.ks.KSATInitManager
import com.anythink.network.toutiao.TTATInitManager
import com.beizi.fusion.BeiZis
import com.belroro.ads.AdsUtils
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig
import com.kwad.sdk.api.KsCustomController
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import kuaishou.DefaultKsCustomController
import java.util.LinkedHashMap

internal object TopOnAdManager {


    /**
     * Used only by logDeviceInfo.
     */
    private val TAG = "TopOnAdManagerHolder"

    /**
     * Receives the device info that ATSDK.testModeDeviceInfo reports in debug builds.
     */
    private fun logDeviceInfo(deviceInfo: String?) {
        Log.i(TAG, "deviceInfo: $deviceInfo")
    }

    /**
     * Installs a KsAdsCustomController on the Kuaishou adapter's init manager.
     */
    fun initKuaishouController() {
        KSATInitManager.getInstance().setKSATCustomController(KsAdsCustomController())
    }

    // 实现自定义隐私的KSATCustomController对象
    class KsCustomControllerImpl : KSATCustomController() {
        /**
         * Supplies DefaultKsCustomController as the Kuaishou controller; the three permission
         * getters below delegate to super, so their defaults are unchanged.
         */
        override fun getKsCustomeController(): KsCustomController {
            return DefaultKsCustomController()
        }

        override fun getCanReadMacAddress(): Boolean {
            return super.getCanReadMacAddress()
        }

        override fun getCanReadNearbyWifiList(): Boolean {
            return super.getCanReadNearbyWifiList()
        }

        override fun getCanReadICCID(): Boolean {
            return super.getCanReadICCID()
        }
    }

    //设置穿山甲自定义控制器
    public fun initTouTiaoController() {
        TTATInitManager.getInstance().setTtCustomController(TtCustomControllerImpl())
    }

    // 实现自定义隐私的TTCustomController对象，并设置给SDK
    class TtCustomControllerImpl : TTCustomController() {
        /**
         * Every override in this class except userPrivacyConfig calls AdsUtils.getLegacyConfig,
         * ignores the result and returns a constant. Wifi state, phone state and external write
         * return true; location, audio recording, Android ID and alist return false; identifiers,
         * location provider and mediation config return null.
         */
        override fun isCanUseWifiState(): Boolean {
            AdsUtils.getLegacyConfig()
            return true
        }

        override fun getMacAddress(): String? {
            AdsUtils.getLegacyConfig()
            return null
        }

        override fun getDevOaid(): String? {
            AdsUtils.getLegacyConfig()
            return null
        }

        override fun getDevImei(): String? {
            AdsUtils.getLegacyConfig()
            return null
        }

        override fun isCanUseLocation(): Boolean {
            AdsUtils.getLegacyConfig()
            return false
        }

        override fun getTTLocation(): LocationProvider? {
            AdsUtils.getLegacyConfig()
            return null
        }

        override fun isCanUsePhoneState(): Boolean {
            AdsUtils.getLegacyConfig()
            return true
        }

        override fun getAndroidId(): String? {
            AdsUtils.getLegacyConfig()
            return null
        }

        /**
         * Builds a new map with one fixed entry on each call; LinkedHashMap keeps insertion order.
         */
        override fun userPrivacyConfig(): MutableMap<String, Any> {
            val hashMap: MutableMap<String, Any> =
                LinkedHashMap()
            hashMap["mcod"] = "0"
            return hashMap
        }

        override fun isCanUseWriteExternal(): Boolean {
            AdsUtils.getLegacyConfig()
            return true
        }

        override fun isCanUsePermissionRecordAudio(): Boolean {
            AdsUtils.getLegacyConfig()
            return false
        }

        override fun isCanUseAndroidId(): Boolean {
            AdsUtils.getLegacyConfig()
            return false
        }

        override fun getMediationPrivacyConfig(): IMediationPrivacyConfig? {
            AdsUtils.getLegacyConfig()
            return null
        }

        override fun alist(): Boolean {
            AdsUtils.getLegacyConfig()
            return false
        }
    }

    /**
     * A null gdtAppId skips only the GDT initialization; all other steps always run.
     */
    fun init(context: Context, appId: String, appKey: String, gdtAppId: String?) {
        if (AdsUtils.isDebug()) {
            ATSDK.setNetworkLogDebug(true)
            ATSDK.integrationChecking(context) //集成检测方法
            ATSDK.testModeDeviceInfo(context) { deviceInfo -> logDeviceInfo(deviceInfo) }
        } else {
            ATSDK.setNetworkLogDebug(false)
        }
        // The personalized status is a fixed value here, while BeiZis follows
        // TopOnAdsProvider.isPersonalized.
        ATSDK.setPersonalizedAdStatus(2)
        BeiZis.setSupportPersonalized(TopOnAdsProvider.isPersonalized)

        //设置TTcontrollor
        initTouTiaoController()
        initKuaishouController()
        //初始化sdk
        ATSDK.init(context, appId, appKey)
        // Runs whether or not gdtAppId is given.
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        // An identity comparison with null, which for null behaves the same as !=.
        if (null !== gdtAppId) {
            GDTAdSdk.initWithoutStart(context, gdtAppId)
        }


        AdsUtils.log(
            "项目将使用TopOn聚合广告================",
            "文档地址：https://docs.toponad.com/#/zh-cn/android/android_doc/android_sdk_init_access"
        )

    }
}
