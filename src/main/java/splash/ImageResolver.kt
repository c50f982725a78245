/*
 * getResId returns the private resId, which starts at 0.
 */
package splash

/**
 * 开屏底图资源，0 表示不设置
 */
object ImageResolver {
    private var resId = 0

    fun getResId(): Int = resId
}
