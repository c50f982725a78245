/*
 * Shows the user agreement in a WebView with JavaScript enabled and closes when the top image is
 * tapped. The page URL is built from the app's channel metadata. The network check before loading
 * only shows a warning toast, and the page load still goes ahead.
 */
package com.ralbenex.bookkeeping.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ralbenex.bookkeeping.R
import com.blankj.utilcode.util.MetaDataUtils
import com.gyf.immersionbar.ImmersionBar

class AgreementActivity : AppCompatActivity(), View.OnClickListener {

    lateinit var tcContact: ImageView
    lateinit var privacyWeb: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_agreement)
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).keyboardEnable(true).init()
        tcContact = findViewById(R.id.tc_agreement)
        privacyWeb = findViewById(R.id.privacy_web)
        tcContact.setOnClickListener(this)

        privacyWeb.settings.apply {
            javaScriptEnabled = true
        }
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常,请检查网络！", Toast.LENGTH_SHORT).show()
        }
        // When the UMENG_CHANNEL meta-data entry is absent, a fixed default channel is used, so
        // the URL always carries a channelNo value.
        val channelNo = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL") ?: "huawei"
        val serverAddress = pageUrl(channelNo)
        privacyWeb.loadUrl(serverAddress)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tc_agreement -> finish()
            else -> {

            }
        }
    }

    /**
     * Returns true only when the active network is validated. With no active network the
     * capabilities are null, and the elvis operator turns the result into false.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ?: false
    }

    /**
     * pageUrl inserts the channel into the query string exactly as given, without URL encoding.
     */
    companion object {
        /** The user agreement page for a channel (also the login and settings pages' link). */
        fun pageUrl(channelNo: String) =
            "https://privacy.vendor.example/app/userAgreement?name=yingmengjzrj&os=android&language=zh&channelNo=${channelNo}"
    }
}
