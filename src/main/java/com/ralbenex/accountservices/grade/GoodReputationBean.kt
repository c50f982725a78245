package com.ralbenex.accountservices.grade

/**
 * The rating prompt's remote config (data.default of the remote JSON); these defaults apply when
 * it is missing.
 */
data class GoodReputationBean(
    var open: Boolean = false,
    var probability: Int = 100,
    var functionStartNum: Int = 2,
    var timeOn: Long = 50L,
    var popUpTiming: Boolean = false,
    var popUpTimingPlan: String = "",
    var popUpTimingCount: Int = 0,
    var thatLaterClicks: Boolean = false,
    var thatLaterClicksPlan: String = "",
    var thatLaterClicksCount: Int = 0,
)
