/*
 * Opens a full-screen Compose detail page for one GoldEntity passed in the launching Intent, drawn
 * behind transparent system bars.
 */
package com.ralbenex.bookkeeping.activity

import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.bookkeeping.result.DetailScreen
import com.ralbenex.bookkeeping.room.entity.GoldEntity

class GoldDetailActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Gives dark status-bar icons, so they stay readable over the page content showing through
        // the transparent bar.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        // 列表页传来的黄金记录
        val data: GoldEntity = intent.getParcelableExtra("KEY_GOLD") ?: return finish()
        setContent {
            DetailScreen(this, data)
        }
    }
}
