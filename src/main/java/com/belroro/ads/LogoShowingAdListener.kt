/*
 * Shows the fragment's logo area when an ad loads, then passes onAdLoaded on to the wrapped
 * listener.
 */
package com.belroro.ads

import android.view.View

class LogoShowingAdListener(
    listener: AdsUtils.AdEventListener,
    private val fragment: BaseSplashAdsFragment
) : BaseSplashAdsFragment.ListenerWrapper(listener) {
    override fun onAdLoaded() {
        fragment.logoArea.visibility = View.VISIBLE
        super.onAdLoaded()
    }
}
