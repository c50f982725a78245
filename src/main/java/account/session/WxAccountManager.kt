/*
 * Turns the WeChat login of the Umeng social SDK into a suspending call and then logs in to, or
 * binds with, the backend. request() starts the SDK authorization and suspends on a stored
 * continuation. authListener resumes that continuation with a failure, a cancel, an error, or,
 * after onComplete, the backend login result. query() runs request() with isActive false, so the
 * callback reports success without logging in, and then binds the stored openId and token through
 * WxApiClient. An activity must be attached before request(), and its onActivityResult is
 * forwarded to the SDK.
 */
package account.session

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.account.AppConfigHolder
import com.ralbenex.accountservices.moudle.ResultModel
import accountservices.network.WxApiClient
import accountservices.network.WxApiLoader
import com.ralbenex.commonbase.utils.resumeSafely
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA
import app.config.AppConfig2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import app.log.Logger

/**
 * 管理微信授权流程以及与后台的交互。
 */
class WxAccountManager(override val tag: Int=3) : ModuleHandler {

    private val logTag = "WXAccountManager"
    /**
     * Set to "wechat" in init; the getPlatform()!! calls in requestLogin and query depend on it
     * staying non-null.
     */
    private var platform: String? = null
    private var openId: String? = null
    /**
     * Nothing shown assigns this, so while it is null both backend calls send an empty string for
     * it.
     */
    private var unionId: String? = null
    private var nickname: String? = null
    private var avatarUrl: String? = null
    private var accessToken: String? = null
    /**
     * 为 false 时授权成功后不再请求登录接口，直接返回成功；query() 执行期间为 false。
     */
    var isActive: Boolean = true
    private var activity: ComponentActivity? = null
    /**
     * Holds the continuation of the latest request(); a new request() replaces it, so only the
     * newest caller is resumed by the callbacks.
     */
    private var authContinuation: CancellableContinuation<ResultModel>? = null
    // 友盟结果回调
    private val authListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            Logger.log(logTag, "callback for start auth")
        }

       // data 返回用户信息
        override fun onComplete(
            platform: SHARE_MEDIA,
            action: Int,
            data: MutableMap<String, String>
        ) {
            Logger.log(logTag, "callback for auth success")

            // These map keys come from the SDK result; a missing openid or accessToken yields null
            // and ends in the failure branch below.
            val openId = data["openid"]
            val accessToken = data["accessToken"]
            setNickname(data["name"])
            setAvatarUrl(data["iconurl"])
            setOpenId(openId)
            setAccessToken(accessToken)

            // The fields above are already stored when this check runs; if authContinuation is
            // null, nothing is resumed at all.
            if (authContinuation == null || openId == null || accessToken == null || activity == null) {
                authContinuation?.resumeSafely(ResultModel.failure())
                return
            }
            // 得到了必要的数据，继续请求后台登陆
            activity!!.lifecycleScope.launch {
                // query() 进行中时直接返回成功
                if (!isActive) {
                    // isActive is read inside the launched coroutine, so it reflects the state of
                    // query() when the coroutine runs, not when the callback arrived.
                    authContinuation?.resumeSafely(ResultModel.success())
                    return@launch
                }
                // Runs in the activity's lifecycleScope; if that scope is cancelled first, this
                // coroutine never resumes the waiting caller.
                val result = requestLogin(openId, accessToken)
                authContinuation?.resumeSafely(result)
            }
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            Logger.log(logTag, "wx callback for auth failed")
            // The throwable's message becomes the message of a code "-1" result; a null message
            // falls back to ResultModel.failure().
            authContinuation?.resumeSafely(
                t.message?.let { ResultModel("-1", it, false) } ?: ResultModel.failure()
            )
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            authContinuation?.resumeSafely(ResultModel("-1", "用户取消", false))
        }
    }


    override fun attach(activity: ComponentActivity) {
        this.activity = activity
    }

   // 将唤起微信登陆的动作封装为挂起函数
    /**
     * 挂起式调用微信 SDK，返回后台登录结果。
     */
    override suspend fun request(): ResultModel {
            // The config is applied before getPlatformInfo so that it takes effect for this
            // authorization.
            val shareConfig = UMShareConfig()
            shareConfig.isNeedAuthOnGetUserInfo(true)
            UMShareAPI.get(activity).setShareConfig(shareConfig)
            UMShareAPI.get(activity).getPlatformInfo(
                activity, SHARE_MEDIA.WEIXIN, authListener
            )
            // The continuation is only stored here; one of the authListener callbacks resumes it
            // through resumeSafely. If no callback fires, the caller stays suspended until
            // cancelled.
            return suspendCancellableCoroutine { continuation ->
                // 记录续体，由授权回调恢复
                authContinuation = continuation
            }
        }


    override suspend fun query(): ResultModel? {
        // The finally block restores true on every exit, including exceptions and cancellation
        // while request() is suspended.
        isActive = false
        try {
        // 守卫前置条件
        if(AppConfigHolder.getInstance().getUser() == null) {
            isActive = true
            return ResultModel.failure()
        }

        // 微信登陆
        val wxRes = this.request()
        // 提交到后台
        val token = AppConfig2.getToken()
        // With isActive false, a successful wxRes means only that authorization succeeded and the
        // fields are filled; no backend login ran.
        if(token == null || !wxRes.ifSuccess) {
            isActive = true
            return ResultModel.failure()
        }

        // openId and accessToken are non-null here because onComplete resumes a non-failure result
        // only after checking both.
        val result = WxApiClient.bindWechat(
            platform = getPlatform()!!,
            openId = getOpenID()!!,
            unionId = getUnionId() ?: "",
            accessToken = getAccessToken()!!,
            avatarUrl = getAvatarUrl(),
            nickName = getNickname()
        )

        isActive = true
        val model = result.getOrNull()


        // A failed call gives a null model; any code other than 0 is also treated as failure.
        if(model == null || model.code != 0) {
            return ResultModel.failure()
        } else {
            return ResultModel.success()
        }
        } finally {
            isActive = true
        }
    }


    private suspend fun requestLogin(openId: String, accessToken: String): ResultModel {
        val result =  WxApiLoader.loginWithWechat(
            platform = getPlatform()!!,
            openId = openId,
            unionId = getUnionId() ?: "",
            accessToken = accessToken,
            avatarUrl = getAvatarUrl(),
            nickName = getNickname()
        )

        // A failed network result passes null into toResultModel.
        return result.getOrNull().toResultModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After detach() the activity here is null.
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }

    override fun detach() {
        // Any onComplete arriving after this resumes the caller with failure because activity is
        // null.
        activity = null
    }

    fun setPlatform(platform: String?) {
        this.platform = platform
    }

    fun setOpenId(openId: String?) {
        this.openId = openId
    }

    fun setNickname(nickname: String?) {
        this.nickname = nickname
    }

    fun setAvatarUrl(url: String?) {
        this.avatarUrl = url
    }

    fun setAccessToken(accessToken: String?) {
        this.accessToken = accessToken
    }

    fun getOpenID(): String? {
        return openId
    }

    fun getNickname(): String? {
        return nickname
    }

    fun getUnionId(): String? {
        return unionId
    }

    fun getAvatarUrl(): String? {
        return avatarUrl
    }

    fun getAccessToken(): String? {
        return accessToken
    }

    fun getPlatform(): String? {
        return platform
    }

    init {
        // Runs at construction, so platform is set before any request or query.
        setPlatform("wechat");
    }
}
