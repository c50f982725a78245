// Stand-in for Huawei AGConnect Cloud Storage (com.huawei.agconnect:agconnect-storage, not served):
// the bucket is a local folder named by the setting agc.storage.dir; the in-tree StorageTask and
// UploadTask of the SDK need its unserved internals and stay out of the build, so their called
// members stand here. Tasks run at once; listeners added later get the outcome.
package com.huawei.agconnect.cloud.storage.core

import tasks.OnCompleteListener
import tasks.OnFailureListener
import tasks.OnSuccessListener
import java.io.File
import java.io.IOException
import java.security.MessageDigest

class AGCStorageManagement private constructor() {
    fun getStorageReference(path: String) = StorageReference(path)

    companion object {
        @JvmStatic
        fun getInstance() = AGCStorageManagement()
    }
}

class FileMetadata {
    private var cacheControl: String? = null
    private var sha256Hash: String? = null

    fun setCacheControl(value: String) { cacheControl = value }
    fun getCacheControl() = cacheControl
    fun setSHA256Hash(hash: String) { sha256Hash = hash }
    fun getSHA256Hash() = sha256Hash
}

class StorageReference(val path: String) {
    private fun target() = File(System.getProperty("agc.storage.dir") ?: error("agc.storage.dir is not set"), path)

    fun getFile(file: File) = DownloadTask(this) {
        val src = target()
        if (!src.isFile) throw IOException("object not found: $path")
        src.copyTo(file, overwrite = true)
        DownloadTask.DownloadResult(src.length())
    }

    fun putFile(file: File, metadata: FileMetadata?) = UploadTask(this) {
        val bytes = file.readBytes()
        val hash = MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }
        metadata?.getSHA256Hash()?.let { if (!it.equals(hash, true)) throw IOException("SHA-256 mismatch") }
        target().apply { parentFile?.mkdirs() }.writeBytes(bytes)
        UploadTask.UploadResult(bytes.size.toLong(), metadata)
    }
}

abstract class StorageTask<TResult>(val storage: StorageReference, work: () -> TResult) {
    var result: TResult? = null
        private set
    var exception: Exception? = null
        private set

    init {
        try { result = work() } catch (e: Exception) { exception = e }
    }

    val isSuccessful get() = exception == null

    fun addOnSuccessListener(listener: OnSuccessListener<TResult>) = apply { result?.let { listener.onSuccess(it) } }

    fun addOnFailureListener(listener: OnFailureListener) = apply { exception?.let { listener.onFailure(it) } }

    fun addOnCompleteListener(listener: OnCompleteListener<StorageTask<TResult>>) = apply { listener.onComplete(this) }
}

class DownloadTask(ref: StorageReference, work: () -> DownloadResult) : StorageTask<DownloadTask.DownloadResult>(ref, work) {
    class DownloadResult(val bytesTransferred: Long)
}

class UploadTask(ref: StorageReference, work: () -> UploadResult) : StorageTask<UploadTask.UploadResult>(ref, work) {
    class UploadResult(val bytesTransferred: Long, val metadata: FileMetadata?)
}
