package com.ralbenex.accountservices.moudle

/**
 * The server's answer: code 0 is success, msg tells why otherwise.
 */
open class BaseModel(var code: Int = 0, var msg: String? = null)
