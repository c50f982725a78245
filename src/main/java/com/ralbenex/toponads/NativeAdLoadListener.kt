/*
 * Logs the result of a native ad request with the error text on failure; neither outcome is passed
 * on to any other code.
 */
package com.ralbenex.toponads

import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNativeNetworkListener
import com.belroro.ads.AdsUtils

class NativeAdLoadListener : ATNativeNetworkListener {
    override fun onNativeAdLoaded() {
        AdsUtils.log("原生广告加载完成")

    }

    override fun onNativeAdLoadFail(adError: AdError) {
        AdsUtils.log("原生广告加载失败：$adError")

    }
}
