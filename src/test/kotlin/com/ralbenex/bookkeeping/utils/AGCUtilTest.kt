/*
 * Runs AGCUtil's cloud sync against a local storage server whose bucket is a temporary directory.
 * It reads the object's JSON back as UploadBean to see what was uploaded. One test uploads a local
 * row first, then edits the remote copy and syncs again. It checks that the edit is merged into
 * the LockInfo table, that the upload carries every row and the local liability total, and that
 * the local file's hash matches the remote one. The other test puts a non-empty folder where the
 * object should go, so the upload cannot land and ends in the failure toast.
 */
package com.ralbenex.bookkeeping.utils

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.room.Room
import app.common.SettingsStore
import app.lock.dao.LockInfo
import com.google.gson.Gson
import com.ralbenex.bookkeeping.bean.UploadBean
import com.ralbenex.bookkeeping.date.LockDatabase
import com.ralbenex.bookkeeping.idleUntil
import java.io.File
import java.nio.file.Files
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AGCUtilTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh, empty bucket
     * and its own server start.
     */
    private val bucket = Files.createTempDirectory("agc").toFile().also { server.StorageServer.start(it) }
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * allowMainThreadQueries lets the test call the DAO directly on Robolectric's main thread.
     */
    private val dao = Room.databaseBuilder(activity, LockDatabase::class.java, "movies_db").allowMainThreadQueries().build().lockInfoDao()

    /**
     * Only the id, type and amount vary between rows. The test reads stored ids back from the
     * table instead of relying on the 0 passed in.
     */
    private fun row(id: Int, amount: String, type: String) = LockInfo(
        id, "2024年05月06日 10:00:00", "2024年05月06日 周一", "2024年05月", "05月06日 周一", 3, type, amount,
        "2024年", "2024年05月", "2024年05月06日", "2024年", "2024年05月", "2024年05月06日", 0, 0, 0, 0, 0, 0, 1
    )

    /**
     * The wait finishes only when the object exists and its timestamp differs from the one before
     * the sync, which means a new upload has landed. On the first sync the object does not exist
     * yet, so `before` is null and any upload ends the wait. The three AGCUtil calls run in this
     * order.
     */
    private fun sync(remote: File): UploadBean {
        val before = remote.takeIf { it.exists() }?.lastModified()
        AGCUtil.initDatabase(activity)
        AGCUtil.initUserId()
        AGCUtil.decideUpdateOrDownload(activity)
        idleUntil { remote.exists() && remote.lastModified() != before }
        return Gson().fromJson(remote.readText(), UploadBean::class.java)
    }

    @Test
    fun syncMergesTheCloudCopyIntoLockInfoAndUploadsEverythingWithTotals() {
        val remote = File(bucket, "GENERAL-${app.config.AppConfig2.getUid()}/data.json")
        // first sync: nothing in the cloud yet, the local row goes up
        dao.insert(row(0, "-12.5", "午餐"))
        // The upload should carry this value as its liability total, even though the remote copy
        // holds "0".
        SettingsStore.liabilityData = "12.5"
        assertEquals(listOf("午餐"), sync(remote).data!!.map { it.type })

        // the other device changed that row and added one; a blank row is dropped
        val local = dao.getAll()[0]
        // The first row reuses the local row's id, so it overwrites that row instead of adding
        // one. The empty LockInfo() is the row that must be dropped. All three totals are "0".
        remote.writeText(Gson().toJson(UploadBean(listOf(row(local.id, "-20.0", "晚餐"), row(99, "300.0", "工资"), LockInfo()), "0", "0", "0")))
        // A fixed, known timestamp lets the wait in sync notice when the next upload rewrites the
        // file.
        remote.setLastModified(1000)
        val up = sync(remote)
        // Sorting makes the check independent of the order the table returns rows in.
        assertEquals(listOf("-20.0 晚餐", "300.0 工资"), dao.getAll().map { it.amount + " " + it.type }.sorted())
        assertEquals(2, up.data!!.size)
        assertEquals("12.5", up.liabilityData)
        assertTrue(SettingsStore.lastModificationTime > 0)
        // This hex SHA-256 of the remote bytes must equal AGCUtil's hash of the local file at the
        // same relative path under filesDir, which shows the local copy matches what was uploaded.
        val sha = MessageDigest.getInstance("SHA-256").digest(remote.readBytes()).joinToString("") { "%02x".format(it) }
        assertEquals(sha, AGCUtil.computeSha256(File(activity.filesDir, remote.relativeTo(bucket).path)))
        awaitToast("同步成功")
    }

    @Test
    fun anUploadTheBucketCannotStoreEndsInTheFailureToastAfterItsRetries() {
        // a folder that is not empty stands where the object goes
        File(bucket, "GENERAL-${app.config.AppConfig2.getUid()}/data.json/x").apply { parentFile!!.mkdirs() }.writeText("")
        dao.insert(row(0, "-12.5", "午餐"))
        AGCUtil.initDatabase(activity)
        AGCUtil.initUserId()
        // This calls the upload path directly, with no download decision first. Its retries happen
        // inside AGCUtil, so the test only waits for the final toast.
        AGCUtil.uploadRecords(dao.getAll(), activity)
        awaitToast("同步失败")
    }

    // ToastUtils shows its text in the message view of its own toast layout
    private fun toastText() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * idleUntil returns whether the condition was met. If it was not, the last toast text becomes
     * the assertion message, so a failure shows what actually appeared.
     */
    private fun awaitToast(prefix: String) {
        val shown = idleUntil { toastText()?.startsWith(prefix) == true }
        assertTrue(toastText(), shown)
    }
}
