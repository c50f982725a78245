/*
 * Creates the native ad object for the configured placement and sends its request at once in the
 * constructor, with results going to a listener that only logs.
 */
package com.ralbenex.toponads

import android.content.Context
import com.anythink.nativead.api.ATNative
import com.belroro.ads.AdsUtils

class NativeAdManager(context: Context) {
    /**
     * Stays null when the placement id is null or empty, so readers must null-check it.
     */
    var nativeAd: ATNative? = null
        private set

    init {
        // Reads the companion's lateinit config, which throws if it has not been assigned yet.
        if (!TopOnAdsProvider.adsConfig.getNativePlacementId().isNullOrEmpty()) {
            AdsUtils.log("原生广告加载" + TopOnAdsProvider.adsConfig.getNativePlacementId())
            // 加载原生平台信息流
            val atNative = ATNative(
                context,
                TopOnAdsProvider.adsConfig.getNativePlacementId(),
                NativeAdLoadListener()
            )
            nativeAd = atNative
            atNative.makeAdRequest()
        }
    }
}
