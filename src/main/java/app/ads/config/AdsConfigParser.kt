/*
 * Turns a JSON string into an AdsConfig by reading the object under the top-level "data" key one
 * field at a time. Each field falls back to the value AdsConfig already holds when its key is
 * absent or has the wrong type. parse drives the work and hands single-key reads to readInt,
 * readString and readBoolean. A nested "interstitialAdsConfig" object is kept both as raw text
 * and, when it has "main", as an InterstitialAdsConfig that holds a Chief. A failure outside the
 * per-key reads makes parse log and return null rather than throw.
 */
package app.ads.config

import com.belroro.ads.AdsUtils
import org.json.JSONObject

/**
 * 广告配置解析
 */
object AdsConfigParser {
    /**
     * Returns null when the text is not valid JSON or "data" is missing or not an object.
     * Otherwise it returns a config even if every key inside "data" is missing; in that case every
     * field keeps its AdsConfig default.
     */
    fun parse(json: String): AdsConfig? {
        try {
            AdsUtils.log("开始解析json: $json")
            // The org.json constructor throws on malformed text, and the outer catch turns that
            // into a null result.
            val jsonObject = JSONObject(json)
            if (jsonObject.has("data")) {
                val obj = jsonObject.getJSONObject("data")
                val adsConfig = AdsConfig()

                AdsUtils.log("PullRemoteJson:解析数据json $obj")

                // Each read passes the field's current value as its default. For example,
                // "channelNo": "abc" fails getInt, is logged, and leaves channelNo at whatever the
                // AdsConfig constructor set.
                adsConfig.channelNo = readInt(obj, "channelNo", adsConfig.channelNo)
                adsConfig.channelName = readString(obj, "channelName", adsConfig.channelName)

                adsConfig.adsType = readString(obj, "adsType", adsConfig.adsType)

                adsConfig.showAds = readBoolean(obj, "showAds", adsConfig.showAds)
                adsConfig.showOs = readBoolean(obj, "showOs", adsConfig.showOs)
                adsConfig.showBanner = readBoolean(obj, "showBanner", adsConfig.showBanner)
                adsConfig.showInterstitial =
                    readBoolean(obj, "showInterstitial", adsConfig.showInterstitial)
                adsConfig.showReward = readBoolean(obj, "showReward", adsConfig.showReward)
                adsConfig.showInfoFlow = readBoolean(obj, "showInfoFlow", adsConfig.showInfoFlow)
                adsConfig.showAllScreen = readBoolean(obj, "showAllScreen", adsConfig.showAllScreen)
                adsConfig.showContent = readBoolean(obj, "showContent", adsConfig.showContent)

                adsConfig.personalAdsOpen =
                    readBoolean(obj, "personalAdsOpen", adsConfig.personalAdsOpen)
                adsConfig.shakeAdsOpen = readBoolean(obj, "shakeAdsOpen", adsConfig.shakeAdsOpen)

                // Start and interval counts come in one pair per ad kind. They are copied as read
                // with no range check, so zero or negative values pass through unchanged.
                adsConfig.advOpenStartNum =
                    readInt(obj, "advOpenStartNum", adsConfig.advOpenStartNum)
                adsConfig.advOpenIntervalNum =
                    readInt(obj, "advOpenIntervalNum", adsConfig.advOpenIntervalNum)
                adsConfig.osOpenStartNum = readInt(obj, "osOpenStartNum", adsConfig.osOpenStartNum)
                adsConfig.osOpenIntervalNum =
                    readInt(obj, "osOpenIntervalNum", adsConfig.osOpenIntervalNum)
                adsConfig.bannerOpenStartNum =
                    readInt(obj, "bannerOpenStartNum", adsConfig.bannerOpenStartNum)
                adsConfig.bannerOpenIntervalNum =
                    readInt(obj, "bannerOpenIntervalNum", adsConfig.bannerOpenIntervalNum)
                adsConfig.interstitialOpenStartNum = readInt(
                    obj,
                    "interstitialOpenStartNum",
                    adsConfig.interstitialOpenStartNum
                )
                adsConfig.interstitialOpenIntervalNum = readInt(
                    obj,
                    "interstitialOpenIntervalNum",
                    adsConfig.interstitialOpenIntervalNum
                )
                adsConfig.rewardOpenStartNum =
                    readInt(obj, "rewardOpenStartNum", adsConfig.rewardOpenStartNum)
                adsConfig.rewardOpenIntervalNum =
                    readInt(obj, "rewardOpenIntervalNum", adsConfig.rewardOpenIntervalNum)
                adsConfig.infoFlowOpenStartNum =
                    readInt(obj, "infoFlowOpenStartNum", adsConfig.infoFlowOpenStartNum)
                adsConfig.infoFlowOpenIntervalNum =
                    readInt(obj, "infoFlowOpenIntervalNum", adsConfig.infoFlowOpenIntervalNum)
                adsConfig.allScreenOpenStartNum =
                    readInt(obj, "allScreenOpenStartNum", adsConfig.allScreenOpenStartNum)
                adsConfig.allScreenOpenIntervalNum =
                    readInt(obj, "allScreenOpenIntervalNum", adsConfig.allScreenOpenIntervalNum)
                adsConfig.contentOpenStartNum =
                    readInt(obj, "contentOpenStartNum", adsConfig.contentOpenStartNum)
                adsConfig.contentOpenIntervalNum =
                    readInt(obj, "contentOpenIntervalNum", adsConfig.contentOpenIntervalNum)

                /**
                 * 插屏加载配置
                 * interstitialAdsConfig
                 * main: {
                 * loadProgram,
                 * notLoadAfterSeveralTimesClose
                 * }
                 */
                if (obj.has("interstitialAdsConfig")) {
                    // This inner try keeps a bad interstitial section from discarding everything
                    // else: on failure, the config filled in above is still returned.
                    try {
                        val interstitialObject = obj.getJSONObject("interstitialAdsConfig")
                        // The raw section is stored before "main" is checked, so
                        // interstitialAdsJson is set even when interstitialAdsConfig stays null.
                        adsConfig.interstitialAdsJson = interstitialObject.toString()
                        if (interstitialObject.has("main")) {
                            adsConfig.interstitialAdsConfig = InterstitialAdsConfig()

                            // The Chief is attached before its fields are read. If a read below
                            // fails, that field keeps its constructor default and the Chief stays
                            // attached.
                            var chief = Chief()
                            adsConfig.interstitialAdsConfig?.Chief = chief
                            val mainObject = interstitialObject.getJSONObject("main")
                            // Each key has its own try, so a bad loadProgram does not stop
                            // notLoadAfterSeveralTimesClose from being read.
                            try {
                                chief.loadProgram = mainObject.getInt("loadProgram")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                AdsUtils.log("json 解析 loadProgram 出错：" + e.message)
                            }

                            try {
                                chief.notLoadAfterSeveralTimesClose =
                                    mainObject.getInt("notLoadAfterSeveralTimesClose")
                            } catch (e: Exception) {
                                e.printStackTrace()
                                AdsUtils.log("json 解析 notLoadAfterSeveralTimesClose 出错：" + e.message)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        AdsUtils.log("json 解析 interstitialAdsConfig 出错：" + e.message)
                    }
                } else {
                    AdsUtils.log("json 解析未找到 interstitialAdsConfig 节点")
                }

                return adsConfig
            } else {
                // After logging, control falls through to the final null return.
                AdsUtils.log("json 解析未找到 adsConfig 节点")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AdsUtils.log("json 解析出错：" + e.message)
        }
        return null
    }

    /**
     * Returns the key's integer, or defaultValue when the key is missing, JSON null or not
     * convertible. org.json truncates a numeric value such as 7.9 to 7 rather than failing.
     */
    fun readInt(obj: JSONObject, key: String, defaultValue: Int): Int {
        if (obj.has(key)) {
            try {
                return obj.getInt(key)
            } catch (e: Exception) {
                e.printStackTrace()
                AdsUtils.log("json 解析 " + key + " 出错：" + e.message)
            }
        } else {
            AdsUtils.log("json 解析未找到 " + key + " 节点")
        }
        return defaultValue
    }

    /**
     * Unlike readInt, a missing key is returned as defaultValue without a log line; only a failed
     * read is logged.
     */
    fun readString(obj: JSONObject, key: String, defaultValue: String): String {
        if (obj.has(key)) {
            try {
                return obj.getString(key)
            } catch (e: Exception) {
                e.printStackTrace()
                AdsUtils.log("json 解析 " + key + " 出错：" + e.message)
            }
        }
        return defaultValue
    }

    /**
     * org.json's getBoolean also accepts the strings "true" and "false" in any case. Any other
     * value throws and yields defaultValue.
     */
    fun readBoolean(jsonObject: JSONObject, show: String, defaultValue: Boolean): Boolean {
        if (jsonObject.has(show)) {
            try {
                return jsonObject.getBoolean(show)
            } catch (e: Exception) {
                e.printStackTrace()
                AdsUtils.log("json 解析 " + show + " 出错：" + e.message)
            }
        }
        return defaultValue
    }
}
