package account.session

import android.content.Intent
import androidx.activity.ComponentActivity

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
}
