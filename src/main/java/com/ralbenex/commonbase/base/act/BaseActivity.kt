/*
 * Base activity that sets the layout, status bar styling and top padding in onCreate, then listens
 * on UiMessageBus for toast and loading events meant for it. Subclasses steer each step through
 * open hooks: getLayoutRes and initContentView choose the view, the immersion hooks shape the
 * ImmersionBar before init, and shouldListenEvents gates the bus observers. Most loading and toast
 * calls are run on the UI thread and passed to LoadDialogHelper or ToastUtil together with this
 * activity's own lazily built LoadDialog. isFirstResume makes onFirstResume run once, and a clock
 * shared in the companion throttles rapid clicks across all instances.
 */
package com.ralbenex.commonbase.base.act

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.ralbenex.commonbase.base.frg.BaseFragment
import com.ralbenex.commonbase.utils.ToastUtil
import com.ralbenex.commonbase.utils.UiMessageBus
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs
import loading.LoadDialogOwner

abstract class BaseActivity : AppCompatActivity(), LoadDialogOwner {

    companion object {

        private const val CLICK_INTERVAL_MS = 300

        /**
         * Shared by every BaseActivity instance, so a click in one screen also counts against
         * clicks in another.
         */
        private var lastClickTime = 0L

        @JvmStatic
        fun isRapidClick(): Boolean {
            val now = System.currentTimeMillis()
            val isRapid = abs(now - lastClickTime) < CLICK_INTERVAL_MS
            lastClickTime = now
            return isRapid
        }
    }

    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    val className = javaClass.simpleName

    var pageTag: String? = null

    var pageName: String = ""

    /**
     * Built on the first read of loadDialog, and building it sets isLoadDialogShown.
     */
    private val lazyLoadDialog: LoadDialog by lazy { createLoadDialog() }

    private var resumed = false

    /**
     * Public and only cleared after onResume, so setting it back to true makes the next resume
     * call onFirstResume again.
     */
    var isFirstResume = true

    /**
     * Marks the dialog as existing, so hideLoading stays a no-op until some call has touched
     * loadDialog.
     */
    private fun createLoadDialog(): LoadDialog {
        val loadDialog = LoadDialog(this)
        isLoadDialogShown = true
        return loadDialog
    }

    // 可以自定义状态栏的颜色
    @ColorRes
    open fun getStatusBarColor(): Int {
        return android.R.color.white
    }

    // 是否禁用沉浸式的设置
    open fun isImmersionDisabled(): Boolean {
        return false
    }

    // 自定义修改沉浸式
    open fun customizeImmersionBar(immersionBar: ImmersionBar) {
    }

    // 是否禁用设置状态栏顶部padding
    open fun isTopPaddingDisabled(): Boolean {
        return false
    }

    // 是否已自行处理沉浸式（true时候 getStatusBarColor、isStatusBarDarkFont 等自定义的不会生效）
    open fun isImmersionHandled(immersionBar: ImmersionBar): Boolean {
        return false
    }

    // 状态栏颜色是否是深色 即图标颜色是黑色的还是白色的
    open fun isStatusBarDarkFont(): Boolean {
        return false
    }

    open fun isFitsSystemWindows(): Boolean {
        return true
    }

    // 默认加载布局
    open fun initContentView() {
        // Zero means no layout resource, so no view is set here and the subclass must set one
        // itself.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes())
        }
    }

    // 子类必须传入布局id
    @LayoutRes
    abstract fun getLayoutRes(): Int

    // 只在first的时候才会执行 配合isFirstResume
    abstract fun onFirstResume()

    // 默认使用沉浸式的模式进行初始化状态栏
    open fun setupImmersionBar(bar: ImmersionBar) {
        bar.statusBarDarkFont(isStatusBarDarkFont())
        bar.statusBarColor(getStatusBarColor())
        bar.keyboardEnable(true)
        bar.fitsSystemWindows(isFitsSystemWindows())
        // Runs last, so the subclass's settings override the defaults above.
        customizeImmersionBar(bar)
    }

    fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        // When the hook returns true it has configured the bar itself and the defaults are
        // skipped, but init still runs.
        if (!isImmersionHandled(immersionBar)) {
            setupImmersionBar(immersionBar)
        }
        immersionBar.init()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initContentView()
        if (!isImmersionDisabled()) {
            initImmersionBar()
        }

        if (!isTopPaddingDisabled()) {
            try {
                val content = window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // Posting waits until the view is laid out, when getWindowVisibleDisplayFrame
                // reports the real top of the visible frame.
                content.post {
                    val rect = Rect()
                    window.decorView.getWindowVisibleDisplayFrame(rect)
                    var statusBarHeight = rect.top //状态栏高度
                    // Padding is only added when the frame's top is larger than the status bar
                    // height; otherwise the existing top padding stays.
                    if (rect.top > ImmersionBar.getStatusBarHeight(this)) {
                        content.setPadding(
                            content.paddingLeft,
                            statusBarHeight,
                            content.paddingRight,
                            content.paddingBottom
                        )
                    }
                }
            } catch (_: Exception) {
            }
        }

        if (shouldListenEvents()) {
            // The message and resId are handled independently, so an event carrying both shows two
            // toasts.
            UiMessageBus.observeToast(this) {
                // 只处理owner为空或为当前界面的事件
                it.owner?.let { owner -> if (owner != this) return@observeToast }
                it.message?.let { msg ->
                    showToast(msg)
                }

                it.resId?.let { resId ->
                    showToastRes(resId)
                }
            }
            UiMessageBus.instance.observeLoadDialog(this) {
                // 只处理owner为空或为当前界面的事件
                it.owner?.let { owner -> if (owner != this) return@observeLoadDialog }
                if (!it.isLoading) {
                    hideLoading()
                } else {
                    val msg = it.message
                    val resId = it.resId
                    if (!msg.isNullOrBlank()) { // 优先处理msg 如果msg是NULL 或者空才处理resId
                        showLoadingTag(msg, !it.isMaskShown, it.delayTime)
                    } else if (resId != null && resId != 0) {
                        showLoadingResTagged(resId, !it.isMaskShown, it.delayTime)
                    } else {
                        // Neither text nor a non-zero resId, so a plain loading dialog is shown.
                        showLoadingDelayed(!it.isMaskShown, it.delayTime)
                    }
                }
            }
        }
    }

    // 不同的子类有不同的条件判断
    open fun shouldListenEvents(): Boolean {
        return true
    }

    public override fun onPause() {
        super.onPause()
        this.resumed = false
    }

    public override fun onResume() {
        this.resumed = true
        super.onResume()

        // Called after super.onResume, once per instance while isFirstResume stays false.
        if (this.isFirstResume) {
            onFirstResume()
        }

        this.isFirstResume = false
    }

    open fun isMainThread(): Boolean {
        // A thread without a Looper gets null from myLooper and so returns false.
        return Looper.getMainLooper() == Looper.myLooper()
    }

    fun startActivity(clazz: Class<out Activity>) {
        startActivity(Intent(this, clazz))
    }

    // 添加Fragment ContainerViewId - 容器视图ID Fragment - 目标Fragment Tag - Fragment标签
    fun addFragment(
        @IdRes containerViewId: Int,
        fragment: BaseFragment,
        addToBackStack: Boolean = true,
        tag: String? = null,
    ) {
        // 获取FragmentManager和开启事务
        val supportManager = supportFragmentManager
        val transaction = supportManager.beginTransaction()

        // 添加Fragment到容器中
        transaction.add(containerViewId, fragment, tag)
        if (addToBackStack) {
            // The back stack entry is named by the fragment's own fragmentTag, not by the tag
            // argument.
            transaction.addToBackStack(fragment.fragmentTag)
        }

        // Allows committing after state has been saved; the transaction may then be lost if the
        // activity is restored.
        transaction.commitAllowingStateLoss()
    }

    // 隐藏loading dialog（仅当dialog已创建时）
    override fun hideLoading() {
        // runOnUiThread runs at once on the UI thread and otherwise posts, so these methods may be
        // called from any thread.
        runOnUiThread { hideLoadDialogOnUi(this) }
    }

    override fun showLoadingDialog(isCancelable: Boolean) {
        runOnUiThread { showLoadDialogOnUi(this, isCancelable) }
    }

    override fun hideLoadingDialog(isCancelable: Boolean) {
        runOnUiThread { dismissLoadDialogOnUi(this, isCancelable) }
    }

    // 显示带文字的loading
    override fun showLoadingTag(tag: String, isShowMask: Boolean, delayTime: Long) {
        runOnUiThread { showLoadingTextOnUi(this, tag, isShowMask, delayTime) }
    }

    override fun showLoadingRes(@StringRes resId: Int, isShowMask: Boolean, delayTime: Long) {
        // This and the next two overrides only forward to the default implementations in
        // LoadDialogOwner.
        super.showLoadingRes(resId, isShowMask, delayTime)
    }

    override fun showTipText(msg: String, isShowMask: Boolean, delayTime: Long) {
        super.showTipText(msg, isShowMask, delayTime)
    }

    override fun dismissLoadingDelayed(isCancelable: Boolean, delayTime: Long) {
        super.dismissLoadingDelayed(isCancelable, delayTime)
    }

    // 显示loading状态
    override fun showLoadingDelayed(isShowMask: Boolean, delayTime: Long) {
        runOnUiThread {
            showLoadLoadDialogWithDelay(this, isShowMask, delayTime)
        }
    }

    override fun showLoadingResTagged(@StringRes tagId: Int, isShowMask: Boolean, delayTime: Long) {
        runOnUiThread { showLoadingResOnUi(this, tagId, isShowMask, delayTime) }
    }

    // 弹出toast资源文件
    override fun showToastRes(@StringRes msgRes: Int) {
        runOnUiThread { showToastResOnUi(this, msgRes) }
    }

    // 每个界面都有自己的loadDialog
    override val loadDialog: LoadDialog
        get() = lazyLoadDialog

    /**
     * Set when the lazy dialog is built and never reset here; it stops hideLoading from building a
     * dialog only to hide it.
     */
    var isLoadDialogShown: Boolean = false

    /**
     * Catches Exception only and prints its stack trace; Errors still propagate to the caller.
     */
    fun runSafely(block: () -> Unit) {
        try {
            block.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideLoadDialogOnUi(activity: BaseActivity) {
        if (activity.isLoadDialogShown) {
            LoadDialogHelper.instance.hideAndShowOnUi(
                activity,
                activity.loadDialog
            )
        }
    }

    private fun dismissLoadDialogOnUi(activity: BaseActivity, isCancelable: Boolean) {
        LoadDialogHelper.instance.setCancelableOnUi(
            activity,
            activity.loadDialog,
            isCancelable
        )
    }

    private fun showLoadDialogOnUi(activity: BaseActivity, isShowMask: Boolean) {
        LoadDialogHelper.instance.setCanceledOnTouchOnUi(
            activity,
            activity.loadDialog,
            isShowMask
        )
    }

    private fun showLoadLoadDialogWithDelay(
        activity: BaseActivity,
        isShowMask: Boolean,
        delayTime: Long,
    ) {
        LoadDialogHelper.instance.showMaskedOnUi(
            activity,
            activity.loadDialog,
            isShowMask,
            delayTime
        )
    }

    private fun showLoadingTextOnUi(
        activity: BaseActivity,
        msg: String,
        isShowMask: Boolean,
        delayTime: Long,
    ) {
        LoadDialogHelper.instance.showTextOnUi(
            activity,
            activity.loadDialog,
            msg,
            isShowMask,
            delayTime
        )
    }

    private fun showLoadingResOnUi(
        activity: BaseActivity,
        resId: Int,
        isShowMask: Boolean,
        delayTime: Long,
    ) {
        LoadDialogHelper.instance.showResOnUi(
            activity,
            activity.loadDialog,
            resId,
            isShowMask,
            delayTime
        )
    }

    // 在主线程弹出toast消息
    private fun showToastOnUi(activity: BaseActivity, msg: String) {
        // Passes a duration argument of 0 to ToastUtil.
        ToastUtil.showToastText(activity, msg, 0)
    }

    private fun showToastResOnUi(activity: BaseActivity, resId: Int) {
        ToastUtil.showToastRes(activity, resId, 0)
    }

    // 弹出toast消息使用
    override fun showToast(msg: String) {
        runOnUiThread { showToastOnUi(this, msg) }
    }

    /**
     * Drops the block when any BaseActivity asked isRapidClick within the last 300 ms; the check
     * itself also resets the shared clock.
     */
    fun runIfNotRapid(block: () -> Unit) {
        if (isRapidClick()) {
            return
        }
        block.invoke()
    }
}
