/*
 * Groups the subscription and in-app product entries of one product config.
 */
package com.ralbenex.accountservices

import androidx.annotation.Keep

@Keep
data class GoogleProductConfig(val subs: List<GoogleSubProductBean>,
                               val inapps: List<GoogleInAppProductBean>)
