/*
 * Privacy controller given to the TT network adapter, answering each permission and
 * device-identifier question with a fixed value. Location, alist, Android ID and audio recording
 * are refused, while phone state, Wi-Fi state and external writes are allowed. Every identifier,
 * location and mediation getter returns null, so this class supplies no device IDs.
 */
package com.ralbenex.toponads

import com.belroro.ads.AdsUtils
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig

class TopOnPrivacyController : TTCustomController() {

    override fun isCanUseLocation(): Boolean {
        // The result is discarded here and in the other overrides, so only the call's side effects
        // matter.
        AdsUtils.getLegacyConfig()
        return false
    }

    override fun alist(): Boolean {
        AdsUtils.getLegacyConfig()
        return false
    }

    override fun userPrivacyConfig(): Map<*, *>? {
        val configMap = mutableMapOf<String, Any>()
        // The map holds one fixed key with value 0 and is rebuilt on every call.
        configMap["mcod"] = 0
        return configMap
    }

    override fun getTTLocation(): LocationProvider? {
        AdsUtils.getLegacyConfig()
        return null
    }

    override fun isCanUsePhoneState(): Boolean {
        AdsUtils.getLegacyConfig()
        return true
    }

    override fun isCanUseWifiState(): Boolean {
        AdsUtils.getLegacyConfig()
        return true
    }

    override fun getDevImei(): String? {
        AdsUtils.getLegacyConfig()
        return null
    }

    override fun isCanUseWriteExternal(): Boolean {
        AdsUtils.getLegacyConfig()
        return true
    }

    override fun getDevOaid(): String? {
        AdsUtils.getLegacyConfig()
        return null
    }

    override fun getAndroidId(): String? {
        AdsUtils.getLegacyConfig()
        return null
    }

    override fun isCanUseAndroidId(): Boolean {
        AdsUtils.getLegacyConfig()
        return false
    }

    override fun getMediationPrivacyConfig(): IMediationPrivacyConfig? {
        AdsUtils.getLegacyConfig()
        return null
    }

    override fun getMacAddress(): String? {
        AdsUtils.getLegacyConfig()
        return null
    }

    override fun isCanUsePermissionRecordAudio(): Boolean {
        AdsUtils.getLegacyConfig()
        return false
    }
}
