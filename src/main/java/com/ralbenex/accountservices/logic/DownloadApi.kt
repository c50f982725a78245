package com.ralbenex.accountservices.logic

import le.f_2
import le.w_2
import le.y_2
import okhttp3.ResponseBody

interface DownloadApi {
    @f_2
    @w_2
    suspend fun fetchFile(@y_2 url: String) : ResponseBody
}
