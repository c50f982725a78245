/*
 * Shows a non-cancelable dialog whose title and message come from PermissionConfig, with the
 * message built from the permissions passed in. onCreate sets up the window and then calls
 * initViews, which sets the layout, sizes the window and applies any configured colors; the
 * PermissionConfig is created lazily on its first read there. showDelayed schedules show() on the
 * dialog's lifecycleScope and replaces any pending schedule, and dismiss cancels that schedule so
 * a late job cannot reopen a dismissed dialog.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 自定义权限弹框
 */

class PermissionTopDialog(val activity: Activity, private vararg val permissions: String) : ComponentDialog(activity, 0) {

    /**
     * Built on first access from the dialog's context and permissions; initViews is where it is
     * first read, through view.
     */
    private val viewLazy: PermissionConfig by lazy { createView(this) }

    private fun initViews() {
        val tempPermissionLayout = PermissionConfig.dialogTopLayout

        setContentView(tempPermissionLayout)

        val window = this.window
        if (window != null) {
            val dm = DisplayMetrics()
            val defaultDisplay = activity.windowManager.defaultDisplay
            defaultDisplay.getMetrics(dm)
            // The width is 95% of the display width, truncated: a 1080 px wide display gives 1026
            // px, while the height follows the content.
            window.setLayout(
                (dm.widthPixels * 0.95f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT
            )
        }

        content = findViewById(R.id.tv_permission_content)
        title = findViewById(R.id.tv_permission_title)

        setCanceledOnTouchOutside(false)
        setCancelable(false)

        // A value of 0 means no color was configured, so the layout's own colors are kept.
        if (PermissionConfig.accentColor != 0) findViewById<CardView>(R.id.card_permission_top_view).setCardBackgroundColor(PermissionConfig.accentColor)
        if (PermissionConfig.textColor != 0) {
            content.setTextColor(PermissionConfig.textColor)
            title.setTextColor(PermissionConfig.textColor)
        }

        title.setText(PermissionConfig.titleLabel)
        content.text = view.buildPermissionMessage()

    }

    private val view get() = viewLazy

    private lateinit var content: TextView
    private lateinit var title: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val window = this.window
        if (window != null) {
            this.requestWindowFeature(1)
            window.setBackgroundDrawable(ColorDrawable(0))
            window.setGravity(48)
        }

        // initViews calls setContentView, so it has to run after the window feature request, which
        // Android only accepts before content is set.
        initViews()
    }

    var showJob: Job? = null

    /**
     * 显示权限弹框
     *
     *  延迟一段时间之后再显示权限弹框，之前未完成的显示任务会被取消
     *
     * @param delay Long
     */
    fun showDelayed(delay: Long) {
        if (showJob?.isActive == true) showJob!!.cancel()
        showJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                delay(delay)
                // Checks for cancellation once more after the wait, so a job cancelled right at
                // the end of the delay does not show the dialog.
                ensureActive()
                show()
            } catch (e: CancellationException) {
                e.printStackTrace()
            }

        }
    }

    override fun dismiss() {
        // Stops a pending delayed show; otherwise the job could reopen the dialog after it was
        // dismissed.
        if (showJob?.isActive == true) showJob!!.cancel()
        super.dismiss()
    }

    companion object {
        /**
         * 创建弹框视图
         *
         * Create a dialog view
         *
         * @param permissionTipsDialog
         * @return
         */
        private fun createView(permissionTipsDialog: PermissionTopDialog): PermissionConfig {
            return PermissionConfig(
                permissionTipsDialog.context,
                *permissionTipsDialog.permissions
            )
        }
    }


}
