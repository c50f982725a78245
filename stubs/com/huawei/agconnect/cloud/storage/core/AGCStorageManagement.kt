// Stand-in for Huawei AGConnect Cloud Storage's public classes (com.huawei.agconnect:agconnect-storage,
// not served): a bucket reached at the setting agc.storage.baseUrl (server.StorageServer stands in
// for it). Uploads run through the in-tree UploadTask and downloads through the in-tree
// DownloadRequest, on the SDK's own request classes.
package com.huawei.agconnect.cloud.storage.core

import android.net.Uri
import com.huawei.agconnect.AGConnectInstance
import org.json.JSONObject
import java.io.File

class AGCStorageManagement private constructor() {
    fun getStorageReference(path: String) = StorageReference(this, path)

    fun getAgcInstance(): AGConnectInstance = AGConnectInstance.getInstance()

    fun getRetryTimes() = 3

    fun getMaxRequestTimeout() = 60_000L

    fun getMaxUploadTimeout() = 600_000L

    companion object {
        @JvmStatic
        fun getInstance() = AGCStorageManagement()
    }
}

class FileMetadata {
    private var cacheControl: String? = null
    private var sha256Hash: String? = null
    private var contentType: String? = null
    private var contentDisposition: String? = null
    private var contentEncoding: String? = null
    private var contentLanguage: String? = null
    private var customMetadata: Map<String, String>? = null

    fun setCacheControl(value: String) { cacheControl = value }
    fun getCacheControl() = cacheControl
    fun setSHA256Hash(hash: String) { sha256Hash = hash }
    fun getSHA256Hash() = sha256Hash
    fun setContentType(value: String) { contentType = value }
    fun getContentType() = contentType
    fun getContentDisposition() = contentDisposition
    fun getContentEncoding() = contentEncoding
    fun getContentLanguage() = contentLanguage
    fun getCustomMetadata() = customMetadata

    /** The metadata of a stored object from the server's fileInfo JSON. */
    class Builder(reference: StorageReference, private val fileInfo: String) {
        fun build() = FileMetadata().apply {
            val json = JSONObject(fileInfo)
            fun text(key: String) = json.optString(key).takeIf { it.isNotEmpty() }
            sha256Hash = text("sha256")
            cacheControl = text("cacheControl")
            contentType = text("contentType")
            contentDisposition = text("contentDisposition")
            contentEncoding = text("contentEncoding")
            contentLanguage = text("contentLanguage")
            customMetadata = json.optJSONObject("customMetadata")?.let { custom -> custom.keys().asSequence().associateWith { custom.getString(it) } }
        }
    }
}

class StorageReference(private val storage: AGCStorageManagement, val path: String) {
    fun getStorage() = storage

    fun getAGConnectInstance() = storage.getAgcInstance()

    /**
     * Unlike the SDK, which takes the bucket address from the app's AGConnect configuration, this
     * reads the JVM system property agc.storage.baseUrl and throws IllegalStateException when it
     * is unset; Uri.encode keeps the slashes of the path, so "a/b c" becomes "a/b%20c".
     */
    fun getStorageUri(): Uri = Uri.parse(
        (System.getProperty("agc.storage.baseUrl") ?: error("agc.storage.baseUrl is not set")).trimEnd('/') + "/" + Uri.encode(path, "/")
    )

    fun getFile(file: File) = DownloadTask(this, file).apply { start() }

    fun putFile(file: File, metadata: FileMetadata?) = UploadTask(this, null, metadata, Uri.fromFile(file), 0L).apply { start() }
}
