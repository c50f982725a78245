package kuaishou

import com.kwad.sdk.api.KsCustomController

/**
 * 快手隐私控制器，全部沿用SDK默认值
 */
class DefaultKsCustomController : KsCustomController()
