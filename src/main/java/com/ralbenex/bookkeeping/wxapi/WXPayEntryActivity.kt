/*
 * Exposes BaseWXPayEntryActivity under this package, adding no behaviour of its own.
 */
package com.ralbenex.bookkeeping.wxapi

import com.ralbenex.accountservices.impl.BaseWXPayEntryActivity

class WXPayEntryActivity : BaseWXPayEntryActivity()
