package accountservices.network

import com.ralbenex.accountservices.moudle.BaseModel

internal object ProfileRepository : NetworkErrorHandler() {

    // The account API has no profile call.
    fun update(biography: String, displayName: String, type: Int): Result<BaseModel> = WxApiClient.unsupported()
}
