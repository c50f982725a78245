/*
 * Callbacks through which a permission request reports its outcome.
 */
package permission.compose

/**
 * 权限请求结果回调
 */
interface PermissionCallbacks {
    fun onPermissionGranted()

    /**
     * @param directCallback true 时直接回调拒绝，不再显示对话框
     */
    fun onPermissionDenied(directCallback: Boolean)

    /**
     * 权限被永久拒绝（不再询问）
     */
    fun onShowRationale()

    /**
     * 请求被挂起，由回调方决定何时继续
     */
    fun onRequest(request: PermissionRequestDelegate)

    /**
     * An optional hook with an empty default; implementers need not override it.
     */
    fun onCleanup() {}
}
