/*
 * Shows the privacy policy page in a WebView with JavaScript enabled. It warns with a toast when
 * no validated network is present but loads the page anyway. The address comes from pageUrl, with
 * the channel read from app metadata and a fixed channel name used when that entry is missing. The
 * close icon is the only click source and finishes the activity.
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

class PrivacyActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var privacyWeb: WebView
    private lateinit var tcContact: ImageView

    /**
     * The activity is registered only on the close icon; other view ids are ignored.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.tc_individual) {
            finish()
        }
    }

    private fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

        // Gives false when there is no active network or no capabilities, and also for a connected
        // network that the system has not validated as reaching the internet.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ?: false
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()



        tcContact = findViewById(R.id.tc_individual)
        privacyWeb = findViewById(R.id.privacy_web)
        tcContact.setOnClickListener(this)
        privacyWeb.settings.javaScriptEnabled = true
        // Only a warning; the page load below still runs when offline.
        if (!isNetworkAvailable(this)) {
            Toast.makeText(this, "网络异常,请检查网络！", Toast.LENGTH_SHORT).show()
        }
        // A missing metadata entry falls back to the fixed channel string.
        val channel = MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL") ?: "huawei"
        privacyWeb.loadUrl(pageUrl(channel))
    }

    /**
     * Public so other screens can build the same link; the channel is inserted into the query as
     * given, without encoding.
     */
    companion object {
        /** The privacy policy page for a channel (also the login and settings pages' link). */
        fun pageUrl(channel: String) = "https://privacy.example/app/privacy?name=APP_ID&os=android&language=zh&channelNo=$channel"
    }
}
