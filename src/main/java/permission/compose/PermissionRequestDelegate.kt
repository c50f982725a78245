package permission.compose

/**
 * 一次挂起的权限请求，调用 requestPermissions 继续
 */
interface PermissionRequestDelegate {
    fun requestPermissions()
}
