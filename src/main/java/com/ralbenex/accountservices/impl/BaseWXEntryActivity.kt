/*
 * Passes the intents WeChat sends back to this app to the WeChat SDK, which then calls onReq or
 * onResp on this activity. The screen has no content of its own and closes once a response is
 * handled.
 */
package com.ralbenex.accountservices.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.account.AppConfigHolder
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信授权回调：交给微信 SDK 解析后关闭
 */
open class BaseWXEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, AppConfigHolder.getInstance().getWxConfig()?.appId)
        // Finishes at once when the SDK does not handle the launch intent.
        if (api?.handleIntent(intent, this) != true) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        finish()
    }
}
