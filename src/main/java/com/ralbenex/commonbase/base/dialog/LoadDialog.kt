/*
 * Implements LoadDialogApi as a data-binding loading dialog with an optional message, a spinner,
 * an optional cancel view and a dim mask. Every show request funnels into showLoading. Before
 * onCreate it only stores the message for onInitView; afterwards it updates the views directly.
 * Both paths then either apply the dim or start the delayed reveal coroutine. Any dismissal
 * cancels that coroutine, restores full alpha and clears cancelRect.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import com.ralbenex.commonbase.R
import com.ralbenex.commonbase.databinding.BgasDialogLoadBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import loading.LoadDialogApi

/**
 * 等待进度窗口.
 */
class LoadDialog(val activity: Context) : BaseDBDialog<BgasDialogLoadBinding>(activity), LoadDialogApi {

    // ----------------------------------- member -----------------------------------
    /** tag 的资源 id. 如果为空，就用下面的文字填充 */
    private var tagRes: Int? = null

    /** tag 提示文字. 如果文字也为空，隐藏提示文字控件.*/
    private var tagText: String? = null

    /** 自定义取消位置区域 . 如果为 null，不支持触摸事件取消 */
    private var cancelRect: RectF? = null

    // dismiss 回调
    var dismissCallback: ((DialogInterface) -> Unit)? = null

    /** 延迟时常 */
    var delayMillis = 0L

    /** 延迟执行 coroutines */
    var delayJob: Job? = null

    /**
     * Dim level used when showMask is true; applyDimAmount uses 0 otherwise.
     */
    private var dimAmount = 0.4f
    var showMask = true


    // ----------------------------------- override method -----------------------------------
    override fun onInitView() {
        // 点击外部不取消
        setCanceledOnTouchOutside(false)

        // 设置提示文字
        when {
            tagRes != null -> {
                // A stored resource id wins over stored text when both are present.
                setMessageRes(tagRes!!)
            }

            else -> {
                setMessageText(tagText)
            }
        }

        // 设置加载动画
        binding.spinKit.setIndeterminateDrawable(FadingCircleGroup())

        // 取消
        binding.loadCancel.visibility = if (cancelRect == null) View.GONE else View.VISIBLE

        // cancel() also dismisses the dialog, so the dismiss listener below still runs.
        binding.loadCancel.setOnClickListener { cancel() }
        // Every dismissal, however it is triggered, stops a pending delayed reveal and resets
        // alpha before dismissCallback runs.
        setOnDismissListener { di ->
            cancelDelay()
            dismissCallback?.invoke(di)
        }
        // delayMillis may already hold a value from the showLoading call that led to this
        // onCreate.
        if (delayMillis > 0) {
            startDelayedVisible()
        } else {
            applyDimAmount()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.bgas_dialog_load
    }

    /**
     * 显示 dialog.
     * 如果 dialog 没有初始化 onInitView 就设置刷新界面，不能更新控件属性。
     * 只能留待 onInitView 进行处理
     */
    override fun showLoading(@StringRes tagRes: Int?, tagText: String?, isShowMask: Boolean, delayTime: Long) {
        // Stored on every call, so a later call with delay 0 also resets the value that
        // startDelayedVisible reads.
        delayMillis = delayTime
        showMask = isShowMask
        // On the first call onCreate has not run yet. super.show below triggers onCreate, and its
        // onInitView applies the stored message and delay.
        if (isCreated) {
            if (tagRes != null) {
                setMessageRes(tagRes)
            } else {
                setMessageText(tagText)
            }
            // 取消
            binding.loadCancel.visibility = if (cancelRect == null) View.GONE else View.VISIBLE

            // 显示
            if (delayTime > 0) {
                startDelayedVisible()
            } else {
                binding.root.alpha = 1f
                applyDimAmount()
            }
        } else {
            // dialog 没有初始化界面，设置刷新属性
            this.tagRes = tagRes
            this.tagText = tagText
        }

        // If the owner activity is finishing or destroyed, the values above are kept but the
        // dialog is not shown.
        ownerActivity?.apply {
            if (isFinishing || isDestroyed) {
                return
            }
        }
        // Calls BaseDialog's show, which sizes the window and registers callbacks; this class's
        // own show override is skipped.
        if (!isShowing) {
            super.show()
        }
    }

    /** 以 resId 展示. */
    override fun showResWithMask(@StringRes resId: Int, isShowMask: Boolean, delayTime: Long) {
        showLoading(resId, null, isShowMask, delayTime)
    }

    /** 以 [text] 展示 */
    override fun showText(text: String?, delayTime: Long) {
        // Keeps the current showMask instead of resetting it.
        showLoading(null, text, showMask, delayTime)
    }

    /** 以 resId 展示. */
    override fun showRes(@StringRes resId: Int, delayTime: Long) {
        showLoading(resId, null, showMask, delayTime)
    }

    /** 关闭 dialog */
    override fun hide() {
        // hide() goes through dismiss, so it closes the dialog, unregisters callbacks and fires
        // dismissCallback.
        dismiss()
    }

    /**
     * 是否可以在 [LoadDialog] 外部触摸事件取消 LoadDialog 窗口
     */
    override fun setTouchOutsideCancelable(isCancelable: Boolean) {
        setCanceledOnTouchOutside(isCancelable)
    }

    /**
     * 不设置 text 更新 dialog. 主要为了更新 [cancelRect] 和 [delayMillis]
     */
    override fun showDelayed(delayTime: Long) {
        // Passes null text, which hides the message view once the dialog is created.
        showTextWithMask(null, this.showMask, delayTime)
    }

    /** 是否可以点击返回键取消窗口*/
    override fun setBackKeyCancelable(isCancelable: Boolean) {
        setCancelable(isCancelable)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val rect = cancelRect
        // rawX and rawY are screen coordinates, so cancelRect is compared in screen space. The
        // rect is cleared before cancel, so one region fires at most once.
        if (rect != null && rect.contains(event.rawX, event.rawY)) {
            cancelRect = null
            cancel()
            return true
        }
        return super.onTouchEvent(event)
    }

    /** 设置文本类型 */
    private fun setMessageRes(@StringRes tagRes: Int) {
        // getMessageView makes the tag visible again if an earlier null text hid it.
        getMessageView().setText(tagRes)
    }

    /** 设置文本类型. 文本为空时，直接 hideMessageView()*/
    private fun setMessageText(tagText: String?) {
        if (tagText == null) {
            hideMessageView()
        } else {
            getMessageView().text = tagText
        }
    }

    /** 以 msgText 展示. */
    override fun showTextWithMask(msgText: String?, isShowMask: Boolean, delayTime: Long) {
        showLoading(null, msgText, isShowMask, delayTime)
    }

    /**
     * 不设置 text 更新 dialog. 主要为了更新 [cancelRect] 和 [delayMillis]
     */
    override fun showWithMask(isShowMask: Boolean, delayTime: Long) {
        showTextWithMask(null, isShowMask, delayTime)
    }

    /** 设置可点击事件取消区域并显示*/
    override fun showWithCancelRect(cancelRectF: RectF, isShowMask: Boolean, delayTime: Long) {
        cancelRect = cancelRectF
        showWithMask(isShowMask, delayTime)
    }

    // ----------------------------------- override activity log method -----------------------------------
    override fun show() {
        // A plain show() is routed to showMessage(null); showLoading reaches the base show through
        // super.show instead.
        showMessage(null)
    }

    override fun dismiss() {
        super.dismiss()
        // Cleared after every dismissal, so touch cancel works again only after a new
        // showWithCancelRect.
        cancelRect = null
    }

    // ----------------------------------- coroutine -----------------------------------
    private fun cancelDelay() {
        // Zeroing delayMillis keeps a later onInitView from restarting the delay unless a new show
        // sets it again.
        delayMillis = 0L
        delayJob?.cancel()
        // Restores full alpha in case the dismissal came while the content was hidden for a delay.
        binding.root.alpha = 1f
    }

    // ----------------------------------- private method -----------------------------------

    // 获取 message view
    private fun getMessageView(): TextView {
        val binding = this.binding
        if (binding.loadTag.visibility != View.VISIBLE) {
            binding.loadTag.visibility = View.VISIBLE
        }
        return binding.loadTag
    }

    // 让隐藏 message 控件，减小 loadDialog 窗口内容大小
    private fun hideMessageView() {
        val binding = this.binding
        if (binding.loadTag.visibility == View.VISIBLE) {
            binding.loadTag.visibility = View.GONE
        }
    }

    /**
     * 刷新 window dimAmount 设置.
     */
    private fun applyDimAmount() {
        val current = if (showMask) {
            dimAmount
        } else {
            0f
        }
        // Skips the work when the window already has this amount. For example, with showMask false
        // and the window at 0.4, it clears FLAG_DIM_BEHIND and sets 0.
        if (window?.attributes?.dimAmount != current) {
            if (current > 0) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            window?.setDimAmount(current)
        }
    }

    /**
     * 延迟显示 Dialog
     */
    fun startDelayedVisible() {
        // Only one reveal can be pending, so a new delayed show restarts the wait.
        delayJob?.cancel()
        delayJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                window?.setDimAmount(0f)
                window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // Content and dim are hidden at once. With delayMillis 300 the dialog stays
                // invisible for 300 ms and then fades in.
                binding.root.alpha = 0f
                ensureActive()
                delay(delayMillis)
                ensureActive()
                applyDimAmount()
                binding.root.animate().alpha(1f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
