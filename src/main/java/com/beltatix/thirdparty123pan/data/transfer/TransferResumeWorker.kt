/*
 * Background work that calls TransferManager.resumeUnfinished once and reports success; enqueue
 * schedules it as unique work.
 */
package com.beltatix.thirdparty123pan.data.transfer

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Sets unfinished transfers going again after a restart. WorkManager makes it through CloudApp's
 * HiltWorkerFactory, which finds Factory in RepositoryModule's worker map.
 */
@HiltWorker
class TransferResumeWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val transferManager: TransferManager,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        transferManager.resumeUnfinished()
        return Result.success()
    }

    /**
     * Dagger builds the worker from its constructor. WorkManager's context and parameters come in
     * as the assisted arguments, and TransferManager is injected.
     */
    @AssistedFactory
    interface Factory : WorkerAssistedFactory<TransferResumeWorker>

    companion object {
        fun enqueue(context: Context) {
            // KEEP with a fixed name means that while one resume request is pending or running,
            // further enqueue calls add nothing.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "transfer_resume",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<TransferResumeWorker>().build(),
            )
        }
    }
}
