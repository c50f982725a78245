/*
 * Exposes BaseWXEntryActivity under this package, adding no behaviour of its own.
 */
package com.ralbenex.bookkeeping.wxapi

import com.ralbenex.accountservices.impl.BaseWXEntryActivity

class WXEntryActivity : BaseWXEntryActivity()
