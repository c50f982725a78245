/*
 * Shows a bundled HTML agreement in a WebView and fills it from app config. On first resume the
 * activity reads the company name, email and contract name from config, enables JavaScript,
 * attaches a client holding those values and loads the asset page. When loading finishes, the
 * client passes each value to a setter function in the page.
 */
package com.ralbenex.accountservices.logic.web.agreement

import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.account.AppConfigHolder
import com.ralbenex.accountservices.logic.databinding.BgasSubAgreementWebloadLayoutBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import org.json.JSONObject

class SubAgreementAct : BaseVBActivity<BgasSubAgreementWebloadLayoutBinding>() {


    override fun onFirstResume() {
        binding.titleTv.text = "自动续费服务协议"

        binding.closeIv.setOnClickListener { finish() }

        // Despite the name, this fixed text is what setCompany1 receives.
        val version = "本公司"
        val companyName = AppConfigHolder.getInstance().accountConfig.companyName2
        val companyWebEmail = AppConfigHolder.getInstance().accountConfig.email2
        val companySignContract = AppConfigHolder.getInstance().accountConfig.signContractName2
        val companyOtherInfo = ""

        // Without JavaScript enabled, the evaluateJavascript calls made after loading would not
        // run.
        binding.agreementWb.settings.javaScriptEnabled = true

        binding.agreementWb.webChromeClient = WebChromeClient();

        binding.agreementWb.webViewClient = AgreementWebViewClient(
            binding,
            companyName, version, companyWebEmail, companySignContract, companyOtherInfo
        )

        // The client is attached before this load, so its onPageFinished runs for this page.
        binding.agreementWb.loadUrl("file:///android_asset/html/SubServiceAgreement.html")

    }


    /**
     * Takes every value through its constructor so they are at hand when loading completes; the
     * results of the scripts are ignored.
     */
    class AgreementWebViewClient(
        private val binding: BgasSubAgreementWebloadLayoutBinding,
        private val companyName: String,
        private val version: String,
        private val companyWebEmail: String,
        private val companySignContract: String,
        private val companyOtherInfo: String
    ) : WebViewClient() {


        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            // JSONObject.quote wraps the value in double quotes and escapes quotes and
            // backslashes, so config text becomes one valid JavaScript string literal.
            binding.agreementWb.evaluateJavascript("javascript:setCompany(" + JSONObject.quote(companyName) + ")",
                ValueCallback { s -> })

            binding.agreementWb.evaluateJavascript("javascript:setCompany1(" + JSONObject.quote(version) + ")",
                ValueCallback { s -> })

            binding.agreementWb.evaluateJavascript("javascript:setEmail(" + JSONObject.quote(companyWebEmail) + ")",
                ValueCallback { s -> })

            binding.agreementWb.evaluateJavascript(
                "javascript:setSignContract(" + JSONObject.quote(companySignContract) + ")",
                ValueCallback { s -> })

            // Blank extra info skips the setOtherInfo call entirely.
            if (companyOtherInfo.isNotBlank()) {
                binding.agreementWb.evaluateJavascript(
                    "javascript:setOtherInfo(" + JSONObject.quote(companyOtherInfo) + ")",
                    ValueCallback { s -> })
            }
        }
    }


}
