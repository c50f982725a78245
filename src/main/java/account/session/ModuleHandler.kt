package account.session

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.ResultModel

/**
 * A third-party sign-in module (META-INF/services), found by its tag: 0 Huawei, 1 Xiaomi, 2 QQ,
 * 3 WeChat.
 */
interface ModuleHandler {
    val tag: Int

    fun attach(activity: ComponentActivity)

    fun detach()

    suspend fun request(): Any?

    suspend fun query(): Any?

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /** Bind-and-login with a one-key token: signs in to the account server with it. */
    suspend fun loginWithCode(token: String): ResultModel = AccountService.getInstance().login(s3 = token)

    /** Bind-and-login with a phone and its SMS code: signs in to the account server with them. */
    suspend fun loginWithCredentials(phone: String?, code: String?): ResultModel = AccountService.getInstance().login(phone, code)
}
