/*
 * Supplies the app-wide Hilt setup and WorkManager's configuration, and starts transfer resumption
 * each time the process starts.
 */
package com.beltatix.thirdparty123pan

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.beltatix.thirdparty123pan.data.transfer.TransferResumeWorker
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

/**
 * The Hilt application. WorkManager starts on demand from its configuration, so workers come
 * from HiltWorkerFactory; each start queues TransferResumeWorker for unfinished transfers.
 */
@HiltAndroidApp
class CloudApp : Hilt_CloudApp(), Configuration.Provider {
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // This goes first because it injects workerFactory, which workManagerConfiguration reads,
        // and reading an unset lateinit throws.
        super.onCreate()
        TransferResumeWorker.enqueue(this)
    }
}
