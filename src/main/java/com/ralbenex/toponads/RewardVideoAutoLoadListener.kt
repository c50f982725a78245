/*
 * Logs rewarded video auto-load results with the placement id; a null error is logged as the text
 * null, and no other code is notified.
 */
package com.ralbenex.toponads

import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.belroro.ads.AdsUtils

class RewardVideoAutoLoadListener : ATRewardVideoAutoLoadListener {
    override fun onRewardVideoAutoLoadFail(placementId: String?, error: AdError?) {
        AdsUtils.log("激励视频广告自动加载失败 ${placementId}", error.toString())

    }

    override fun onRewardVideoAutoLoaded(placementId: String?) {
        AdsUtils.log("激励视频广告自动加载完成$placementId")

    }
}
