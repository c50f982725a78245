/*
 * Downloads a file over HTTP and reports progress as a flow of states. download splits the URL
 * into a base of scheme and host and a relative path, builds a Retrofit client with a 30-second
 * connect timeout, and awaits the streamed response body from DownloadApi. saveToFile wraps that
 * body in a cold flow. When collected on the IO dispatcher, the flow copies the body into a fixed
 * file under the app cache directory, emits Downloading percentages and ends with Finished or
 * Failed.
 */
package com.ralbenex.accountservices.logic

import android.util.Log
import app.account.AppConfigHolder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CancellationException

/**
 *  description : 下载apk文件
 */
class ApkDownloader {
    val tag = "TestDownload"

    suspend fun download(url: String): Flow<DownloadState>? {
        // url 有两部分组成 http:// + host + path
        // host: 以 http:// 开头 以 / 结尾

        val hostRegex = Regex("^(https?:\\/\\/[^\\/]+\\/)")
        // Returns null when the URL has no scheme, host and following slash. The match keeps that
        // slash, as a Retrofit base URL needs it.
        val match = hostRegex.find(url)?.value ?: return null

        // Removes every occurrence of the base, leaving the relative path that Retrofit resolves
        // against it.
        val urlPath = url.replace(match, "")

        val okhttpClient = OkHttpClient.Builder()
            .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            .build()

        val api = Retrofit.Builder()
            .client(okhttpClient)
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .baseUrl(match)
            .build()
            .create(DownloadApi::class.java)

        // The request runs here, when download is called, not when the returned flow is collected.
        // Network errors are thrown to the caller instead of being emitted as Failed.
        val body = api.fetchFile(urlPath)

        return saveToFile(body)
    }

    fun saveToFile(body: ResponseBody): Flow<DownloadState> {

        return flow {
            emit(DownloadState.Downloading(0))
            // A null context throws here, outside the try, so the collector gets the exception
            // instead of Failed.
            val context = AppConfigHolder.getInstance().context!!
            // Every download reuses this path, and FileOutputStream truncates any old content.
            val file = File("${context.cacheDir.path}/temp.apk")
            if (!file.exists()) {
                file.createNewFile()
            }

            val fileReader = ByteArray(2048)
            var read = 0
            val fos = FileOutputStream(file)
            val inputStream = body.byteStream()
            // contentLength is -1 when the size is unknown, so only the initial Downloading(0)
            // comes before the end state.
            val total = body.contentLength()

            var uploadLength = 0L
            try

            {
                fos.use { output ->
                    read = inputStream.read(fileReader)
                    while (read != -1) {
                        output.write(fileReader, 0, read)
                        uploadLength += read
                        if (total > 0) {
                            // For example, 1024 of 4096 bytes gives 102400 / 4096 = 25.
                            val progress = ((uploadLength * 100) / total).toInt()
                            emit(DownloadState.Downloading(progress))
                        }
                        read = inputStream.read(fileReader)
                    }
                    output.flush() // 刷新输出流
                    emit(DownloadState.Finished(file.path))
                }
            }
            catch (e: Exception)
            {
                // Cancellation is rethrown so that a cancelled collector stops the flow instead of
                // receiving Failed.
                if (e is CancellationException) throw e
                emit(DownloadState.Failed(e))
            }
            finally
            {
                try
                {
                    inputStream.close()
                    fos.close()
                }
                catch (e: IOException)
                {
                    Log.e(tag, "saveFile: ", e)
                    e.printStackTrace()
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    sealed class DownloadState {
        object Idle : DownloadState()
        data class Downloading(val progress: Int) : DownloadState()
        data class Finished(val path: String) : DownloadState()
        data class Failed(val error: Throwable?) : DownloadState()
    }
}
