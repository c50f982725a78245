/*
 * Mutable holder for two interstitial load settings with preset defaults.
 */
package app.ads.config

data class Chief(
    var notLoadAfterSeveralTimesClose: Int = 5,

    var loadProgram: Int = 100
)
