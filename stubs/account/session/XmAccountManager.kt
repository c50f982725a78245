// Stand-in for the Xiaomi account sign-in module (a ModuleHandler of login type 1, registered in
// META-INF/services; its SDK is not served): no Xiaomi account app is reachable here, so its own
// sign-in and bind end at "没有安装应用". Bind-and-login (a phone and its code, or a one-key token)
// signs in to the account server through ModuleHandler's own members.
package account.session

import android.content.Intent
import androidx.activity.ComponentActivity
import com.ralbenex.accountservices.moudle.ResultModel

class XmAccountManager(override val tag: Int = 1) : ModuleHandler {
    override fun attach(activity: ComponentActivity) {}

    override fun detach() {}

    override suspend fun request() = ResultModel("-1", "没有安装应用", false)

    override suspend fun query() = request()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
}
