/*
 * Shows a full-screen splash ad and finishes the activity once the ad is dismissed, fails, times
 * out or cannot be created. onCreate posts the first load-or-show step to the ad container, and
 * the ad listener callbacks then either show the ad or finish. The flags isResumed, pendingShow
 * and resumedOnce carry state between the ad callbacks and onResume/onPause, so an ad that loads
 * or is dismissed while the screen is paused is handled on the next resume.
 */
package com.ralbenex.toponads

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener
import com.ralbenex.toponads.databinding.ActivityAdsWelcomeBinding
import com.belroro.ads.AdsUtils
import splash.ImageResolver

class AdsWelcomeActivity : AppCompatActivity(), ATSplashExListener {

    private lateinit var splashAd: ATSplashAd
    private val timeoutMillis = 5000
    private var resumedOnce = false
    private var isResumed = false
    /**
     * Set when a show has to wait for onResume, either because the ad loaded while the screen was
     * paused or because the screen was paused.
     */
    private var pendingShow = false
    private lateinit var binding: ActivityAdsWelcomeBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdsWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (ImageResolver.getResId() != 0) {
            binding.splashImage.setImageResource(ImageResolver.getResId())
        }
        // Posted to the container's message queue, so loading starts after onCreate has returned.
        binding.adContainer.post {
            loadOrShowSplashAd()
        }
    }

    private fun loadOrShowSplashAd() {
        try {
            // A null placement id makes !! throw, and the catch below then finishes the screen
            // without an ad.
            val adUnitId = TopOnAdsProvider.getInstance().getSplashPlacementId()!!

            splashAd = ATSplashAd(this, adUnitId, this, timeoutMillis)

            splashAd.setAdSourceStatusListener(SplashAdsFragment.SourceStatusLogger())
            if (splashAd.isAdReady()) {
                AdsUtils.log("开屏广告----使用缓存广告")
                splashAd.show(this, binding.adContainer, "splash_ad_show_1")

            } else {
                AdsUtils.log("开屏广告----使用广告加载")
                splashAd.loadAd()
            }
        } catch (_: Exception) {
            finish()
        }
    }

    /**
     * A load that completes while the screen is paused is deferred through pendingShow. Otherwise
     * the ad is shown at once, or the screen finishes if the ad is not ready.
     */
    override fun onAdLoaded(isTimeout: Boolean) {
        if (isTimeout) {
            finish()
            AdsUtils.log("开屏广告加载超时")
        } else {
            AdsUtils.log("开屏广告加载完成")
            if (!isResumed) {
                pendingShow = true
                return
            }
            if (!splashAd.isAdReady) {
                finish()
                AdsUtils.log("开屏广告加载失败")
            } else {
                splashAd.show(this, binding.adContainer, "splash_ad_show_1")
            }
        }
    }

    override fun onNoAdError(errInfo: AdError) {
        finish()
        AdsUtils.log("无开屏广告错误：${errInfo}")
    }

    override fun onAdShow(adInfo: ATAdInfo?) {
        AdsUtils.log("开屏广告显示$adInfo")
    }

    override fun onAdClick(adInfo: ATAdInfo?) {

    }

    override fun onAdDismiss(adInfo: ATAdInfo?, dismissInfo: ATSplashAdExtraInfo?) {
        AdsUtils.log("开屏广告关闭${adInfo}  ${dismissInfo}  关闭类型：${dismissInfo?.dismissType}")
        // While paused the screen stays open, and onResume shows the ad again if it is still
        // ready, or finishes otherwise.
        if (isResumed) {
            finish()
        } else if (!splashAd.isAdReady) {
            resumedOnce = true
        }
    }

    override fun onAdLoadTimeout() {
        finish()
        AdsUtils.log("开屏广告加载超时")
    }

    override fun onDeeplinkCallback(adInfo: ATAdInfo?, success: Boolean) {

    }

    override fun onDownloadConfirm(
        activity: Context?,
        adInfo: ATAdInfo?,
        networkConfirmInfo: ATNetworkConfirmInfo?
    ) {

    }

    override fun onSplashAdReward(adInfo: ATAdInfo?) {

    }

    /**
     * splashAd is lateinit, so if onDestroy runs before it is assigned, the access throws and the
     * exception is caught here.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            splashAd.run {
                setAdListener(null)
                setAdDownloadListener(null)
                setAdSourceStatusListener(null)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // onPause clears this flag, so after a pause it is true only when onAdDismiss set it while
        // the screen was paused and no ad was ready.
        if (resumedOnce) {
            finish()

            AdsUtils.log("开屏广告关闭onResume")
        }
        resumedOnce = true
        if (pendingShow && ::splashAd.isInitialized) {
            pendingShow = false
            if (splashAd.isAdReady) {
                splashAd.show(this, binding.adContainer, "splash_ad_show_1")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
        resumedOnce = false
        // Makes the next onResume show the ad again if the ad is still ready.
        pendingShow = true
    }
}
