/*
 * Loads a TopOn banner into a caller-supplied FrameLayout and adds a close button once a banner is
 * shown. loadBanner empties the container and adds a screen-wide ATBannerView. It then builds the
 * close ImageView and its layout params and hands all of them to a BannerListener. The listener
 * adds the button on show and forwards load, click, show and close events to the AdCallback.
 * Tapping the button or an SDK close removes every child of the container, so another loadBanner
 * call is needed to show a banner there again.
 */
package com.ralbenex.toponads

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleObserver
import config.BannerConfigBean
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.belroro.ads.AdsUtils

class TopOnBannerManager : LifecycleObserver {


    /**
     * Uses the provider's stored bannerConfig for the placement.
     */
    public fun loadDefaultBanner(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        bannerAdsListener: AdsUtils.AdCallback?
    ) {
        loadBanner(
            activity,
            mExpressContainer,
            TopOnAdsProvider.getInstance().bannerConfig,
            bannerAdsListener
        )
    }

    public fun loadBanner(
        activity: ComponentActivity,
        mExpressContainer: FrameLayout,
        adsBannerConfigBean: BannerConfigBean?,
        bannerAdsListener: AdsUtils.AdCallback?
    ) {
        val bannerView = ATBannerView(activity)
        // A null config gives a null placement id.
        bannerView.setPlacementId(adsBannerConfigBean?.placementId)
        val screenWidth = activity.resources.displayMetrics.widthPixels
        // Width is the full screen width in pixels, not the container's width; height wraps the
        // ad.
        val layoutParams = FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        bannerView.layoutParams = layoutParams
        // Drops any earlier banner and close button, so repeated calls replace rather than stack
        // views.
        mExpressContainer.removeAllViews()
        mExpressContainer.addView(bannerView)

        val closeImage = ImageView(activity).apply {
            setImageResource(R.drawable.anythink_myoffer_base_close_icon)
        }

        // 获取设备的屏幕密度
        val density = activity.resources.displayMetrics.density
        // 转换为像素值（46dp x 46dp）
        val imageSize = (46 * density).toInt()
        // Example: at density 3.0 the button is 138 px square with a 15 px margin.
        val margin = (5 * density).toInt()

        // END gravity with no vertical gravity places the button at the top-right, inset by the
        // margin on the top and right.
        val closeLayoutParams = FrameLayout.LayoutParams(imageSize, imageSize).apply {
            gravity = Gravity.END
            setMargins(0, margin, margin, 0) // 增加右边距和上边距
        }


        // The background colour comes from the provider's config, not from adsBannerConfigBean.
        val bannerConfig = TopOnAdsProvider.getInstance().bannerConfig
        if (bannerConfig != null) {
            mExpressContainer.setBackgroundColor(bannerConfig.backgroundColor)
        }
        closeImage.setOnClickListener {
            clearContainer(mExpressContainer, it)
        }

        // The close button is not added here; BannerListener adds it only after the SDK reports a
        // show.
        bannerView.setBannerAdListener(
            BannerListener(
                bannerAdsListener,
                mExpressContainer,
                closeImage,
                closeLayoutParams,
                bannerView
            )
        )
        bannerView.loadAd()
    }


    /**
     * Holds the container, button, its params and the banner view, so the show and close callbacks
     * can change the layout.
     */
    class BannerListener(
        val bannerAdsListener: AdsUtils.AdCallback?,
        val mExpressContainer: FrameLayout,
        val image: ImageView,
        val layoutParams: FrameLayout.LayoutParams,
        val mBannerView: ATBannerView
    ) : ATBannerListener {


        override fun onBannerLoaded() {
            bannerAdsListener?.onAdLoaded()
            AdsUtils.log("Banner广告加载完成")
        }


        override fun onBannerFailed(adError: AdError) {
            bannerAdsListener?.onError(adError)
            AdsUtils.log("Banner广告加载失败", adError.toString())

        }

        override fun onBannerClicked(atAdInfo: ATAdInfo) {
            bannerAdsListener?.onAdClick()
            AdsUtils.log("Banner广告被点击", atAdInfo.toString())

        }

        override fun onBannerShow(atAdInfo: ATAdInfo) {
            bannerAdsListener?.onAdShow()
            AdsUtils.log(
                "Banner广告展示 $this  $mExpressContainer ${mExpressContainer}  ${image}  ${bannerAdsListener?.hashCode()}",
                atAdInfo.toString()
            )

            try {
                // A second show adds the same ImageView again; it already has a parent, so addView
                // throws and the catch keeps the app running.
                mExpressContainer.addView(image, layoutParams)
                AdsUtils.log(
                    "添加关闭按钮",
                    " ${mExpressContainer}  ${image} ${mBannerView.width}--${mBannerView.height}"
                )
                // getChildAt(0) returns null if the banner has no child, and the resulting
                // exception is caught below.
                AdsUtils.log(
                    "",
                    "${mBannerView.childCount}--${mBannerView.getChildAt(0).width}"
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onBannerClose(atAdInfo: ATAdInfo) {
            // Clears the banner's parent, the container, which removes the close button along with
            // the banner.
            if (mBannerView != null && mBannerView?.parent != null) {
                (mBannerView?.parent as ViewGroup).removeAllViews()
            }
            bannerAdsListener?.onAdClosed()
            AdsUtils.log("Banner广告关闭", atAdInfo.toString())
        }

        /**
         * Failures of automatic refresh are only logged, not forwarded to the AdCallback.
         */
        override fun onBannerAutoRefreshFail(adError: AdError) {
            AdsUtils.log("Banner广告自动刷新失败", adError.toString())
        }

        override fun onBannerAutoRefreshed(atAdInfo: ATAdInfo) {
            AdsUtils.log("Banner广告自动刷新", atAdInfo.toString())
            // Only logs sizes; the branch below changes nothing, and a missing first child throws
            // into the catch.
            try {
                AdsUtils.log(
                    "Banner广告自动刷新",
                    "${mBannerView.width}--${mBannerView.height}--${mBannerView.childCount}--${
                        mBannerView.getChildAt(
                            0
                        ).width
                    }"
                )
                if (mBannerView.childCount > 1) {
                    if (mExpressContainer.width > mBannerView.getChildAt(0).width) {
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }


        }
    }

    companion object {

        /**
         * Removes the banner and the close button together without notifying the AdCallback.
         */
        private fun clearContainer(mExpressContainer: FrameLayout, view: View) {
            mExpressContainer.removeAllViews() // 移除所有视图
        }
    }
}
