/*
 * Generic in-app browser: the caller passes "title" and "url" extras, and the WebView is
 * configured and loaded on first resume. The back button finishes the activity. The immersion bar
 * is made transparent with fitsSystemWindows off, so the page area reaches under both system bars.
 */
package com.ralbenex.bookkeeping.activity

import android.os.Bundle
import android.webkit.WebSettings
import com.ralbenex.bookkeeping.databinding.ActivityWebBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.gyf.immersionbar.ImmersionBar

class WebActivity : BaseVBActivity<ActivityWebBinding>() {

    /**
     * All setup happens in this hook; onCreate only calls super.
     */
    override fun onFirstResume() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.useWideViewPort = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Local file access is turned off, while JavaScript, DOM storage, database storage and
        // geolocation are turned on.
        binding.webView.settings.allowFileAccess = false
        binding.webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.titleTextView.text = intent.getStringExtra("title")

        // A missing url extra loads an empty string rather than passing null.
        binding.webView.loadUrl(intent.getStringExtra("url") ?: "")
        binding.backButton.setOnClickListener {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    /**
     * Keyboard adjustment is turned off here, so the base immersion setup does not resize the page
     * for the soft keyboard.
     */
    override fun customizeImmersionBar(immersionBar: ImmersionBar) {
        super.customizeImmersionBar(immersionBar)
        immersionBar.keyboardEnable(false)
        immersionBar.transparentStatusBar()
        immersionBar.transparentNavigationBar()
        immersionBar.fitsSystemWindows(false)
    }
}
