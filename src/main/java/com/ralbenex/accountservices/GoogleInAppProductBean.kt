/*
 * Holds the ID of one in-app product in the product config.
 */
package com.ralbenex.accountservices

import androidx.annotation.Keep

@Keep
data class GoogleInAppProductBean(val productId: String)
