/*
 * Interstitial settings wrapper holding an optional Chief section, null until parsed.
 */
package app.ads.config

data class InterstitialAdsConfig(
    /**
     * 主拦
     */
    var Chief: Chief? = null
)
