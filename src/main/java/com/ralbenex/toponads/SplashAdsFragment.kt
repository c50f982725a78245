/*
 * Shows a TopOn (AnyThink) splash ad inside this fragment and reports the outcome through
 * adListener. Once the root view has been laid out, loadSplashAd builds an ATSplashAd sized to
 * mSplashContainer. It either shows a ready ad at once or starts a load, and the SDK then drives
 * the ATSplashExListener callbacks below. The flags isResumed, hasResumed and pendingShow are
 * shared between the lifecycle methods and onAdLoaded, so show only runs while the fragment is
 * resumed. A load that finishes while paused is deferred to onResume.
 */
package com.ralbenex.toponads

import android.content.Context
import android.view.View
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.belroro.ads.AdsUtils
import com.belroro.ads.BaseSplashAdsFragment

internal class SplashAdsFragment : BaseSplashAdsFragment(), ATSplashExListener {
    private var splashAd: ATSplashAd? = null
    /**
     * True from onResume until the next onPause; onAdLoaded and onAdDismiss check it before
     * showing or reporting dismissal.
     */
    private var isResumed = false
    /**
     * onPause clears this, so the dismissal branch in onResume is reached only when onResume runs
     * again with no onPause in between.
     */
    private var hasResumed = false// 标记自上次暂停后是否已执行过onResume
    private var pendingShow = false// 标记开屏广告是否准备就绪，等待显示
    /**
     * Passed as the timeout argument of the ATSplashAd constructor.
     */
    private val timeoutMs = 5000


    override fun onRootViewCreated(rootLayout: View) {
        // Posting defers the load until after the current layout pass, so the container width and
        // height read in loadSplashAd are normally measured values rather than 0.
        rootLayout.post {
            loadSplashAd()
        }
    }

    private fun loadSplashAd() {
        // A null placementId makes the !! throw, and a detached fragment makes requireContext
        // throw; both land in the catch below and are reported as an ad error.
        try {
            // 创建开屏广告类
            splashAd = ATSplashAd(requireContext(), placementId!!, this, timeoutMs)
            // 获取容器的宽高
            val width: Int = mSplashContainer.getWidth()
            val height: Int = mSplashContainer.getHeight()
            // The container size is passed as local extras under key_width and key_height so the
            // SDK can size the ad to the space it fills.
            val localParams: MutableMap<String, Any> = HashMap<String, Any>()
            localParams["key_width"] = width
            localParams["key_height"] = height
            splashAd?.setLocalExtra(localParams)
            splashAd?.setAdSourceStatusListener(SourceStatusLogger())

            // When an ad is already ready, loadAd is still called before show, so the cached ad is
            // displayed immediately while a further load starts.
            if (splashAd?.isAdReady() == true) {
                splashAd?.loadAd()
                AdsUtils.log("开屏广告----使用缓存广告")
                splashAd?.show(requireActivity(), mSplashContainer, "splash_ad_show_1")
            } else {
                AdsUtils.log("开屏广告----使用广告加载")
                splashAd?.loadAd()
            }
        } catch (e: Exception) {
            adListener?.onAdError()
            e.printStackTrace()
        }
    }


    /**
     * Only logs each per-source bidding and load event; it keeps no state and calls no adListener
     * method.
     */
    internal class SourceStatusLogger : ATAdSourceStatusListener {
        override fun onAdSourceBiddingAttempt(adInfo: ATAdInfo) {
            AdsUtils.log("开屏广告----onAdSourceBiddingAttempt")
        }

        override fun onAdSourceBiddingFilled(adInfo: ATAdInfo) {
            AdsUtils.log("开屏广告----onAdSourceBiddingFilled")

        }

        override fun onAdSourceBiddingFail(adInfo: ATAdInfo, adError: AdError) {
            AdsUtils.log("开屏广告----onAdSourceBiddingFail")
        }

        override fun onAdSourceAttempt(adInfo: ATAdInfo) {
            AdsUtils.log("开屏广告----onAdSourceAttempt")

        }

        override fun onAdSourceLoadFilled(adInfo: ATAdInfo) {
            AdsUtils.log("开屏广告----onAdSourceLoadFilled")
        }

        override fun onAdSourceLoadFail(adInfo: ATAdInfo, adError: AdError) {
            AdsUtils.log("开屏广告----onAdSourceLoadFail")

        }
    }


    override fun onDownloadConfirm(context: Context?, adInfo: ATAdInfo?, networkConfirmInfo: ATNetworkConfirmInfo?) {
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // Clears the listeners set on splashAd, so SDK callbacks that arrive later no longer
            // reach this destroyed fragment.
            splashAd?.setAdListener(null)
            splashAd?.setAdDownloadListener(null)
            splashAd?.setAdSourceStatusListener(null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDeeplinkCallback(atAdInfo: ATAdInfo?, isSuccess: Boolean) {}


    override fun onAdClick(adInfo: ATAdInfo?) {}

    override fun onAdDismiss(adInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
        AdsUtils.log("开屏广告关闭$adInfo  $extraInfo  关闭类型：${extraInfo?.dismissType}")

        // 加载下一次
        splashAd?.loadAd()
        // While paused, dismissal is not forwarded from here.
        if (isResumed) {
            adListener?.onAdDismissed()
        }
    }

    override fun onNoAdError(adError: AdError?) {
        adListener?.onAdError()
        AdsUtils.log("无开屏广告错误：$adError")
    }


    override fun onAdLoadTimeout() {
        adListener?.onTimeout()
        AdsUtils.log("开屏广告加载超时")
    }

    override fun onAdLoaded(isTimeout: Boolean) {
        // When isTimeout is true, the ad is neither reported nor shown, only logged.
        if (!isTimeout) {
            adListener?.onAdLoaded()
            AdsUtils.log("开屏广告加载完成")

            closeText.visibility = View.VISIBLE
            // Not resumed: pendingShow lets onResume call show once the ad is ready.
            if (!isResumed) {
                pendingShow = true
                // 等待 onResume() 恢复后再显示广告
                return
            }

            // A null splashAd compares as null rather than false, so it skips this error branch
            // and the safe call below does nothing.
            if (splashAd?.isAdReady() == false) {
                adListener?.onAdError()
                AdsUtils.log("开屏广告加载失败")
                return
            }
            splashAd?.show(requireActivity(), mSplashContainer, "splash_ad_show_1")
        } else {
            AdsUtils.log("开屏广告加载超时")
        }
    }

    override fun onAdShow(adInfo: ATAdInfo?) {
        AdsUtils.log("开屏广告显示$adInfo")
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        hasResumed = false
        // Set on every pause, so each later onResume retries show whenever an ad is ready.
        pendingShow = true // 暂停时标记需要显示广告
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        if (hasResumed) {
            adListener?.onAdDismissed()
            AdsUtils.log("开屏广告关闭onResume")
        }
        hasResumed = true // 标记为已恢复

        // 恢复状态
        if (pendingShow) {
            pendingShow = false
            // 触发广告显示
            if (splashAd?.isAdReady() == true) {
                splashAd?.show(requireActivity(), mSplashContainer, "splash_ad_show_1")
            }
        }
    }

    override fun onSplashAdReward(adInfo: ATAdInfo?) {}

    companion object
}
