/*
 * Shows a bundled member service description page in a WebView, filled with the app name, the
 * config email and a list of service descriptions. On first resume the activity gathers these
 * values, enables JavaScript and hands them to a client; after the page loads, the client calls
 * setter functions, then one addVipServicesDesc per description in list order.
 */
package com.ralbenex.accountservices.logic.web.servicesdesc

import android.util.Log
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.databinding.BgasSubAgreementWebloadLayoutBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.blankj.utilcode.util.AppUtils
import org.json.JSONObject

class MbServiceDescAct : BaseVBActivity<BgasSubAgreementWebloadLayoutBinding>() {


    override fun onFirstResume() {
        binding.titleTv.text = "会员服务说明"

        binding.closeIv.setOnClickListener { finish() }


        //获取应用名称 获取应用其他名称 获取应用邮箱
        val appName = AppUtils.getAppName()
        // Both names come from the same call, so setAppName and setAppName1 receive identical
        // text.
        val appEName: String = AppUtils.getAppName()
        val appEmail: String = AppConfigHolder.getInstance().accountConfig.email2
        // The !! throws NullPointerException when privacyConfig is null, before the page is
        // loaded; an empty serviceDescList adds no entries.
        val vipServicesDesc = AppConfigHolder.getInstance().accountConfig.privacyConfig!!.serviceDescList.map { it.desc }

        binding.agreementWb.settings.javaScriptEnabled = true
        binding.agreementWb.webChromeClient = WebChromeClient();
        binding.agreementWb.webViewClient =
            ServiceDescWebViewClient(binding, appName, appEName, appEmail, this, vipServicesDesc)

        binding.agreementWb.loadUrl("file:///android_asset/html/MbServiceDescription.html")

    }


    class ServiceDescWebViewClient(
        private val binding: BgasSubAgreementWebloadLayoutBinding,
        private val appName: String,
        private val appName1: String,
        private val email: String,
        private val act: MbServiceDescAct,
        private val vipServicesDesc: List<String>
    ) : WebViewClient() {


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            binding.agreementWb.evaluateJavascript("javascript:setAppName(" + JSONObject.quote(appName) + ")",
                ValueCallback { s -> })

            binding.agreementWb.evaluateJavascript("javascript:setAppName1(" + JSONObject.quote(appName1) + ")",
                ValueCallback { s -> })

            binding.agreementWb.evaluateJavascript("javascript:setEmail(" + JSONObject.quote(email) + ")",
                ValueCallback { s -> })

            // Logs the whole description list at error level whenever a page finishes.
            Log.e(act.className, "onPageFinished: $vipServicesDesc" )



            // Each value is quoted separately, one script call per description.
            vipServicesDesc.forEach {
                binding.agreementWb.evaluateJavascript(
                    "javascript:addVipServicesDesc(" + JSONObject.quote(it) + ")",
                    ValueCallback { s -> })
            }


        }
    }

}
