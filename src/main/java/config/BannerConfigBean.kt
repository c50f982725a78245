package config

import android.graphics.Color

/**
 * Banner 广告位及其容器背景色
 */
data class BannerConfigBean(val placementId: String?, val backgroundColor: Int = Color.TRANSPARENT)
