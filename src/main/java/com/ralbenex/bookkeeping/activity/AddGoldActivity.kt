/*
 * Hosts a Compose add screen for a GoldEntity, drawn edge to edge with transparent bars and dark
 * status-bar icons. The entry to prefill, if any, comes from the launching intent's "KEY_DATA"
 * extra. Image results arrive in onActivityResult. Request code 100 reads a Bitmap from the result
 * extras and 200 reads a content URI. ImageHelper turns either into a file path, which is passed
 * to callback.
 */
package com.ralbenex.bookkeeping.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.common.ImageHelper
import com.ralbenex.bookkeeping.room.entity.GoldEntity

class AddGoldActivity : ComponentActivity() {

    /**
     * Holds the receiver for the picked image path. It starts as a no-op, so a result that arrives
     * before anything assigns it is dropped.
     */
    var callback: (path: String?) -> Unit = { ignoreResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        val decorView = window.decorView
        val insetsController = WindowCompat.getInsetsController(window, decorView)
        insetsController.isAppearanceLightStatusBars = true
        setContent {
            renderContent(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return here without calling callback at all.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // The callback is always invoked, with null when no image path could be obtained
        val path: String? = when (requestCode) {
            100 -> {
                val obj = data?.extras?.get("data")
                // The safe cast makes a missing or non-Bitmap "data" extra yield a null path
                // instead of throwing.
                val bitmap = obj as? Bitmap
                bitmap?.let { ImageHelper.instance.getPathFromBitmap(this, it) }
            }

            200 -> {
                val uri = data?.data
                uri?.let { ImageHelper.instance.getPathFromUri(this, it) }
            }

            else -> null
        }
        callback.invoke(path)
    }

    companion object {

        @Composable
        fun renderContent(context: AddGoldActivity) {
            val decorView = context.window.decorView
            val statusBarController = WindowInsetsControllerCompat(context.window, decorView)
            statusBarController.isAppearanceLightStatusBars = true
            val goldEntity: GoldEntity? =
                context.intent.getParcelableExtra("KEY_DATA")
            AddScreen(context, goldEntity)
        }

        fun ignoreResult(s: String?) {

        }
    }
}
