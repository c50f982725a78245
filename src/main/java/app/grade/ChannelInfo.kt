package app.grade

import com.blankj.utilcode.util.AppUtils
import com.tencent.mmkv.MMKV

/**
 * What the rating prompt has done so far: whether this version may still show it, how often it
 * was shown, and the time and launch count of the last 稍后再说.
 */
class ChannelInfo {
    private val kv get() = MMKV.mmkvWithID("grade")
    private val versionKey = "done_" + AppUtils.getAppVersionCode()

    var canShowGradeDialog: Boolean
        get() = !kv.decodeBool(versionKey, false)
        set(value) { kv.encode(versionKey, !value) }

    var newUserCount: Int
        get() = kv.decodeInt("shown", 0)
        set(value) { kv.encode("shown", value) }

    val hasLastClickTime: Boolean get() = lastClickNextTime > 0

    var lastClickNextTime: Long
        get() = kv.decodeLong("later_time", 0L)
        set(value) { kv.encode("later_time", value) }

    var lastClickEnterCount: Int
        get() = kv.decodeInt("later_count", 0)
        set(value) { kv.encode("later_count", value) }
}
