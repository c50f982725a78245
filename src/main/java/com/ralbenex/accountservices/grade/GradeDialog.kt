package com.ralbenex.accountservices.grade

import android.app.Activity
import android.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.account.AppMarketHelper
import app.config.AppConfig2
import app.grade.ChannelInfo
import kotlinx.coroutines.launch

/**
 * The default rating prompt: 去评分 opens the app market and ends the prompts for this version;
 * 稍后再说 records the day and launch count of the click.
 */
class GradeDialog(private val activity: Activity) : BaseGradeDialog {

    override fun show() {
        val channelInfo = ChannelInfo()
        channelInfo.newUserCount++
        AlertDialog.Builder(activity)
            .setTitle("喜欢这个应用吗？")
            .setMessage("给我们一个好评吧，您的鼓励是我们前进的动力！")
            .setPositiveButton("去评分") { _, _ ->
                channelInfo.canShowGradeDialog = false
                (activity as? ComponentActivity)?.lifecycleScope?.launch { AppMarketHelper.openAppMarket(activity) }
            }
            .setNegativeButton("稍后再说") { _, _ ->
                channelInfo.lastClickNextTime = System.currentTimeMillis()
                channelInfo.lastClickEnterCount = AppConfig2.enterCount
            }
            .show()
    }
}
