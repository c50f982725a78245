/*
 * Gives every dialog in the app the same lifecycle. onCreate makes the window background
 * transparent, installs content through setupContentView, sets isCreated, runs one screen-size
 * adaptation and then calls onInitView. The adaptation keeps isSmallScreen current and fires the
 * screenChange hooks only when the width crosses 600dp. show sizes the window to widthRatio of the
 * display width and registers componentCallbacks, so later configuration changes run
 * refreshAdaptUI again; dismiss unregisters them.
 */
package com.ralbenex.commonbase.base.dialog

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialog
import com.ralbenex.commonbase.R

/**
 * 基础 Dialog 抽象.
 * 【父类】
 * ViewBinding Dialog：[BaseVBDialog]
 * DataBinding Dialog：[BaseDBDialog]
 * 其他写法的 Dialog：直接继承 [BaseDialog]
 */
abstract class BaseDialog(context: Context) : AppCompatDialog(context) {

    // ----------------------------------- open method -----------------------------------
    abstract fun onInitView()

    /**
     * May return 0, and then the base setupContentView sets no layout.
     */
    abstract fun getLayoutId(): Int

    // ----------------------------------- lazy -----------------------------------
    // 配置变化时刷新界面适配
    val componentCallbacks: ComponentCallbacks by lazy {
        // Created once, so the instance that show registers is the same one dismiss unregisters.
        object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                onConfigChanged(newConfig)
            }

            override fun onLowMemory() {}
        }
    }

    // ----------------------------------- property -----------------------------------
    // 是否已执行 onCreate
    var isCreated = false
        private set

    // 当前是否处于小屏幕状态
    var isSmallScreen = true

    // 是否支持界面生命周期初始化的时候，进行界面变动
    var isAllowAdaptOnInit = true


    /** 相对于屏幕的宽度比例，默认 0.8f */
    var widthRatio = 0.8f

    // ----------------------------------- override method -----------------------------------
    open fun setupContentView() {
        if (getLayoutId() != 0) {
            setContentView(getLayoutId())
        }
    }

    /**
     * 横竖屏切换监听.
     */
    fun onConfigChanged(newConfig: Configuration) {
        // Exceptions thrown by subclass overrides are printed and swallowed, so a failing
        // adaptation does not escape the configuration callback.
        try {
            refreshAdaptUI(newConfig)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 界面横竖屏发生改变时，调用.
     * 屏幕宽度 > 600 认为是大屏幕，否则就是小屏幕。
     * onCreate 阶段会调用一次，如果界面执行了 [onConfigChanged]，这里也会触发更新 UI 操作。
     * 子类可以 override。
     */
    open fun refreshAdaptUI(configuration: Configuration, isInitState: Boolean = false) {
        // For example, screenWidthDp 720 counts as large, while exactly 600 stays small.
        val isLargeScreen = configuration.screenWidthDp > 600
        // isSmallScreen starts true, so on a small screen the first call fires no hook. On a large
        // screen the call from onCreate fires screenChange and screenSmallToLarge once.
        if (isLargeScreen && isSmallScreen) {
            isSmallScreen = false
            if (isInitState) {
                // Cleared only when the switch to large happens during the onCreate call; nothing
                // in this class sets it back to true.
                isAllowAdaptOnInit = false
            }
            screenChange(isInitState)
            screenSmallToLarge(isInitState)
        } else if (!isLargeScreen && !isSmallScreen) {
            isSmallScreen = true
            screenChange(isInitState)
            screenLargeToSmall(isInitState)
        }
    }

    /**
     * 屏幕发生变化，从大到小，或从小到大
     */
    open fun screenChange(isInitState: Boolean = false) {}

    /**
     * 屏幕发生变化，从大到小
     */
    open fun screenLargeToSmall(isInitState: Boolean = false) {}

    /**
     * 屏幕发生变化，从小到大
     */
    open fun screenSmallToLarge(isInitState: Boolean = false) {}

    // ----------------------------------- dialog lifecycle -----------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setBackgroundDrawableResource(R.color.transparent)
        setupContentView()
        isCreated = true
        // Runs after the content view is set and before onInitView, so hooks fired here can reach
        // the views but see none of onInitView's setup.
        refreshAdaptUI(context.resources.configuration, isInitState = true)
        onInitView()
    }

    override fun show() {
        super.show()
        window?.apply {
            // Applied after super.show on each show. A 1080 px wide display with widthRatio 0.8
            // gives a 864 px wide window, and the height wraps the content.
            setLayout(
                (context.resources.displayMetrics.widthPixels * widthRatio).toInt(),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
        }
        context.registerComponentCallbacks(componentCallbacks)
    }

    override fun dismiss() {
        super.dismiss()
        context.unregisterComponentCallbacks(componentCallbacks)
    }
}
