package accountservices.network

import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API

internal object BindingRepository : NetworkErrorHandler() {

    /** 绑定第三方账号 */
    @Suppress("UNCHECKED_CAST")
    suspend fun bind(platform: String, openId: String, nickname: String, unionId: String) =
        request(ServerV2API.getDeviceApi().bind(platform, openId = openId, unionId = unionId, userName = nickname), true) as Result<BaseModel>
}
