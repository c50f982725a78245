/*
 * Shows a non-cancelable dialog that asks for a set of permissions and reports one Boolean result
 * to the caller's callback. The permission flow calls the PermissionCallbacks overrides, which
 * either show the dialog again or report a result through resultCallback, and resultCallback also
 * dismisses the dialog. The confirmRequest flag picks between two modes. When it is false, the
 * positive button resumes pendingRequest or starts a fresh request through PermissionRequest. When
 * it is true, the button shows the settings label and its click goes to
 * PermissionUtils.requestPermissions.
 */
package com.ralbenex.permissions

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.ComponentDialog
import permission.compose.PermissionCallbacks
import permission.compose.PermissionRequestDelegate

/**
 * 权限请求对话框
 *
 * 用于请求权限，或在权限被拒绝后再次引导用户授予权限
 * 对话框在权限被授予或用户选择退出时调用回调
 * 然后关闭
 *
 * @param context 用来显示对话框的Activity
 * @property neverAskAgainDialogShow 权限被永久拒绝时是否显示对话框
 * @property deniedDialogShow 权限被拒绝时是否再次显示对话框
 * @property permissions 要请求的权限
 * @param callback 权限全部授予时回调true，否则回调false
 */

class PermissionsDialog(
    context: Activity,
    private val neverAskAgainDialogShow: Boolean,
    private val deniedDialogShow: Boolean,
    private val permissions: Array<out String>,
    callback: (Boolean) -> Unit
) : ComponentDialog(context), PermissionCallbacks, View.OnClickListener {

    /**
     * Set to true only by onShowRationale and to false only by onPermissionDenied;
     * updateConfirmText and onClick read it to pick the label and the request path.
     */
    var confirmRequest = false
    /**
     * Once onRequest stores a delegate, startRequest resumes that delegate instead of starting a
     * new request.
     */
    var pendingRequest: PermissionRequestDelegate? = null
    private lateinit var title: TextView
    private lateinit var content: TextView
    private lateinit var confirm: TextView
    private lateinit var cancel: TextView
    /**
     * Wraps the caller's callback so that every result path also closes the dialog through
     * notifyResult.
     */
    private val resultCallback: (Boolean) -> Unit = { notifyResult(callback, this, it) }
    /**
     * Declared before init, so it is already assigned when initViews reads it; the config is built
     * once, from the activity and this dialog's permissions.
     */
    private val lazyHelper: Lazy<PermissionConfig> = lazy { createHelper(context, this) }

    init {
        // requestPermissions and startRequest later cast ownerActivity to ComponentActivity and
        // report false if that cast fails.
        ownerActivity = context
        initViews()
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        // The views must be looked up after setContentView, or findViewById returns null and the
        // non-null lateinit fields cannot be filled.
        with(PermissionConfig.Accessor) {
            setContentView(dialogLayout)
            cancel = findViewById(R.id.btn_permission_negative)
            confirm = findViewById(R.id.btn_permission_positive)
            content = findViewById(R.id.tv_permission_content)
            title = findViewById(R.id.tv_permission_title)
            // Touching outside and pressing back cannot close the dialog, so it closes only
            // through a button or a reported result.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // Needs confirm to be bound already, because reading an unset lateinit field throws.
            updateConfirmText()
            title.setText(titleLabel)
            cancel.setText(negativeLabel)
            confirm.setText(positiveLabel)
            content.setText(lazyHelper.value.buildPermissionMessage())

        }
        cancel.setOnClickListener(this)
        confirm.setOnClickListener(this)

        // 设置6dp圆角的白色背景
        val radius =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics)
        // RoundRectShape takes eight radii, an x and y pair for each corner; at density 2, 6dp
        // gives 12px on every corner.
        window?.setBackgroundDrawable(ShapeDrawable(RoundRectShape(FloatArray(8) { radius }, null, null)).apply {
            setTint(Color.WHITE)
        })

        ownerActivity
    }


    /**
     * Static helpers that the field initializers call with this dialog passed in explicitly.
     */
    companion object {

        /**
         * 创建权限配置
         */
        private fun createHelper(
            activity: Activity,
            dialog: PermissionsDialog
        ) = PermissionConfig(activity, *dialog.permissions)

        /**
         * 运行回调并关闭对话框
         */
        private fun notifyResult(
            callback: (Boolean) -> Unit,
            dialog: PermissionsDialog,
            result: Boolean
        ) {
            // The callback runs first; dismiss is skipped when the dialog is hidden, because
            // results can arrive while it is not shown.
            callback(result)
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }

    }

    /**
     * 更新确认按钮文字
     *
     * 权限被永久拒绝后显示去设置的文字，否则显示普通确认文字
     */
    fun updateConfirmText() {
        // For example, after onShowRationale sets confirmRequest, the button shows the settings
        // label.
        confirm.setText(if (confirmRequest) PermissionConfig.positiveSettingLabel else PermissionConfig.positiveLabel)
    }

    /**
     * 通过 PermissionUtils 请求权限并回调结果
     */
    fun requestPermissions() {
        // 所有者不是 ComponentActivity 时直接回调失败
        val activity = ownerActivity as? ComponentActivity ?: return resultCallback(false)
        // Reports true only when PermissionUtils says all the permissions are held, and false
        // otherwise.
        PermissionUtils.requestPermissions(activity, arrayOf(*permissions)) { hasAllPermission ->
            if (hasAllPermission) {
                resultCallback(true)
            } else {
                resultCallback(false)
            }
        }
    }

    /**
     * 继续挂起的权限请求，没有挂起的请求时重新发起请求
     */
    fun startRequest() {
        // A null pendingRequest makes the elvis branch start a new request instead.
        pendingRequest?.requestPermissions() ?: run {
            // 所有者不是 ComponentActivity 时直接回调失败
            val activity = ownerActivity as? ComponentActivity ?: return resultCallback(false)
            // Passes this dialog as the listener, so the request's outcome comes back through the
            // overrides below.
            with(PermissionRequest) { activity.requestPermissionsInternal(false, *permissions, listener = this@PermissionsDialog, showTop = false) }
        }
    }

    /**
     * 用户真的拒绝 且点击下次询问不再提示
     */
    override fun onShowRationale() {
        // 需要显示永久拒绝对话框时切换为去设置模式并显示
        if (neverAskAgainDialogShow) {
            // Switches to settings mode before show(), so that show() updates the label.
            confirmRequest = true
            show()
            return
        }
        resultCallback(false)
    }

    override fun onCleanup() {
        super<PermissionCallbacks>.onCleanup()
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id does nothing here, and every click still ends with dismiss.
        when (v?.id) {
            R.id.btn_permission_negative -> {
                // 取消权限请求
                resultCallback(false)
            }
            R.id.btn_permission_positive -> {
                // 触发权限请求
                if (confirmRequest) {
                    requestPermissions()
                } else {
                    startRequest()
                }
            }
        }
        // 关闭对话框无论如何
        dismiss()
    }

    override fun onRequest(request: PermissionRequestDelegate) {
        // The delegate is kept so that a later positive click can resume it.
        pendingRequest = request
        show()
    }

    override fun show() {
        // The label is refreshed on each show, because confirmRequest may have changed since the
        // last time.
        updateConfirmText()
        super.show()
    }

    override fun onPermissionDenied(directCallback: Boolean) {
        Log.e("xj_test", "onPermissionDenied: $deniedDialogShow  $directCallback")
        // With deniedDialogShow true and directCallback false, the dialog is shown again; every
        // other combination reports false.
        if (!deniedDialogShow || directCallback) {
            // 不显示拒绝对话框或者需要直接回调时，回调false
            resultCallback(false)
            return
        }
        // 否则设置confirmRequest为false，并显示对话框
        confirmRequest = false
        show()
    }

    override fun onPermissionGranted() {
        // resultCallback(true) also dismisses the dialog if it is showing.
        resultCallback(true)
    }

}
