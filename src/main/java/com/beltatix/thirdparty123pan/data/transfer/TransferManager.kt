/*
 * Queues downloads and uploads as rows of a Room table and runs each row as a coroutine on one IO
 * scope; the task list on screen comes from the same table. Every control call launches on that
 * scope. add inserts a row. pause and cancel stop the row's job and then write its status. resume
 * and retry set the row to waiting again. Jobs start only in startWaiting, which runs under
 * startLock and is called again after each insert, restart and job end, so freed slots refill. The
 * jobs map holds the tasks that have a job in this process and doubles as the running count.
 */
package com.beltatix.thirdparty123pan.data.transfer

import android.content.Context
import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao
import com.beltatix.thirdparty123pan.data.db.entity.TransferTaskEntity
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore
import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.domain.model.TransferTask
import com.beltatix.thirdparty123pan.domain.model.TransferTask.Companion.STATUS_CANCELLED
import com.beltatix.thirdparty123pan.domain.model.TransferTask.Companion.STATUS_DONE
import com.beltatix.thirdparty123pan.domain.model.TransferTask.Companion.STATUS_FAILED
import com.beltatix.thirdparty123pan.domain.model.TransferTask.Companion.STATUS_PAUSED
import com.beltatix.thirdparty123pan.domain.model.TransferTask.Companion.STATUS_RUNNING
import com.beltatix.thirdparty123pan.domain.model.TransferTask.Companion.STATUS_WAITING
import com.beltatix.thirdparty123pan.domain.repository.TransferRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Runs the tasks of transfer_tasks: waiting ones start in id order while fewer than the
 * settings' maxConcurrent run. Controls change a task's status in its row and stop its job.
 */
@Singleton
class TransferManager @Inject constructor(
    private val dao: TransferTaskDao,
    private val downloadEngine: DownloadEngine,
    private val uploadEngine: UploadEngine,
    private val settingsStore: SettingsStore,
    @ApplicationContext context: Context,
) : TransferRepository {
    /**
     * SupervisorJob keeps one failed or cancelled transfer from cancelling the scope, which would
     * take every other transfer and control call with it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Maps a task id to its job. startWaiting fills it, run's finally empties it, and stop and
     * remove read it to find the job to cancel.
     */
    private val jobs = ConcurrentHashMap<Long, Job>()
    /**
     * Serialises startWaiting. Without it, an insert and a job end could both see one free slot
     * and start past the limit, or start the same row twice.
     */
    private val startLock = Mutex()

    override val tasks: Flow<List<TransferTask>> = dao.observeAll().map { rows -> rows.map { it.toDomain() } }

    /**
     * The local file is destination plus fileName, so destination /sdcard/Download and fileName
     * a.jpg give /sdcard/Download/a.jpg.
     */
    override fun addDownload(fileItem: FileItem, destination: String) = add(
        TransferTaskEntity(
            type = TransferTask.TYPE_DOWNLOAD,
            fileId = fileItem.fileId,
            localPath = File(destination, fileItem.fileName).path,
            remoteDirId = fileItem.parentFileId,
            name = fileItem.fileName,
            size = fileItem.size,
        )
    )

    /**
     * The size is read from the file now. File.length gives 0 for a missing file, and the upload
     * then fails on its isFile check.
     */
    override fun addUpload(localPath: String, remoteDirId: Long, name: String) = add(
        TransferTaskEntity(
            type = TransferTask.TYPE_UPLOAD,
            localPath = localPath,
            remoteDirId = remoteDirId,
            name = name,
            size = File(localPath).length(),
        )
    )

    /**
     * Returns at once, so the new row shows in tasks only after the insert has run on the scope.
     */
    private fun add(task: TransferTaskEntity) {
        scope.launch {
            dao.insert(task)
            startWaiting()
        }
    }

    override fun pause(id: Long) = stop(id, STATUS_PAUSED)

    override fun cancel(id: Long) = stop(id, STATUS_CANCELLED)

    override fun resume(id: Long) = restart(id)

    override fun retry(id: Long) = restart(id)

    override fun remove(id: Long) {
        scope.launch {
            // cancelAndJoin waits for run to end, so the job has finished before the row is
            // deleted.
            jobs[id]?.cancelAndJoin()
            dao.delete(id)
        }
    }

    override fun clearFinished() {
        // Only done rows go; failed, paused and cancelled rows stay in the list.
        scope.launch { dao.deleteByStatus(STATUS_DONE) }
    }

    /**
     * Called after a restart (TransferResumeWorker): tasks left running when the app stopped wait
     * again, then all waiting ones start.
     */
    suspend fun resumeUnfinished() {
        // A running row with no job in this process was left by an earlier process, so it goes
        // back to waiting. Rows this process is running are kept as they are.
        dao.getByStatus(STATUS_RUNNING).filterNot { jobs.containsKey(it.id) }
            .forEach { dao.updateStatus(it.id, STATUS_WAITING, null, null) }
        startWaiting()
    }

    private fun stop(id: Long, status: Int) {
        scope.launch {
            // The status is written after the job has ended, so the job cannot overwrite paused or
            // cancelled. A waiting row with no job only has its status changed.
            jobs[id]?.cancelAndJoin()
            dao.updateStatus(id, status, null, null)
        }
    }

    private fun restart(id: Long) {
        scope.launch {
            // Resume and retry both only re-queue the row, so the concurrency limit still decides
            // when it runs.
            dao.updateStatus(id, STATUS_WAITING, null, null)
            startWaiting()
        }
    }

    private suspend fun startWaiting() = startLock.withLock {
        for (task in dao.getByStatus(STATUS_WAITING)) {
            // The limit is checked first. With maxConcurrent 2, one job running and waiting ids 5,
            // 7 and 9, row 5 starts and the loop stops before 7.
            if (jobs.size >= settingsStore.maxConcurrent.value) break
            // A row put back to waiting while its job is still alive, such as a retried running
            // task, is skipped rather than started twice.
            if (jobs.containsKey(task.id)) continue
            dao.updateStatus(task.id, STATUS_RUNNING, null, null)
            // The job starts LAZY so it is in jobs before its body runs. Otherwise a task that
            // ends at once could reach jobs.remove before the put and leave a stale entry that
            // holds a slot.
            val job = scope.launch(start = CoroutineStart.LAZY) { run(task) }
            jobs[task.id] = job
            job.start()
        }
    }

    private suspend fun run(task: TransferTaskEntity) {
        try {
            if (task.type == TransferTask.TYPE_DOWNLOAD) downloadEngine.download(task) else uploadEngine.upload(task)
            dao.updateStatus(task.id, STATUS_DONE, null, System.currentTimeMillis())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            dao.updateStatus(task.id, STATUS_FAILED, e.message ?: e.toString(), null)
        } finally {
            jobs.remove(task.id)
            // The refill is launched anew because this job may be cancelled, and suspending here
            // would then throw.
            scope.launch { startWaiting() }
        }
    }
}
