/*
 * Hosts the Compose ResultScreen full screen, drawing behind transparent status and navigation
 * bars with dark status icons. The integer extra KEY_OPTION, or 0 when absent, is passed through
 * as selectType.
 */
package com.ralbenex.bookkeeping.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.bookkeeping.result.ResultScreen

class TestResultActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout extend under the system bars, so the composed screen has to handle
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 状态栏和导航栏设为透明
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        
        // 显式设置状态栏前景色为深色
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true

        // 获取跳转 Intent 中传来的模式标识
        val option = intent.getIntExtra("KEY_OPTION", 0)

        setContent {
            // 显式设置状态栏前景色为深色
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
            ResultScreen(activity = this@TestResultActivity, selectType = option)
        }
    }
}
