/*
 * Runs the app-info check request and, on failure, turns the error into a user message and a code,
 * reports it together with the caller's name, and returns a fallback model. A successful response
 * is returned as is. Any exception other than cancellation becomes the value that drives the rest
 * of the method.
 */
package app.account.net

import app.account.AppConfigHolder
import app.config.AppConfig2
import app.error.ApiException
import com.ralbenex.accountservices.R
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.CheckAppInfoModel
import com.ralbenex.accountservices.net.ServerAPI
import com.google.gson.JsonParseException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.ParseException
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.rx3.awaitSingle
import org.json.JSONException
import retrofit2.HttpException

object AppInfoFetcher : BaseToaster() {
    /**
     * Returns Any: either the server's result or a newly built CheckAppInfoModel that carries the
     * error code and message.
     */
    suspend fun checkAppInfo(mArg: String): Any {
        val observable = ServerAPI.getAccountService().checkAppInfo(mArg)
        // Taken before suspending, while the thread's stack still belongs to the original call.
        val caller = try {
            callerName()
        } catch (e: Exception) {
            "Unknown"
        }
        val observer = try {
            return observable.awaitSingle()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e
        }
        // Throws if no context has been set on the holder.
        val mContext = AppConfigHolder.getInstance().context!!
        // Stays -1 unless the error is an ApiException, which supplies its own code.
        var retCode = -1
        val rspMsg: String
        if (observer !is ApiException) {
            rspMsg = when (observer) {
                is ConnectException, is UnknownHostException ->
                    mContext.resources.getString(R.string.account_services_connect_error)

                is InterruptedIOException ->
                    mContext.resources.getString(R.string.account_services_connect_timeout)

                is JsonParseException, is JSONException, is ParseException -> {
                    observer.printStackTrace()
                    mContext.resources.getString(R.string.account_services_parse_error)
                }

                is HttpException ->
                    mContext.resources.getString(R.string.account_services_bad_network)

                else ->
                    mContext.resources.getString(R.string.account_services_unknown_error)
            }
        } else {
            retCode = observer.errCode
            rspMsg = observer.errMsg.toString()
        }
        ServerAPI.buriedPoint.put(
            "resulterr",
            " " + observer + "=>" + caller
        ).send()
        if (coroutineContext.isActive) showToastIf(
            false,
            rspMsg,
            retCode,
            mContext
        )
        // Codes 1001 and 1002 also hand off to AppConfig2.handleAccountError().
        if (retCode == 1001 || retCode == 1002) {
            AppConfig2.handleAccountError()
        }
        observer.printStackTrace()
        // Built by reflection, so CheckAppInfoModel needs a no-argument constructor; code and
        // message are set only when it is a BaseModel.
        return CheckAppInfoModel::class.java.newInstance()
            .apply { if (this is BaseModel) run { code = retCode;msg = rspMsg } }
    }
}
