// Stand-in for Aliyun number authentication (com.mobile.auth.gatewayauth, a vendor SDK that is not
// served): no carrier network can be reached here, so a token request fails with the SDK's
// "no SIM / mobile network" answer, delivered later on the main thread as the SDK does.
package com.mobile.auth.gatewayauth.model

import org.json.JSONObject

class TokenRet {
    var vendorName: String? = null
    var code: String? = null
    var msg: String? = null
    var carrierFailedResultData: String? = null
    var requestId: String? = null
    var requestCode = 0
    var token: String? = null

    companion object {
        @JvmStatic
        fun fromJson(data: String?): TokenRet {
            val json = JSONObject(data ?: "{}")
            return TokenRet().apply {
                vendorName = json.optString("vendorName").ifEmpty { null }
                code = json.optString("code").ifEmpty { null }
                msg = json.optString("msg").ifEmpty { null }
                carrierFailedResultData = json.optString("carrierFailedResultData").ifEmpty { null }
                requestId = json.optString("requestId").ifEmpty { null }
                requestCode = json.optInt("requestCode")
                token = json.optString("token").ifEmpty { null }
            }
        }
    }
}
