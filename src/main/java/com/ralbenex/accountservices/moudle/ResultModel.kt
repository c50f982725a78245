package com.ralbenex.accountservices.moudle

/**
 * The outcome an account action reports to the UI: the server's code and message, and whether it
 * succeeded.
 */
class ResultModel(val code: String, val message: String, val ifSuccess: Boolean) {
    companion object {
        fun success(message: String = "") = ResultModel("0", message, true)

        fun failure(message: String = "") = ResultModel("-1", message, false)

        fun from(model: BaseModel?) =
            if (model == null) failure() else ResultModel(model.code.toString(), model.msg.orEmpty(), model.code == 0)
    }
}
