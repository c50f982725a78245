/*
 * Declares a GET call whose URL is given on each call, with the body streamed instead of held in
 * memory.
 */
package com.ralbenex.accountservices.logic

import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.ResponseBody

interface DownloadApi {
    @GET
    @Streaming
    suspend fun fetchFile(@Url url: String) : ResponseBody
}
