package com.ralbenex.toponads

import android.content.Context
import com.anythink.interstitial.api.ATInterstitialAutoAd

/**
 * Registers the interstitial placement for auto-loading; nothing loads without a placement ID.
 */
class InterstitialManager(context: Context) {
    init {
        TopOnAdsProvider.adsConfig.getInterstitialPlacementId()?.takeIf { it.isNotEmpty() }?.let {
            ATInterstitialAutoAd.init(context, arrayOf(it), InterstitialAutoLoadListener())
        }
    }
}
