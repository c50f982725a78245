/*
 * Receives interstitial auto-load results from the ad SDK and only logs them with the placement
 * id; nothing else is notified.
 */
package com.ralbenex.toponads

import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener
import com.belroro.ads.AdsUtils

class InterstitialAutoLoadListener : ATInterstitialAutoLoadListener {
    override fun onInterstitialAutoLoaded(placementId: String?) {
        AdsUtils.log("插屏广告自动加载完成$placementId")

    }

    override fun onInterstitialAutoLoadFail(placementId: String?, adError: AdError?) {
        // A null error is logged as the text null, because Kotlin's toString on a nullable value
        // does not throw.
        AdsUtils.log("插屏广告自动加载失败 $placementId", adError.toString())

    }
}
