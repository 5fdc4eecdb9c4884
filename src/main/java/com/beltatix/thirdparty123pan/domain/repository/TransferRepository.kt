/*
 * Contract for queued downloads and uploads: tasks are observed as a flow, and each one is
 * controlled by its id through cancel, pause, resume, retry and remove.
 */
package com.beltatix.thirdparty123pan.domain.repository

import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.domain.model.TransferTask
import kotlinx.coroutines.flow.Flow

interface TransferRepository {
    val tasks: Flow<List<TransferTask>>
    fun addDownload(fileItem: FileItem, destination: String)
    fun addUpload(localPath: String, remoteDirId: Long, name: String)
    fun cancel(id: Long)
    fun pause(id: Long)
    fun resume(id: Long)
    fun retry(id: Long)
    fun remove(id: Long)
    fun clearFinished()
}
