package legacy

/**
 * 旧版广告配置（AdsUtils.getLegacyConfig 目前不提供）
 */
class LegacyConfig
