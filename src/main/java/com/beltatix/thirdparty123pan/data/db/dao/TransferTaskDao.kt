/*
 * Room queries over transfer_tasks that the transfer code uses to add rows, record progress and
 * state while a transfer runs, and find rows to resume by status.
 */
package com.beltatix.thirdparty123pan.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.beltatix.thirdparty123pan.data.db.entity.TransferTaskEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface TransferTaskDao {
    /**
     * Newest first; id breaks ties between rows created in the same millisecond, so the list order
     * stays stable.
     */
    @Query("SELECT * FROM transfer_tasks ORDER BY createTime DESC, id DESC")
    fun observeAll(): Flow<List<TransferTaskEntity>>

    @Query("SELECT * FROM transfer_tasks WHERE status = :status ORDER BY id")
    suspend fun getByStatus(status: Int): List<TransferTaskEntity>

    @Insert
    suspend fun insert(task: TransferTaskEntity): Long

    @Query("UPDATE transfer_tasks SET progress = :progress, speed = :speed WHERE id = :id")
    suspend fun updateProgress(id: Long, progress: Float, speed: Long)

    /**
     * Every status change also zeroes speed, so a task leaving the running state does not keep
     * showing its last rate.
     */
    @Query("UPDATE transfer_tasks SET status = :status, error = :error, finishTime = :finishTime, speed = 0 WHERE id = :id")
    suspend fun updateStatus(id: Long, status: Int, error: String?, finishTime: Long?)

    @Query("UPDATE transfer_tasks SET fileId = :fileId, etag = :etag, s3KeyFlag = :s3KeyFlag, url = :url WHERE id = :id")
    suspend fun updateUploadState(id: Long, fileId: Long, etag: String?, s3KeyFlag: String?, url: String?)

    @Query("DELETE FROM transfer_tasks WHERE id = :id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM transfer_tasks WHERE status = :status")
    suspend fun deleteByStatus(status: Int)
}
