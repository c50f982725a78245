package com.ralbenex.commonbase.base.frg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.ralbenex.commonbase.base.act.BaseActivity
import com.ralbenex.commonbase.base.dialog.LoadDialog
import com.ralbenex.commonbase.base.dialog.LoadDialogHelper
import com.gyf.immersionbar.ImmersionBar
import loading.LoadDialogApi
import loading.LoadDialogOwner

abstract class BaseFragment : Fragment(), LoadDialogOwner {

    open fun onRootViewReady(rootLayout: View) {}
    open fun onImmersionBarReady(immersionBar: ImmersionBar) {}
    open fun onLazyLoad() {}

    @get:LayoutRes
    abstract val layoutRes: Int

    var isResumeHandled = false
    var isHiddenHandled = false
    var isDestroyed = false

    open val isLazyLoadEnabled: Boolean
        get() = false

    abstract fun onFragmentResumed()

    var rootView: View? = null

    private val hostActivity: BaseActivity?
        get() = activity as? BaseActivity

    /**
     * When the host activity exposes no dialog, a new LoadDialog is built on every read. This is
     * null when the host is not a BaseActivity.
     */
    override val loadDialog: LoadDialogApi?
        get() = hostActivity?.loadDialog ?: hostActivity?.let { LoadDialog(it) }

    /**
     * Does nothing once the fragment is detached, because activity is null then.
     */
    fun postOnUiThread(runnable: Runnable) {
        activity?.runOnUiThread(runnable)
    }

    override fun showToast(str: String) {
        hostActivity?.showToast(str)
    }

    override fun showToastRes(stringRes: Int) {
        hostActivity?.showToastRes(stringRes)
    }

    // --- LoadDialog facade for fragments ---
    override fun showLoadingDialog(isCancelable: Boolean) {
        // 优先走宿主 Activity（若实现），否则直接操作 UI
        if (hostActivity != null) {
            hostActivity?.showLoadingDialog(isCancelable)
        } else {
            // 作为兜底，直接控制 loadDialog 在 UI 线程
            val dialog = loadDialog ?: return
            hostActivity?.let { LoadDialogHelper.instance.setCanceledOnTouchOnUi(it, dialog, isCancelable) }
        }
    }


    override fun showLoadingDelayed(isShowMask: Boolean, delayTime: Long) {
        if (hostActivity != null) {
            hostActivity?.showLoadingDelayed(isShowMask, delayTime)
        } else {
            val dialog = loadDialog ?: return
            hostActivity?.let { LoadDialogHelper.instance.showMaskedOnUi(it, dialog, isShowMask, delayTime) }
        }
    }

    override fun hideLoadingDialog(isCancelable: Boolean) {
        if (hostActivity != null) {
            hostActivity?.hideLoadingDialog(isCancelable)
        } else {
            val dialog = loadDialog ?: return
            hostActivity?.let { LoadDialogHelper.instance.setCancelableOnUi(it, dialog, isCancelable) }
        }
    }


    override fun showLoading() {
        if (hostActivity != null) {
            hostActivity?.showLoading()
        } else {
            val dialog = loadDialog ?: return
            hostActivity?.let { LoadDialogHelper.instance.showMaskedOnUi(it, dialog, true, 0) }
        }
    }

    override fun showLoadingTag(tag: String, isShowMask: Boolean, delayTime: Long) {
        if (hostActivity != null) {
            hostActivity?.showLoadingTag(tag, isShowMask, delayTime)
        } else {
            val dialog = loadDialog ?: return
            hostActivity?.let { LoadDialogHelper.instance.showTextOnUi(it, dialog, tag, isShowMask, delayTime) }
        }
    }

    override fun showRes(@StringRes tagId: Int, isShowMask: Boolean, delayTime: Long) {
        if (hostActivity != null) {
            hostActivity?.showRes(tagId, isShowMask, delayTime)
        } else {
            val dialog = loadDialog ?: return
            hostActivity?.let { LoadDialogHelper.instance.showResOnUi(it, dialog, tagId, isShowMask, delayTime) }
        }
    }

    override fun hideLoading() {
        hostActivity?.hideLoading()
    }

    override fun showLoadingResTagged(@StringRes tagId: Int, isShowMask: Boolean, delayTime: Long) {
        hostActivity?.showLoadingResTagged(tagId, isShowMask, delayTime)
    }

    // --- End facade ---


    fun startActivity(clazz: Class<out Activity>) {
        startActivity(
            Intent(
                requireActivity(),
                clazz
            )
        )
    }

    fun replaceFragment(
        fragmentManager: FragmentManager,
        @IdRes containerViewId: Int,
        newFragment: BaseFragment,
        addToBackStack: Boolean = true
    ) {
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(containerViewId, newFragment, newFragment.fragmentTag)
        if (addToBackStack) {
            transaction.addToBackStack(newFragment.fragmentTag)
        }
        // The replace still commits after onSaveInstanceState without throwing, but the change can
        // be lost if state is later restored.
        transaction.commitAllowingStateLoss()
    }


    val isActivityBusy: Boolean
        /**
         * Whether the click guard of [BaseActivity] reports a too rapid click.
         *
         * @return true if the click came too soon after the previous one.
         */
        get() = BaseActivity.isRapidClick()

    /**
     * Execute the given block if the Activity is not busy.
     *
     * @param block The code to execute if the Activity is not busy.
     */
    fun runIfNotBusy(block: () -> Unit) {
        // The click guard is reached through BaseActivity, so a rapid click registered anywhere it
        // is consulted suppresses this block.
        if (isActivityBusy) {
            return
        }

        block()
    }


    @get:ColorRes
    open val backgroundColorRes: Int
        get() = android.R.color.white

    /**
     * onImmersionBarReady runs last, so overrides there see and can adjust the base settings made
     * above.
     */
    open fun initImmersionBar(bar: ImmersionBar) {
        bar.statusBarDarkFont(isDarkStatusBar)
        bar.statusBarColor(backgroundColorRes)
        bar.keyboardEnable(true)
        bar.fitsSystemWindows(isImmersionBarEnabled)
        onImmersionBarReady(bar)
    }

    fun setupImmersionBar() {
        // All settings are applied to the bar before C() is called on it.
        val bar = ImmersionBar.with(this)
        initImmersionBar(bar)
        bar.init()
    }

    open val isImmersionBarEnabled: Boolean get() = true
    open val isDarkStatusBar: Boolean get() = false

    fun removeFromParent() {
        parentFragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            .remove(this)
            .commitAllowingStateLoss()

        // Reapplies the activity's own immersion bar once this fragment is removed.
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).initImmersionBar()
        }
    }

    /**
     * Recomputed on every read as simple class name plus current millis, for example
     * "HomeFragment#123456". Two reads can therefore differ.
     */
    val fragmentTag: String
        get() = this::class.java.simpleName + "#" + System.currentTimeMillis()


    fun popBackStackSelf() {
        parentFragmentManager.popBackStack()
    }
    fun popBackStackImmediateSelf() {
        parentFragmentManager.popBackStackImmediate()
    }

    override fun onResume() {
        super.onResume()
        // onFragmentResumed runs once per created view. onDestroyView resets the flag, so a
        // recreated view triggers it again.
        if (!isResumeHandled) {
            isResumeHandled = true
            onFragmentResumed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With lazy loading enabled, the bar is set up before the content view is inflated.
        if (isLazyLoadEnabled) {
            setupImmersionBar()
        }

        inflateContent(inflater, container)

        // Fallback for subclasses whose inflateContent leaves rootView null.
        if (rootView == null) {
            rootView = inflater.inflate(layoutRes, container, false)
        }

        // The instance is kept across configuration changes, so fields such as isHiddenHandled
        // keep their values.
        setRetainInstance(true)

        // onRootViewReady receives the view before the fragment manager attaches it.
        return rootView?.also { onRootViewReady(it) }
    }


    abstract fun inflateContent(inflater: LayoutInflater, container: ViewGroup?)

    override fun onDestroy() {
        // Set before super so code running inside super.onDestroy already sees true.
        isDestroyed = true
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isResumeHandled = false
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onLazyLoad fires only on the first change to visible, because isHiddenHandled is never
        // reset in this class.
        if (!hidden && !isHiddenHandled) {
            onLazyLoad()
            isHiddenHandled = true
        }
    }
}
