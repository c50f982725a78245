/*
 * Shows an about screen with the app's name and version, closing when the logo is tapped and
 * opening an external record page in a browser when the content area is tapped. Listeners and
 * labels are set in onFirstResume, a BaseVBActivity hook.
 */
package com.ralbenex.bookkeeping.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.ralbenex.bookkeeping.databinding.ActivityAboutBinding
import com.ralbenex.commonbase.base.act.BaseVBActivity
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar

class AboutActivity : BaseVBActivity<ActivityAboutBinding>() {

    override fun onFirstResume() {
        binding.logoImage.setOnClickListener { onBackClick(it) }
        binding.labelTwo.text = AppUtils.getAppName()
        binding.labelThree.text = AppUtils.getAppVersionName()
        binding.contentLayout.setOnClickListener { openIcpRecord(it) }
    }

    override fun customizeImmersionBar(immersionBar: ImmersionBar) {
        super.customizeImmersionBar(immersionBar)
        immersionBar.keyboardEnable(false)
        immersionBar.transparentStatusBar()
        immersionBar.transparentNavigationBar()
        // Both bars are transparent and fitsSystemWindows is off, so the layout draws under the
        // status and navigation bars and must add its own insets or padding.
        immersionBar.fitsSystemWindows(false)
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun openIcpRecord(view: View) {
        startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://beian.miit.gov.cn")
        })
    }
}
