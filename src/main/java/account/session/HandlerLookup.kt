package account.session

import android.util.SparseArray
import app.error.ApiException
import com.ralbenex.accountservices.moudle.BaseModel
import com.ralbenex.accountservices.moudle.ResultModel

/** A server answer as the UI shows it; no answer is a failure. */
internal fun BaseModel?.toResultModel() = ResultModel.from(this)

object HandlerLookup {
    fun find(handlers: SparseArray<ModuleHandler>, tag: Int): ModuleHandler? = handlers.get(tag)

    /** A failed call as the UI shows it: the server's code and the mapped message. */
    fun failure(result: Result<*>): ResultModel {
        val e = result.exceptionOrNull() as? ApiException
        return ResultModel(e?.errCode?.toString() ?: "-1", e?.errMsg.orEmpty(), false)
    }
}
