/*
 * Shows TestScreen full screen behind transparent system bars with dark status-bar icons, using
 * the same window setup as GoldDetailActivity.
 */
package com.ralbenex.bookkeeping.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.bookkeeping.result.TestScreen

class TestActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw under the status and navigation bars, so TestScreen has to handle the
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        setContent {
            TestScreen(this)
        }
    }
}
