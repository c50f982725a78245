/*
 * Parses a JSON string into ResBean with Gson, using a TypeToken to supply the target type.
 */
package com.ralbenex.bookkeeping.utils

import com.ralbenex.bookkeeping.bean.ResBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun parseResBean(json: String): ResBean {
    return Gson().fromJson(json, object : TypeToken<ResBean>() {}.type)
}
