package debug

import com.belroro.ads.AdsUtils

/**
 * 广告调试模式：打开后 AdsUtils 输出日志，TopOn 打开网络日志与集成检测
 */
object DebugMode {
    fun setEnabled(enabled: Boolean) {
        AdsUtils.setDebug(enabled)
    }
}
