package com.beltatix.thirdparty123pan.data.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.beltatix.thirdparty123pan.domain.model.TransferTask

/**
 * A row of transfer_tasks. For an upload, fileId, etag, s3KeyFlag and url keep the steps already
 * done, so a resumed upload skips them.
 */
@Entity(tableName = "transfer_tasks")
data class TransferTaskEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val type: Int,
    val fileId: Long = 0,
    val localPath: String?,
    val remoteDirId: Long = 0,
    val name: String,
    val size: Long,
    val progress: Float = 0f,
    val speed: Long = 0,
    val status: Int = TransferTask.STATUS_WAITING,
    val createTime: Long = System.currentTimeMillis(),
    val finishTime: Long? = null,
    val error: String? = null,
    val etag: String? = null,
    val s3KeyFlag: String? = null,
    val url: String? = null,
) {
    /**
     * Drops fileId, remoteDirId, the times and the upload-step fields, so DownloadEngine works
     * from the entity, where fileId and progress remain.
     */
    fun toDomain() = TransferTask(id, type, name, size, progress, speed, status, localPath, error)
}
