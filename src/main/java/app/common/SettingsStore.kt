/*
 * Key-value settings stored in MMKV's default instance, with one getter/setter pair per key. A
 * missing key falls back to a per-key default. The Kotlin properties route through those same
 * functions, so property access and function calls see the same defaults and the same null
 * handling. A daily boolean flag clears itself the first time it is touched on a new calendar day.
 */
package app.common

import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SettingsStore {
    /**
     * Both fields come from defaultMMKV(). This one is fetched when the object initializes, while
     * mmkvInstance is fetched on first use and only serves the daily-flag methods.
     */
    private val mmkv: MMKV = MMKV.defaultMMKV()
    private val mmkvInstance by lazy { MMKV.defaultMMKV() }

    /** Callers read the store as `SettingsStore.instance` or through the properties below. */
    val instance: SettingsStore get() = this

    /**
     * The JvmName annotations give the property accessors distinct JVM names. Without them they
     * would clash with the explicit getAssetData and setAssetData functions, which have the same
     * JVM signatures.
     */
    var assetData: String?
        @JvmName("assetDataProp") get() = getAssetData()
        @JvmName("assetDataProp") set(value) = setAssetData(value)
    var liabilityData: String?
        @JvmName("liabilityDataProp") get() = getLiabilityData()
        @JvmName("liabilityDataProp") set(value) = setLiabilityData(value)
    var netAssetsData: String?
        @JvmName("netAssetsDataProp") get() = getNetAssetsData()
        @JvmName("netAssetsDataProp") set(value) = setNetAssetsData(value)
    var dataValue: String?
        @JvmName("dataValueProp") get() = getDataValue()
        @JvmName("dataValueProp") set(value) = setDataValue(value)
    var lastModificationTime: Long
        @JvmName("lastModificationTimeProp") get() = getLastModificationTime()
        @JvmName("lastModificationTimeProp") set(value) = setLastModificationTime(value)
    /**
     * Assigning null to dispose or sift leaves the stored value unchanged, because their setters
     * skip null.
     */
    var dispose: Int?
        @JvmName("disposeProp") get() = getDispose()
        @JvmName("disposeProp") set(value) = setDispose(value)
    var sift: Int?
        @JvmName("siftProp") get() = getSift()
        @JvmName("siftProp") set(value) = setSift(value)

    /**
     * Key strings are case-sensitive, and renaming one loses what is already stored under it.
     */
    private const val KEY_DAILY_BOOLEAN = "daily_boolean_status"      // 每日 boolean 值
    private const val KEY_LAST_RESET_DATE = "daily_last_reset_date"

    // 重置（跨天检测）
    private fun resetDailyStatusIfNeeded() {
        // The date comes from the device's default time zone. On first run the stored date is
        // empty, so a reset happens. A flag set to true yesterday reads false on the first call
        // today.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
        if (today != mmkvInstance.decodeString(KEY_LAST_RESET_DATE, "")) {
            mmkvInstance.encode(KEY_DAILY_BOOLEAN, false)
            mmkvInstance.encode(KEY_LAST_RESET_DATE, today)
        }
    }

    // 设置 boolean
    fun setDailyFlag(value: Boolean) {
        // The reset runs before the write so that the stored date is today's. Otherwise the next
        // read would see a stale date and wipe the value just written.
        resetDailyStatusIfNeeded()
        mmkvInstance.encode(KEY_DAILY_BOOLEAN, value)
    }

    // 获取 boolean
    fun isDailyFlagSet(): Boolean {
        resetDailyStatusIfNeeded()
        return mmkvInstance.decodeBool(KEY_DAILY_BOOLEAN, false)
    }

    @JvmStatic
    fun setAgree(agree: Boolean?) {
        // Like the other nullable setters, null is ignored rather than clearing the key.
        agree?.let {
            mmkv.encode("Agree", it)
        }
    }

    @JvmStatic
    fun getTodayRevenue(): Double? {
        // This getter has no explicit default, so a missing key yields MMKV's 0.0 rather than
        // null. The same holds for the other double getters and for sift and dispose, which yield
        // 0.
        return mmkv.decodeDouble("todayRevenue")
    }

    @JvmStatic
    fun setTodayRevenue(todayRevenue: Double?) {
        todayRevenue?.let {
            mmkv.encode("todayRevenue", it)
        }
    }

    @JvmStatic
    fun getTodayTank(): Double? {
        return mmkv.decodeDouble("todayTank")
    }

    @JvmStatic
    fun setTodayTank(todayTank: Double?) {
        todayTank?.let {
            mmkv.encode("todayTank", it)
        }
    }

    @JvmStatic
    fun getTodayBalance(): Double? {
        return mmkv.decodeDouble("todayBalance")
    }

    @JvmStatic
    fun setTodayBalance(todayBalance: Double?) {
        todayBalance?.let {
            mmkv.encode("todayBalance", it)
        }
    }

    @JvmStatic
    fun getSift(): Int? {
        return mmkv.decodeInt("sift")
    }

    @JvmStatic
    fun setSift(sift: Int?) {
        sift?.let {
            mmkv.encode("sift", it)
        }
    }

    @JvmStatic
    fun getAgree(): Boolean? {
        // Agree and whetherDisplay default to true when never stored.
        return mmkv.decodeBool("Agree", true)
    }

    @JvmStatic
    fun getWhetherDisplay(): Boolean? {
        return mmkv.decodeBool("whetherDisplay", true)
    }

    @JvmStatic
    fun setWhetherDisplay(b: Boolean?) {
        b?.let {
            mmkv.encode("whetherDisplay", it)
        }
    }

    @JvmStatic
    fun getNetAssetsData(): String? {
        // The string getters default to "0" when the key is missing.
        return mmkv.decodeString("netAssetsData", "0")
    }

    @JvmStatic
    fun setNetAssetsData(netAssetsData: String?) {
        // Unlike the numeric setters, the string setters pass null straight to encode instead of
        // skipping it.
        mmkv.encode("netAssetsData", netAssetsData)
    }

    @JvmStatic
    fun getCustomization(): Int? {
        return mmkv.decodeInt("customization", 0)
    }

    @JvmStatic
    fun setCustomization(customization: Int?) {
        customization?.let {
            mmkv.encode("customization", it)
        }
    }

    @JvmStatic
    fun getLeaderboardType(): Int? {
        return mmkv.decodeInt("leaderboardType", 0)
    }

    @JvmStatic
    fun setLeaderboardType(leaderboardType: Int?) {
        leaderboardType?.let {
            mmkv.encode("leaderboardType", it)
        }
    }

    @JvmStatic
    fun getLiabilityData(): String? {
        return mmkv.decodeString("liabilityData", "0")
    }

    @JvmStatic
    fun setLiabilityData(liabilityData: String?) {
        mmkv.encode("liabilityData", liabilityData)
    }

    @JvmStatic
    fun getAssetData(): String? {
        return mmkv.decodeString("assetData", "0")
    }

    @JvmStatic
    fun setAssetData(assetData: String?) {
        mmkv.encode("assetData", assetData)
    }

    @JvmStatic
    fun getReportData(): Int? {
        return mmkv.decodeInt("reportData", 0)
    }

    @JvmStatic
    fun setReportData(reportData: Int?) {
        reportData?.let {
            mmkv.encode("reportData", it)
        }
    }

    fun getDataValue(): String? {
        return mmkv.decodeString("dataValue", "0")
    }

    fun setDataValue(dataValue: String?) {
        mmkv.encode("dataValue", dataValue)
    }

    fun getLastModificationTime(): Long {
        // The stored key starts with a capital letter. A missing value yields 2000L.
        return mmkv.decodeLong("LastModificationTime", 2000L)
    }

    fun setLastModificationTime(lastModificationTime: Long) {
        mmkv.encode("LastModificationTime", lastModificationTime)
    }

    fun getDataRate(): String? {
        return mmkv.decodeString("dataRate", "0")
    }

    fun setDataRate(dataRate: String?) {
        mmkv.encode("dataRate", dataRate)
    }

    @JvmStatic
    fun getDispose(): Int? {
        return mmkv.decodeInt("dispose")
    }

    @JvmStatic
    fun setDispose(dispose: Int?) {
        dispose?.let {
            mmkv.encode("dispose", it)
        }
    }
}
