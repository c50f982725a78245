/*
 * Shared helpers for network callers: naming the calling method from the thread's stack, and
 * showing a short toast.
 */
package app.account.net

import android.content.Context
import android.widget.Toast
import com.ralbenex.commonbase.utils.ToastUtil

abstract class BaseToaster {
    fun callerName(): String {
        try {
            val st = Thread.currentThread().stackTrace!!
            // Uses the frame at index 5 when at least five frames exist, otherwise the first
            // frame; any exception yields "Unknown".
            return if (st.size < 5) {
                "${st.first().className}.${st.first().methodName}"
            } else "${st[5].className}.${st[5].methodName}"
        } catch (e: Exception) {
            e.printStackTrace()
            return "Unknown"
        }
    }

    fun showToast(rspMsg: String?, retCode: Int, mContext: Context) {
        if (rspMsg != null) ToastUtil.showToastText(
            mContext, rspMsg, Toast.LENGTH_SHORT
        )
    }

    /**
     * add && showToast
     */
    fun showToastIf(add: Boolean, rspMsg: String?, retCode: Int, mContext: Context) {
        // Forwards only when add is true; a null message shows nothing.
        if (add) showToast(rspMsg, retCode, mContext)
    }
}
