/*
 * Runs downloads and uploads through the transfer list, steering DriveServer's speed and failures,
 * and compares the bytes on disk or on the server with the originals. The last test plants an
 * unfinished row in the app's database so that a worker carries it on.
 */
package com.beltatix.thirdparty123pan

import androidx.room.Room
import com.beltatix.thirdparty123pan.data.db.AppDatabase
import com.beltatix.thirdparty123pan.data.db.entity.TransferTaskEntity
import com.beltatix.thirdparty123pan.data.transfer.TransferResumeWorker
import com.beltatix.thirdparty123pan.domain.model.TransferTask
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test

class TransferTest : AppTest() {
    private fun downloaded(name: String) =
        File(downloads, name).readBytesOrNull()?.contentEquals(node(name).bytes) == true

    private fun download(folder: String?, name: String) {
        // Opens the folder first when the file isn't at the root, then switches to the 传输 tab and
        // waits for the task's row.
        folder?.let { click(it); waitForText(name) }
        click(name)
        click("下载")
        click("传输")
        waitForText("下载 $name")
    }

    @Test
    fun downloadWritesTheServersBytesOverAnOlderFile() {
        launch()
        // The leftover file is 13 bytes; if the app resumed from its length, the server would send
        // from byte 13 onward and the comparison would fail.
        File(downloads, "report.pdf").apply { parentFile!!.mkdirs() }.writeText("an older file")
        download("Documents/", "report.pdf")
        waitForText("已完成 100%", substring = true)
        assertTrue(downloaded("report.pdf"))
    }

    @Test
    fun uploadSendsALocalFileIntoTheFolder() {
        launch()
        val file = File(app.cacheDir, "hello.bin").apply { writeBytes(ByteArray(70_000) { (it % 13).toByte() }) }
        click("上传")
        replace("", file.path)
        click("确定")
        click("传输")
        waitForText("已完成 100%", substring = true)
        // The 70 000 bytes must land at the root (parent 0), and the server accepts
        // upload/complete only when their MD5 matches the etag the app sent.
        assertTrue(node("hello.bin").bytes.contentEquals(file.readBytes()) && node("hello.bin").parentId == 0L)
        click("文件")
        waitForText("hello.bin")
    }

    @Test
    fun pausedDownloadResumesToTheRightBytesThenClears() {
        // At 200 000 B/s each 16 KiB chunk waits 81 ms, so the 1 000 000-byte report (62 chunks)
        // takes about 5 s, which leaves time to pause.
        server.bytesPerSecond = 200_000
        launch()
        download("Documents/", "report.pdf")
        waitForText("传输中", substring = true)
        click("暂停")
        waitForText("已暂停", substring = true)
        assertTrue(File(downloads, "report.pdf").length() < node("report.pdf").bytes.size)
        // Unthrottled from here on; the server answers a Range start with a 206 and the rest of
        // the file, and the final comparison checks the whole file.
        server.bytesPerSecond = 0
        click("继续")
        waitForText("已完成 100%", substring = true)
        assertTrue(downloaded("report.pdf"))
        click("清除已完成")
        waitForText("没有传输任务")
    }

    @Test
    fun failedDownloadRetriesToSuccessAndCancelledOneIsRemoved() {
        server.failNextDownloads = 1
        launch()
        download(null, "readme.txt")
        waitForText("失败", substring = true)
        click("重试")
        waitForText("已完成 100%", substring = true)
        assertTrue(downloaded("readme.txt"))
        // At 10 000 B/s, cat.png's 20 000 bytes take about 2 s (a 16 384-byte chunk, then 3 616
        // bytes), leaving time to cancel.
        server.bytesPerSecond = 10_000
        click("文件")
        download(null, "cat.png")
        click("取消")
        waitForText("已取消", substring = true)
        click("删除")
        waitUntil { !has("下载 cat.png") }
    }

    @Test
    fun unfinishedTransferGoesOnAfterARestart() {
        launch()
        // A row that a stopped app left running, as the next start finds it.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "cloud_drive.db").build()
        val report = node("report.pdf")
        runBlocking {
            db.transferTaskDao().insert(
                TransferTaskEntity(
                    type = TransferTask.TYPE_DOWNLOAD, fileId = report.id, localPath = File(downloads, "report.pdf").path,
                    name = "report.pdf", size = report.bytes.size.toLong(), status = TransferTask.STATUS_RUNNING,
                )
            )
        }
        db.close()
        TransferResumeWorker.enqueue(app)
        waitUntil { downloaded("report.pdf") }
        click("传输")
        waitForText("已完成 100%", substring = true)
    }
}
