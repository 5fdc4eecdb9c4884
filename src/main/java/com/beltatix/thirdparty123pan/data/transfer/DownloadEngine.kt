/*
 * Downloads one task's file and records progress in its row while bytes arrive. download resolves
 * the address and decides where to resume, then hands the stream to copyWithProgress.
 * copyWithProgress writes progress through the DAO, so observers of observeAll see it. A cancelled
 * run leaves the written bytes in place for the next try.
 */
package com.beltatix.thirdparty123pan.data.transfer

import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao
import com.beltatix.thirdparty123pan.data.db.entity.TransferTaskEntity
import com.beltatix.thirdparty123pan.domain.repository.FileRepository
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Writes a file's bytes to the task's localPath. Bytes that a paused or failed run of the task
 * wrote are kept and the rest asked for with a Range header; a task with no progress starts over.
 */
class DownloadEngine @Inject constructor(
    private val transferClient: OkHttpClient,
    private val dao: TransferTaskDao,
    private val fileRepository: FileRepository,
) {
    suspend fun download(task: TransferTaskEntity) = withContext(Dispatchers.IO) {
        val url = fileRepository.getDownloadUrl(task.fileId)
        val file = File(task.localPath ?: throw IOException("no local path"))
        file.parentFile?.mkdirs()
        // Resumes only when the row shows progress and the file exists. With progress 0.4 and a
        // 3,000,000-byte file, start is 3000000 and the request asks for bytes=3000000-.
        val start = if (task.progress > 0f && file.exists()) file.length() else 0L
        val request = Request.Builder().url(url)
            .apply { if (start > 0) header("Range", "bytes=$start-") }
            .build()
        transferClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("下载失败：HTTP ${response.code}")
            // 206 answers the Range; a 200 sends the whole file again, so start over.
            val append = response.code == 206
            val body = response.body ?: throw IOException("empty body")
            val done = if (append) start else 0L
            // total counts the bytes already on disk: after a 206 with 2,000,000 bytes remaining
            // and start 3,000,000, total is 5,000,000. Without a content length, it falls back to
            // task.size.
            val total = if (body.contentLength() >= 0) done + body.contentLength() else task.size
            FileOutputStream(file, append).use { out ->
                copyWithProgress(body.byteStream(), out, done, total, task.id, dao)
            }
        }
    }
}

/**
 * Copies in to out, writing progress and speed to the task's row about five times a second and
 * stopping at once when the coroutine is cancelled (pause, cancel, remove).
 */
internal suspend fun copyWithProgress(
    input: InputStream,
    out: OutputStream,
    alreadyDone: Long,
    total: Long,
    taskId: Long,
    dao: TransferTaskDao,
) {
    val buffer = ByteArray(64 * 1024)
    var done = alreadyDone
    var lastTime = System.currentTimeMillis()
    var lastDone = done
    while (true) {
        // Checked before every read, so a cancelled task stops before its next 64 KB chunk.
        currentCoroutineContext().ensureActive()
        val read = input.read(buffer)
        if (read < 0) break
        out.write(buffer, 0, read)
        done += read
        val now = System.currentTimeMillis()
        // Writes at most once per 200 ms. Speed is bytes since the last write over the elapsed
        // time, so 300,000 bytes in 250 ms gives 1,200,000 bytes per second.
        if (now - lastTime >= 200) {
            val speed = (done - lastDone) * 1000 / (now - lastTime)
            dao.updateProgress(taskId, progressOf(done, total), speed)
            lastTime = now
            lastDone = done
        }
    }
    // A final write with speed 0 records the end position even when less than 200 ms has passed
    // since the last write.
    dao.updateProgress(taskId, progressOf(done, total), 0)
}

/**
 * Capped at 1 in case more bytes arrive than expected; a total of 0 or less counts as finished.
 */
private fun progressOf(done: Long, total: Long) = if (total > 0) (done.toFloat() / total).coerceAtMost(1f) else 1f
