package app.common

import com.tencent.mmkv.MMKV

/** Free bookings left to a non-member; ShowBottomDialogPaper spends one per new entry. */
object Quota {
    private const val KEY_COUNT = "quota_count"
    private const val FREE_COUNT = 3

    var count: Int
        get() = MMKV.defaultMMKV().decodeInt(KEY_COUNT, FREE_COUNT)
        set(value) { MMKV.defaultMMKV().encode(KEY_COUNT, value) }
}
