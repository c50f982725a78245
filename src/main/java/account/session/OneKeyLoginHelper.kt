package account.session

import android.app.Activity
import android.content.Intent

/**
 * The carrier one-key login page (META-INF/services); results come back with a code: 1000 token
 * got, 1002 / 2005 the user left.
 */
interface OneKeyLoginHelper {
    fun attach(activity: Activity)

    fun prepare()

    fun setOnResult(onResult: (Int, LoginResultData?) -> Unit)

    fun setOnFailure(onFailure: (Int, LoginResultData?) -> Unit)

    fun setResultHandler(handler: (Int, Int, Intent?) -> Unit)

    fun ifPrivacyChecked(): Boolean

    fun close()
}
