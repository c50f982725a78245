/*
 * Caches product lists as JSON strings in the "product_cache" MMKV store, keyed by product type
 * plus an optional platform and environment. writeCache stores a string and stamps the load time;
 * readProducts fetches it through readCache and parses it with Gson into ProductDataV2 items.
 */
package app.product

import com.ralbenex.accountservices.moudle.v2.ProductDataV2
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV

internal object ProductCache {

	var loaded: Boolean = false
		private set

	private const val version = 1
	private val mmkvLazy = lazy { MMKV.mmkvWithID("product_cache") }

	private val mmkv: MMKV get() = mmkvLazy.value

	private fun buildBaseKey(type: Int): String {
		return "pro_v${version}_${type}"
	}

	private fun buildCacheKey(type: Int, platform: Int?, env: String?): String {
		val platformKey = platform?.toString() ?: "all"
		// A null, empty or blank env becomes "all", as does a null platform, so type 3 with
		// neither gives "pro_v1_3_gall_iall".
		val envKey = env?.trim().orEmpty().ifEmpty { "all" }
		return "${buildBaseKey(type)}_g${platformKey}_i${envKey}"
	}

	fun markLoadTime() {
		loaded = true
		mmkv.encode("product_load_time", System.currentTimeMillis())
	}

	fun writeCache(type: Int, data: String, platform: Int?, env: String?) {
		markLoadTime()
		mmkv.encode(buildCacheKey(type, platform, env), data)
	}

	fun readCache(type: Int, platform: Int?, env: String?): String? {
		val exactKey = buildCacheKey(type, platform, env)
		val exact = mmkv.decodeString(exactKey)
		if (exact != null) return exact
		// The bare base key, such as "pro_v1_3", is read only when neither platform nor a
		// non-blank env was asked for.
		if (platform != null) return null
		if (!env.isNullOrBlank()) return null
		return mmkv.decodeString(buildBaseKey(type))
	}

	fun readProducts(type: Int, platform: Int?, env: String?): List<ProductDataV2>? {
		val json = readCache(type, platform, env)
		// A missing or empty entry gives null rather than an empty list.
		if (json.isNullOrEmpty()) return null
		return GsonUtils.fromJson(json, GsonUtils.getListType(ProductDataV2::class.java))
	}
}
