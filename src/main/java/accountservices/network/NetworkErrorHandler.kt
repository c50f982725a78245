/*
 * Turns RxJava Observable calls into Kotlin Results for repository subclasses. request awaits the
 * first emission and wraps it as success. An empty stream becomes an ApiException, and a thrown
 * exception goes through handleError. handleError maps the exception type to a localized message
 * and error code, reports the failure with the caller's name to an event endpoint, shows a toast
 * when asked, and clears stored config on code 3. CancellationException is rethrown at both levels
 * so coroutine cancellation propagates instead of becoming a failure Result.
 */
package accountservices.network

import android.content.Context
import android.widget.Toast
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.netV2.ServerV2API
import com.google.gson.JsonParseException
import app.account.AppConfigHolder
import app.config.AppConfig2
import app.error.ApiException
import com.ralbenex.commonbase.utils.ToastUtil
import io.reactivex.rxjava3.core.Observable
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitFirstOrNull
import org.json.JSONException
import retrofit2.HttpException

internal abstract class NetworkErrorHandler {

    /**
     * Reads the current thread's stack and formats one frame as "class.method". With fewer than
     * five frames it uses the first frame, and any exception yields "Unknown".
     */
    fun getCallerName(): String {
        try {
            val stackTraceElements: Array<StackTraceElement> = Thread.currentThread().stackTrace

            return if (stackTraceElements.size < 5) {
                stackTraceElements.first().className + "." + stackTraceElements.first().methodName
            } else {
                stackTraceElements[5].className + "." + stackTraceElements[5].methodName
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return "Unknown"
        }
    }

    /**
     * Returns BaseModel(code, message). The code stays -1 for every exception except ApiException,
     * which supplies its own errCode.
     */
    suspend fun handleError(
        caller: String,
        retry: Boolean,
        throwable: Exception
    ): BaseModel {
        val context = AppConfigHolder.getInstance().context()
        var errorCode = -1
        // Branches are tried in order, e.g. a SocketTimeoutException is an InterruptedIOException
        // and gets the timeout message, while an HttpException of any status gets the bad-network
        // text.
        var msg = when (throwable) {
            is ApiException -> {
                errorCode = throwable.errCode

                throwable.errMsg.toString()
            }

            is ConnectException, is UnknownHostException ->
                context.resources.getString(R.string.account_services_connect_error)

            is InterruptedIOException ->
                context.resources.getString(R.string.account_services_connect_timeout)

            is JsonParseException, is JSONException, is ParseException ->
                context.resources.getString(R.string.account_services_parse_error)

            is HttpException ->
                context.resources.getString(R.string.account_services_bad_network)

            is CancellationException ->
                throw throwable

            else -> context.resources.getString(R.string.account_services_unknown_error)
        }

        val buriedPoint = ServerV2API.buriedPoint

        // Gives a string like " java.net.ConnectException: msg=>com.x.Repo.login": a leading
        // space, the exception's toString, then the caller name.
        val data = " $throwable=>$caller"

        // The report is sent for every handled error, whether or not a toast is shown.
        buriedPoint.put("resulterr", data).send()

        // Skips UI feedback once the coroutine is no longer active; retry then decides whether the
        // toast appears.
        if (coroutineContext.isActive) {
            showToastIf(
                context = context,
                show = retry,
                message = msg,
                code = errorCode
            )
        }

        // Error code 3 triggers clearSession after the report and toast.
        if (errorCode == 3) {
            clearSession()
        }

        return BaseModel(errorCode, msg)
    }

    fun clearSession() {
        AppConfig2.clear()
    }

    /**
     * A null message shows nothing.
     */
    fun showToast(message: String?, code: Int, context: Context) {
        message?.let {
            ToastUtil.showToastText(
                context,
                it,
                Toast.LENGTH_SHORT
            )
        }
    }

    fun showToastIf(show: Boolean, message: String?, code: Int, context: Context) {
        if (show) {
            showToast(
                context = context,
                message = message,
                code = code
            )
        }
    }

    suspend fun request(observable: Observable<*>, retry: Boolean): Result<*> {
        var caller = "Unknown"
        try {
            caller = getCallerName()
        } catch (e: Exception) {
            // ignored
        }
        // awaitFirstOrNull gives null when the Observable completes without emitting, which turns
        // into a failure with code -1 and "data is null".
        return try {
            observable.awaitFirstOrNull()?.let {
                Result.success(it)
            } ?: Result.failure(
                ApiException(
                    -1,
                    "data is null",
                    NullPointerException()
                )
            )
        } catch (throwable: CancellationException) {
            throw throwable
        } catch (e: Exception) {
            // The failure carries the mapped code and message, with the original exception kept as
            // the cause.
            val baseModel = handleError(caller, retry, e)
            e.printStackTrace()
            Result.failure(ApiException(baseModel.code, baseModel.msg, e))
        }
    }

}
