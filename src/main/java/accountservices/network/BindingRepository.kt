/*
 * Binds a third-party account by forwarding to WxApiClient.bindWechat, with a null access token
 * and avatar.
 */
package accountservices.network

internal object BindingRepository {

    /** 绑定第三方账号 */
    suspend fun bind(platform: String, openId: String, nickname: String, unionId: String) =
        WxApiClient.bindWechat(platform, openId, unionId, accessToken = null, avatarUrl = null, nickName = nickname)
}
