/*
 * Splash screen that shows a welcome line, then either a privacy dialog or goes straight to the
 * splash ad. The dialog appears when SettingsStore.getAgree() returns true. Accepting stores
 * false, so later launches skip the dialog, and it also starts the ad and initializes the app
 * SDKs; declining finishes the activity. The ad's dismissed, timeout and error callbacks all open
 * MainActivity and close this screen, so the app moves on whether or not an ad appears.
 */
package com.ralbenex.bookkeeping.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belroro.ads.AdsUtils
import com.ralbenex.bookkeeping.BaseApp
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar
import app.ui.PrivacyDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.SettingsStore
import kotlinx.coroutines.Dispatchers

/**
 * 启动页面，用于展示应用的开屏广告,并显示欢迎语
 */
class WelcomeActivity : AppCompatActivity() {
    private lateinit var appName: TextView
    /**
     * Null until init() runs; showPrivacyDialog needs it set.
     */
    private var privacyMessage: String? = null

    /**
     * Must run after setContentView, because the view lookup fails before the layout is attached.
     */
    fun init() {
        appName = findViewById<TextView>(R.id.splash_app_name)
        privacyMessage = getString(R.string.message_privacy, AppUtils.getAppName())
    }

    /**
     * finish removes the splash from the back stack, so back from MainActivity does not return
     * here.
     */
    private fun navigateToMain() {
        startActivity(Intent(baseContext, MainActivity::class.java))
        finish()
    }

    private fun jumpToMain() {
        // 启动新的Activity时，在主线程中执行
        runOnUiThread {
            navigateToMain()
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .keyboardEnable(true)
            .init()

        init()
        appName.text = "欢迎使用" + AppUtils.getAppName()
        // The == true check treats a null result as false, which goes straight to the ad.
        if (SettingsStore.getAgree() == true) {
            showPrivacyDialog(privacyMessage, "不同意", {
                finish()
            }, "同意", {


                // Stored before the ad starts, so the next launch takes the else branch.
                SettingsStore.setAgree(false)
                //启动广告
                CoroutineScope(Dispatchers.IO).launch {
                    // The 1500 ms wait lets the welcome text show before the ad; the scope is a
                    // new one, not the activity's lifecycle scope.
                    delay(1500)
                    loadSplashAd()
                }

                // SDK start-up happens only on this accept path here; the safe call skips it when
                // the app instance is null.
                BaseApp.instance?.initSdk()

            })
        } else {
            //启动广告
            CoroutineScope(Dispatchers.IO).launch {
                delay(1500)
                loadSplashAd()
            }
        }
    }

    /**
     * 隐私协议
     * @param info String?         提示信息
     * @param cancelText String      取消按钮文本
     * @param cancelOnClick View.OnClickListener    取消按钮回调
     * @param confirmText String      确认按钮文本
     * @param confirmOnClick View.OnClickListener    确认按钮回调
     */
    fun showPrivacyDialog(
        info: String?,
        cancelText: String,
        cancelOnClick: View.OnClickListener,
        confirmText: String,
        confirmOnClick: View.OnClickListener
    ) {
        val dialog = PrivacyDialog.Builder(this)
        dialog.setTitle("使用协议与隐私政策")
        // Throws if info is null, so init() must have set privacyMessage first.
        dialog.setMessage(info!!)


        dialog.setPositiveButton(cancelText, cancelOnClick)

        dialog.setNegativeButton(confirmText, confirmOnClick)

        dialog.create().show()
    }

    //启动广告
    fun loadSplashAd() {

        // The ad is placed into the osContainerHost view of this layout.
        AdsUtils.showOsAd(this, R.id.osContainerHost, object : AdsUtils.AdEventListener {
            override fun onAdLoaded() {
                // Loading alone does not navigate; the screen waits for dismissal, timeout or
                // error.
                super.onAdLoaded()
            }

            override fun onAdDismissed() {
                super.onAdDismissed()


                jumpToMain()
            }

            override fun onTimeout() {
                super.onTimeout()

                jumpToMain()
            }

            override fun onAdError(vararg error: Any) {
                super.onAdError(*error)
                jumpToMain()
            }
        })

    }

}
