/*
 * Receives the WeChat SDK's callbacks for a payment started elsewhere, posts the outcome to
 * LiveEventBus2 after 500 ms, then closes itself. The intent is handed to the IWXAPI both on
 * creation and on reuse, and the IWXAPI calls back into onResp.
 */
package com.ralbenex.accountservices.impl

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.account.AppConfigHolder
import app.purchase.LiveEventBus2
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付回调
 */
open class BaseWXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val wechatAccountInfo = AppConfigHolder.getInstance().getWxConfig()
        api = WXAPIFactory.createWXAPI(this, wechatAccountInfo?.appId)
        api?.handleIntent(intent, this)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent keeps getIntent() in step with the callback the SDK is now
        // parsing.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // 5 为支付结果的回调类型
        if (resp.type == 5) {
            // Any response that is not of the payment type is posted as -1, which WXPay turns into
            // a generic failure.
            LiveEventBus2.getInstance().postDelay(resp.errCode, 500)
        } else {
            LiveEventBus2.getInstance().postDelay(-1, 500)
        }
        finish()
    }

    companion object {

    }
}
