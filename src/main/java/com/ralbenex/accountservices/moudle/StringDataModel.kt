package com.ralbenex.accountservices.moudle

/**
 * An answer whose data object is kept as its JSON text.
 */
class StringDataModel(code: Int) : BaseModel(code) {
    var dataStr: String? = null
}
