/*
 * Runs on the IO dispatcher and throws IOException at any step that gets nothing back;
 * TransferManager records that as the task's failure.
 */
package com.beltatix.thirdparty123pan.data.transfer

import com.beltatix.thirdparty123pan.data.api.ApiService
import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao
import com.beltatix.thirdparty123pan.data.db.entity.TransferTaskEntity
import com.beltatix.thirdparty123pan.data.model.UploadCompleteRequest
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.HashingSource
import okio.blackholeSink
import okio.buffer
import okio.source

/**
 * Uploads in four steps: create the file (FileId, S3KeyFlag), ask where to put the bytes (url),
 * PUT them there, then complete. What each step gave is kept in the task's row, so a resumed
 * upload starts at the first step not yet done.
 */
class UploadEngine @Inject constructor(
    private val api: ApiService,
    private val transferClient: OkHttpClient,
    private val dao: TransferTaskDao,
) {
    suspend fun upload(task: TransferTaskEntity) = withContext(Dispatchers.IO) {
        val file = File(task.localPath ?: throw IOException("no local path"))
        // This is checked before hashing, so a missing file or a directory fails before any server
        // call.
        if (!file.isFile) throw IOException("文件不存在：${file.path}")
        var fileId = task.fileId
        var etag = task.etag
        var s3KeyFlag = task.s3KeyFlag
        // The create step runs when either stored value is missing. The new hash and the server's
        // answer are saved together before the URL step.
        if (etag == null || s3KeyFlag == null) {
            etag = md5(file)
            val info = api.createUpload(task.remoteDirId, task.name, file.length(), etag).unwrap()
                ?: throw IOException("no upload info")
            fileId = info.fileId
            s3KeyFlag = info.s3KeyFlag ?: throw IOException("no S3KeyFlag")
            dao.updateUploadState(task.id, fileId, etag, s3KeyFlag, null)
        }
        // A stored url is reused only while the task's stored flag still matches the one in use.
        // When a fresh create step returns another flag, a new url is fetched and saved.
        val url = task.url.takeIf { task.s3KeyFlag == s3KeyFlag }
            ?: api.getUploadUrl(fileId, s3KeyFlag).unwrap()?.also {
                dao.updateUploadState(task.id, fileId, etag, s3KeyFlag, it)
            }
            ?: throw IOException("no upload url")
        val body = object : RequestBody() {
            override fun contentType(): MediaType = "application/octet-stream".toMediaType()
            override fun contentLength() = file.length()
            // writeTo is blocking, so the copy runs in runBlocking as a child of the upload's job.
            // Cancelling the task therefore also cancels the copy.
            override fun writeTo(sink: BufferedSink) = runBlocking(coroutineContext.job) {
                file.inputStream().use { copyWithProgress(it, sink.outputStream(), 0, file.length(), task.id, dao) }
            }
        }
        transferClient.newCall(Request.Builder().url(url).put(body).build()).execute().use {
            if (!it.isSuccessful) throw IOException("上传失败：HTTP ${it.code}")
        }
        // The result of unwrap is discarded; only a throw from it fails the task here.
        api.completeUpload(UploadCompleteRequest(fileId)).unwrap()
    }

    /**
     * Streams the whole file through the hasher into a sink that drops the bytes, so memory use
     * doesn't grow with file size. The hex digest is what createUpload receives.
     */
    private fun md5(file: File) = HashingSource.md5(file.source()).use { source ->
        source.buffer().readAll(blackholeSink())
        source.hash.hex()
    }
}
