/*
 * Describes one subscription product; every field but productId has a default, so entries may
 * leave out sorterIndex, the flags and the custom superscript text.
 */
package com.ralbenex.accountservices

import androidx.annotation.Keep

@Keep
data class GoogleSubProductBean(val productId: String,
                                val sorterIndex: Int = 0,
                                val superScriptUseDiscount: Boolean = false,
                                val customSuperscriptStr: String? = null,
                                val isDefaultSelection: Boolean = false,
                                val isShow: Boolean = true)
