/*
 * Builds the rewarded video ad for the configured placement, starts its first load, then registers
 * the same placement for SDK auto-loading. When the placement id is null or empty nothing is
 * created or loaded, and rewardVideoAd stays null.
 */
package com.ralbenex.toponads

import android.content.Context
import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.belroro.ads.AdsUtils

class RewardVideoManager(context: Context) {
    /**
     * One listener instance is created per manager and passed to every auto-load registration it
     * makes.
     */
    private val autoLoadListener: RewardVideoAutoLoadListener = RewardVideoAutoLoadListener()
    var rewardVideoAd: ATRewardVideoAd? = null
        private set

    init {

        if (!TopOnAdsProvider.adsConfig.getRewardVideoPlacementId().isNullOrEmpty()) {
            val atRewardVideoAd =
                ATRewardVideoAd(context, TopOnAdsProvider.adsConfig.getRewardVideoPlacementId())
            rewardVideoAd = atRewardVideoAd
            atRewardVideoAd.load()
            AdsUtils.log("激励视频广告加载" + TopOnAdsProvider.adsConfig.getRewardVideoPlacementId())
            initAutoLoad(context)
        }


    }

    /**
     * Public, so it can also be called outside the constructor; it wraps whatever placement id the
     * config returns at that moment in a one-element array.
     */
    fun initAutoLoad(context: Context) {
        ATRewardVideoAutoAd.init(
            context,
            arrayOf(TopOnAdsProvider.adsConfig.getRewardVideoPlacementId()),
            autoLoadListener
        )
    }
}
