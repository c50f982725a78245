/*
 * A FrameLayout banner container that, during measurement, bends its size toward the ratio of
 * initSize and keeps a placeholder layer added at construction. Ad callbacks drive what shows:
 * onAdShow hides the placeholder and adopts the height of adsFrameLayout after its next layout,
 * while onAdClosed shows the placeholder again or hides the whole view. On attach it looks for a
 * ComponentActivity up the context chain and, only if one is found, registers with the view tree's
 * lifecycle owner. ON_CREATE hides the view when AdsUtils has no banner listener, and ON_RESUME
 * runs hideWhenProxyEmpty. Detach cancels the lazily built coroutine scope and unregisters the
 * observer.
 */
package com.belroro.ads

import android.content.Context
import android.content.ContextWrapper
import android.util.Size
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Banner container that keeps the ad's aspect ratio while measuring
 * and switches between the ad and an optional placeholder.
 */
open class AdBannerView protected constructor(context: Context
            ) : FrameLayout(context),LifecycleEventObserver,AdsUtils.AdCallback {

    private var loadIndex = 0
    /**
     * Re-read from initSize on every access; onMeasure applies the ratio only when it is non-null
     * with both sides positive.
     */
    private val adSize :Size? get() = initSize

    /**
     * Set by setPlaceholder; onAdClosed uses it to choose between showing the placeholder again
     * and hiding the whole view.
     */
    private var hasPlaceholder = false
    private var placeholderView: View?=null
    /**
     * Created at once by the init block's addView, so it is the first child until collapseLater
     * removes every child.
     */
    private val placeholderFrameLayer by lazy { FrameLayout(context) }
    val adsFrameLayout: FrameLayout by lazy { FrameLayout(context) }
    /**
     * Gates hideWhenProxyEmpty.
     */
    private var proxyEmpty = false
    var initSize : Size?=null
    private var lifecycleOwner: LifecycleOwner? =null
    private var compatActivity :ComponentActivity?=null
    interface PlaceholderViewHolder {
        fun onPlaceholderReady(view: View)
    }

    var adsBannerViewListener: AdsBannerViewListener?
        get() = null
        set(value) {}
    /**
     * Built on first access with the Main dispatcher and a SupervisorJob, so one failed child does
     * not cancel its siblings; after detach cancels and clears scope, the next access builds a
     * fresh scope.
     */
    private val viewScope: CoroutineScope
        get() = scope ?: CoroutineScope(Dispatchers.Main + SupervisorJob()).also { scope = it }
    private var scope: CoroutineScope ?= null
    init {
        addView(placeholderFrameLayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /**
     * Follows the baseContext links of ContextWrapper until a ComponentActivity turns up; a
     * context that is neither gives null.
     */
    private fun Context.getCompatActivity(): ComponentActivity? {
        when(this){
            is ComponentActivity -> return this
            is ContextWrapper ->
                return baseContext.getCompatActivity()
        }
        return null
    }

    interface AdLoadCallback{
    }


    interface AdsBannerViewListener{
    }

    override fun onAdLoaded() {
        AdsUtils.log("AdBannerView====>adBannerView--onAdLoaded")

    }

    override fun onError(vararg error: Any?) {
        AdsUtils.log("AdBannerView====>adBannerView--onAdLoadError")

    }

    /**
     * The listener removes itself after its first call, so each onAdShow copies the height at most
     * once.
     */
    override fun onAdShow() {
        (placeholderFrameLayer as View).isVisible=false
        AdsUtils.log("AdBannerView====>onAdShow--当前view宽度${adsFrameLayout.height}  ad高度${adsFrameLayout.getChildAt(0)?.height}")
        adsFrameLayout.viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    AdsUtils.log("addOnGlobalLayoutListener-  $height 当前view高度${adsFrameLayout.height}  ad高度${adsFrameLayout.getChildAt(0)?.height}")

                    // Example: this view is 0 tall and the ad frame is laid out at 150, so
                    // layoutParams.height becomes 150 and a relayout is requested; layoutParams
                    // must be non-null, so the view needs a parent.
                    if (height != adsFrameLayout.height) {
                        layoutParams.height = adsFrameLayout.height
                        this@AdBannerView.requestLayout()
                    }
                    adsFrameLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })

    }

    override fun onAdClosed() {
        AdsUtils.log("AdBannerView====>-onAdClosed")
        if (hasPlaceholder) {
            (placeholderFrameLayer as View).isVisible = true
        } else {
            isVisible = false
        }
    }



    override fun onAdClick() {
    }


    //处理view测量大小
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Super runs first so that measuredWidth and measuredHeight hold the FrameLayout result,
        // which serves as the upper bound below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

       adSize.let { size ->
           if (size != null && size.width > 0 && size.height > 0) {
               val aspectRatio: Float = size.width.toFloat() / size.height

               val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
               val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
               val widthIsDynamic: Boolean = widthMode != MeasureSpec.EXACTLY
               val heightIsDynamic: Boolean = heightMode != MeasureSpec.EXACTLY

               // Only strictly maintain the ratio when one of the dimensions is set to be flexible.
               if (widthIsDynamic || heightIsDynamic) {
                   var widthBasedDim: Int = resolveDimension(measuredWidth, measuredWidth, widthMeasureSpec)
                   var heightBasedDim: Int = resolveDimension(measuredHeight, measuredHeight, heightMeasureSpec)

                   // Ratio of the content box, with padding removed, so that it compares like for
                   // like with aspectRatio.
                   val checkWidth = (widthBasedDim - paddingLeft - paddingRight).toFloat() / (heightBasedDim - paddingTop
                       - paddingBottom)
                   // Skip when the measured size already has the ad's ratio.
                   if (!(abs(checkWidth - aspectRatio) < 1e-7)) {
                       // True when the width was derived from the height; the height step is then
                       // skipped.
                       var widthConstrained = false
                       if (widthIsDynamic) {
                           // Derive the width from the height.
                           val widthViaRatio = ((heightBasedDim - paddingTop - paddingBottom) * aspectRatio).toInt() + paddingLeft +
                               paddingRight
                           // With a fixed height, the ratio width is resolved against the parent
                           // spec and the measured width; it is kept only if it fits.
                           if (!heightIsDynamic) {
                               widthBasedDim = resolveDimension(widthViaRatio, measuredWidth, widthMeasureSpec)
                           }
                           if (widthViaRatio <= widthBasedDim) {
                               widthConstrained = true
                               widthBasedDim = widthViaRatio
                           }
                       }
                       // Example with no padding and initSize 320x50 (ratio 6.4): width EXACTLY
                       // 720, height AT_MOST 1000, super height 200. Then heightViaRatio = 720/6.4
                       // = 112, resolveDimension(112, 200, spec) = 112, and the result is 720x112.
                       if (!widthConstrained && heightIsDynamic) {
                           // Derive the height from the width.
                           val heightViaRatio = ((widthBasedDim - paddingLeft - paddingRight) / aspectRatio).toInt() + paddingTop +
                               paddingBottom
                           if (!widthIsDynamic) {
                               heightBasedDim = resolveDimension(heightViaRatio, measuredHeight, heightMeasureSpec)
                           }
                           if (heightViaRatio <= heightBasedDim) {
                               heightBasedDim = heightViaRatio
                           }
                       }
                       setMeasuredDimension(widthBasedDim, heightBasedDim)
                   }
               }
           }
       }

    }

    /**
     * EXACTLY returns the spec size and ignores desiredSize; UNSPECIFIED caps it by maxSize;
     * AT_MOST caps it by both the spec size and maxSize; any other mode returns desiredSize
     * unchanged.
     */
    fun resolveDimension(desiredSize: Int, maxSize: Int, parentMeasureSpec: Int): Int {
        val maxMode: Int = MeasureSpec.getMode(parentMeasureSpec)
        val maxAvailable: Int = MeasureSpec.getSize(parentMeasureSpec)
        when (maxMode) {
            MeasureSpec.EXACTLY -> return maxAvailable
            MeasureSpec.UNSPECIFIED ->                 // If there is an upper bound, use the smaller of it and desired size.
                return desiredSize.coerceAtMost(maxSize)
            MeasureSpec.AT_MOST ->                 // If the parent has requested AT_MOST, restrict desired size to the available size.
                return desiredSize.coerceAtMost(maxAvailable).coerceAtMost(maxSize)
        }
        return desiredSize
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        compatActivity = context.getCompatActivity()
        // Returning here skips observer registration, so onStateChanged never runs for this
        // attach.
        if (compatActivity == null){
            AdsUtils.log("onAttachedToWindow  compatActivity is null")
            return
        }
        lifecycleOwner = findViewTreeLifecycleOwner()
        // A lifecycle observer receives the events up to the owner's current state, so an owner
        // that is already resumed delivers ON_CREATE and ON_RESUME right away.
        lifecycleOwner?.lifecycle?.addObserver(this)
        AdsUtils.log("onAttachedToWindow", "$lifecycleOwner")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scope?.let { it.cancel() }
        scope =null
        lifecycleOwner?.lifecycle?.removeObserver(this)
    }


    /**
     * Posted so that it runs after the current message; it drops every child, the placeholder
     * layer included, and forces a height of 0.
     */
    fun collapseLater() {
        val target = this
        post {
            target.removeAllViews()
            target.layoutParams.height = 0
            target.requestLayout()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // An exception thrown while checking the banner listener is swallowed, and the view stays
        // visible.
        if (event === Lifecycle.Event.ON_CREATE) {
            AdsUtils.log("AdBannerView====>开始加载banner广告--$loadIndex ${AdsUtils.getBannerListener()}")
            try {
                if (AdsUtils.getBannerListener() == null) {
                    AdsUtils.log("AdBannerView====>Banner代理为空， bannerView隐藏")
                    isVisible = false
                }
            } catch (e: Exception) {
            }
        }
        if (event === Lifecycle.Event.ON_RESUME) {
            hideWhenProxyEmpty()
        }

    }

    fun hideWhenProxyEmpty() {
        if (proxyEmpty) {
            AdsUtils.getBannerListener()?.let {}
            AdsUtils.log("AdBannerView====>Banner代理为空， bannerView隐藏")
            // The collapse happens later through post, while the hide takes effect immediately.
            collapseLater()
            isVisible = false
        }
    }

    /**
     * Replaces any earlier placeholder content and marks the view so that onAdClosed shows the
     * placeholder instead of hiding the view.
     */
    fun setPlaceholder(view: View ) {
        hasPlaceholder = true
        AdsUtils.getBannerListener()?.let {}
        placeholderView = view
        placeholderFrameLayer.removeAllViews()
        placeholderFrameLayer.addView(view)
    }

    fun setPlaceholderViewHolder(placeholderViewHolder: PlaceholderViewHolder ) {
        // Calls back only when setPlaceholder has already supplied a view; otherwise it does
        // nothing.
        placeholderView?.let {
            placeholderViewHolder.onPlaceholderReady(it)
        }
    }


}
