/*
 * Keeps the local Room table of LockInfo records in sync with one JSON file per user in AGConnect
 * cloud storage. The storage handle, the database and the user id are shared state of this object,
 * so initDatabase must run first, and initUserId must run before any download.
 * decideUpdateOrDownload runs a sync on the IO dispatcher: it downloads the user's data.json,
 * merges its records into the database, then uploads every local record back as a new file. An
 * upload writes the records and three balance figures from SettingsStore to the same local path
 * and attaches the file's SHA-256. The result is reported by toast and by an event on the
 * "AGC-sync" bus.
 */
package com.ralbenex.bookkeeping.utils

import android.content.Context
import android.content.res.Resources
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import com.ralbenex.bookkeeping.bean.UploadBean
import com.ralbenex.bookkeeping.date.LockDatabase
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.LogUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.agconnect.cloud.storage.core.AGCStorageManagement
import com.huawei.agconnect.cloud.storage.core.FileMetadata
import com.huawei.agconnect.cloud.storage.core.StorageException
import com.huawei.agconnect.cloud.storage.core.StorageReference
import com.huawei.agconnect.cloud.storage.core.StorageTask
import com.huawei.agconnect.cloud.storage.core.UploadTask
import com.jeremyliao.liveeventbus.LiveEventBus
import app.lock.dao.LockInfo
import app.config.AppConfig2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.common.SettingsStore
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.security.MessageDigest

object AGCUtil {
    private lateinit var storageManagement: AGCStorageManagement
    private var userId: String? = null
    private var syncEnabled = true
    /**
     * Assigned only in initDatabase; every DAO call below throws if that has not run.
     */
    private lateinit var lockDatabase: LockDatabase

    /**
     * Posts "success" on the "AGC-sync" LiveEventBus channel so observers can react after an
     * upload; the upload result itself is not read.
     */
    fun onUploadSuccess(uploadResult: UploadTask.UploadResult) {
        LogUtils.i("上传成功")
        LiveEventBus.get<String>("AGC-sync").post("success")
        ToastUtils.showShort("同步成功")
    }

    fun onUploadFailure(e: Exception) {
        LogUtils.i("上传失败 $e")
        ToastUtils.showShort("同步失败 $e")
    }

    // 文件下载完成回调
    private fun onFileDownloaded(
        file: File,
        context: FragmentActivity,
        onDownloadSuccess: () -> Unit,
    ) {
        // On a first sync the local file was just created empty, and Gson returns null for empty
        // input. So uploadBean is null and no records merge, yet the timestamp is still set and
        // onDownloadSuccess still runs.
        val type: Type = object : TypeToken<UploadBean>() {}.type
        val uploadBean: UploadBean? =
            Gson().fromJson(file.readText(Charsets.UTF_8), type)
        context.lifecycleScope.launch(context = Dispatchers.IO) {
            uploadBean?.data?.forEach { lockInfo ->
                LogUtils.i("uploadBean $lockInfo")
                // Records with nothing set are skipped. A stored id (existsById returns 1) is
                // overwritten even if the record is incomplete, while a new id is inserted only
                // when every text field is filled. For example, a record holding just an amount is
                // applied only if its id already exists locally.
                if (!lockInfo.isEmpty()) {
                    val updateLockInfo = lockDatabase.lockInfoDao().existsById(lockInfo.id)
                    if (updateLockInfo == 1) {
                        LogUtils.i("uploadBean update")
                        lockDatabase.lockInfoDao().update(lockInfo)
                    } else if (!lockInfo.isIncomplete()) {
                        LogUtils.i("uploadBean install $lockInfo")
                        lockDatabase.lockInfoDao().insert(lockInfo)
                    }
                }
            }
            SettingsStore.lastModificationTime = System.currentTimeMillis()
            LogUtils.d("下载成功")
            // Runs inside the IO coroutine. From decideUpdateOrDownload this is the upload of all
            // local records, so the rows merged above are part of what is sent back.
            onDownloadSuccess()
        }
    }

    /**
     * True if any text field is null or empty. Unlike isEmpty, it does not look at pattern or the
     * time fields.
     */
    fun LockInfo.isIncomplete(): Boolean {
        return this.sortTime.isNullOrEmpty() || this.totalTime
            .isNullOrEmpty() || this.timeYear.isNullOrEmpty() || this.timeMonth
            .isNullOrEmpty() ||
                getType()
                    .isNullOrEmpty() || this.amount.isNullOrEmpty() || this.year
            .isNullOrEmpty() || this.month.isNullOrEmpty() || this.day.isNullOrEmpty() ||
                this.year2.isNullOrEmpty() || this.month2.isNullOrEmpty() || this.day2
            .isNullOrEmpty()
    }

    // 文件下载失败回调
    private fun onDownloadFailed(
        context: FragmentActivity,
        onDownloadSuccess: () -> Unit,
        e: java.lang.Exception,
    ) {
        LogUtils.d("downData:$e")
        // Retries only when the stored time is exactly 2000L. The value is overwritten before
        // retrying, so a second failure finds a different value and at most one retry follows.
        if (SettingsStore.lastModificationTime == 2000L) {
            SettingsStore.lastModificationTime = System.currentTimeMillis()
            LogUtils.i("失败重试！！")
            context.lifecycleScope.launch(context = Dispatchers.IO) {
                downloadFile(context, onDownloadSuccess)
            }
        }
    }

    // 更新还是下载
    fun decideUpdateOrDownload(activity: FragmentActivity) {
        LogUtils.i("decideUpdateOrDownload")
        // 使用协程执行文件下载操作
        activity.lifecycleScope.launch(context = Dispatchers.IO) {
            // The upload waits for the merge. Uploading first would replace the cloud file with
            // local rows only and drop records that exist only remotely.
            downloadFile(activity, onDownloadSuccess = {
                uploadAllRecords(activity)
            })
        }
    }

    private fun uploadAllRecords(context: FragmentActivity) {
        // Blocking DAO read; it runs on the IO coroutine launched in onFileDownloaded.
        val all = lockDatabase.lockInfoDao().getAll()
        uploadRecords(all, context)
    }

    // 下载文件
    private fun downloadFile(context: FragmentActivity, onDownloadSuccess: () -> Unit) {
        // This is the same path uploadRecords writes to. This method does not call initUserId, so
        // userId must be set before it runs.
        val downData = context.filesDir.toString() + File.separator + userId +
                File.separator + "data.json"
        // Creates the user folder and the file if they are missing, so getFile has a target.
        FileUtils.createOrExistsFile(downData)
        val file = File(downData)

        val task = getStorageRef().getFile(file)
        // Only a downloaded copy, or none stored yet (HTTP 404, a first sync), leads on to the
        // merge and the upload; other failures leave the cloud copy alone.
        task
            .addOnCompleteListener {
                if (it.isSuccessful || (it.exception as? StorageException)?.httpCode == 404) {
                    onFileDownloaded(file, context, onDownloadSuccess)
                }
            }
        // On failure this listener runs alongside the complete listener, so a 404 both merges and
        // reaches onDownloadFailed.
        task
            .addOnFailureListener {
                onDownloadFailed(context, onDownloadSuccess, it)
            }
    }

    // 计算文件 SHA-256
    fun computeSha256(file: File): String {
        // Streams the file in 1024-byte chunks and returns the 32-byte digest as 64 lowercase hex
        // characters, two per byte.
        val digest = MessageDigest.getInstance("SHA-256")
        val fis = FileInputStream(file)
        val buffer = ByteArray(1024)
        var count: Int = fis.read(buffer)
        while (count != -1) {
            digest.update(buffer, 0, count)
            count = fis.read(buffer)
        }
        fis.close()
        val hash = digest.digest()
        val sb = StringBuilder()
        for (b in hash) {
            sb.append("%02x".format(b))
        }
        return sb.toString()
    }

    // 获取存储路径
    fun getStorageRef(): StorageReference {
        LogUtils.i("userId $userId")
        val storageReference =
            storageManagement.getStorageReference("$userId/data.json")
        return storageReference
    }

    fun initDatabase(activity: FragmentActivity) {
        storageManagement = AGCStorageManagement.getInstance()
        // With destructive fallback, a schema version change that has no migration drops and
        // recreates the tables instead of failing.
        lockDatabase = Room.databaseBuilder(
            activity, LockDatabase::class.java, "movies_db"
        )
            .fallbackToDestructiveMigration()
            .build()
    }


    fun initUserId() {
        // 获取用户id
        userId = "GENERAL-${AppConfig2.getUid()}"
        if (userId == null) {
            throw Resources.NotFoundException("未找到用户的用户id 渠道qq")
        }
    }

    /**
     * True only when nothing is set: every text field is null or empty, pattern is 0, and every time
     * field is 0L.
     */
    fun LockInfo.isEmpty(): Boolean {
        return this.sortTime.isNullOrEmpty() && this.totalTime.isNullOrEmpty() && this.timeYear
            .isNullOrEmpty() && this.timeMonth
            .isNullOrEmpty() && pattern == 0 && this.getType()
            .isNullOrEmpty() && this.amount.isNullOrEmpty() &&
                this.year.isNullOrEmpty() && this.month.isNullOrEmpty() &&
                this.day.isNullOrEmpty() && this.year2.isNullOrEmpty() &&
                this.month2.isNullOrEmpty() && this.day2.isNullOrEmpty() && timestampStart == 0L &&
                timestampEnd == 0L && yearTimestampStarts == 0L && yearTimestampEnd == 0L && randomTimestampStart == 0L && randomTimestampEnd == 0L &&
                timestamp == 0L
    }

    fun isSyncEnabled(): Boolean {
        return syncEnabled
    }

    fun setSyncEnabled(enabled: Boolean) {
        syncEnabled = enabled
    }

    // 上传记录
    fun uploadRecords(list: List<LockInfo>, context: Context) {
        // Sets userId lazily, so an upload works even when called before any download.
        if (userId.isNullOrEmpty()) {
            initUserId()
        }

        //  写入数据
        val downData =
            context.filesDir.toString() + File.separator + userId + File.separator + "data.json"
        // Creates the folder and the file if missing; the file is then overwritten with the new
        // JSON.
        FileUtils.createOrExistsFile(downData)

        val file =
            File(context.filesDir.toString() + File.separator + userId + File.separator + "data.json")
        // Any balance figure that SettingsStore does not hold falls back to "0".
        val uploadBean = UploadBean(
            list,
            SettingsStore.getNetAssetsData() ?: "0",
            SettingsStore.getAssetData() ?: "0",
            SettingsStore.getLiabilityData() ?: "0"
        )
        val json = Gson().toJson(uploadBean)
        // The file is written before it is hashed, so the SHA-256 in the metadata matches the
        // bytes that putFile sends.
        file.writeText(json, Charsets.UTF_8)

        // 设置元数据及 SHA-256 校验。
        val metadata = FileMetadata()
        // "no-store" tells caches not to keep the object.
        metadata.setCacheControl("no-store")
        metadata.setSHA256Hash(computeSha256(file))
        // 使用 putFile 上传文件。
        val task: StorageTask<UploadTask.UploadResult> =
            getStorageRef().putFile(file, metadata)

        // The listeners only log, toast and post; the local file is left in place for the next
        // download to overwrite.
        task
            .addOnSuccessListener { uploadResult ->
                onUploadSuccess(uploadResult)
            }
        task
            .addOnFailureListener { e ->
                onUploadFailure(e)
            }
    }

}
