/*
 * Hilt bindings from the domain repository interfaces to their data-layer classes, so view models
 * ask only for AuthRepository, FileRepository or TransferRepository. TransferManager backs
 * TransferRepository, so the queue that screens add to is the same singleton the resume worker
 * drives.
 */
package com.beltatix.thirdparty123pan.di

import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import com.beltatix.thirdparty123pan.data.repository.AuthRepositoryImpl
import com.beltatix.thirdparty123pan.data.repository.FileRepositoryImpl
import com.beltatix.thirdparty123pan.data.transfer.TransferManager
import com.beltatix.thirdparty123pan.data.transfer.TransferResumeWorker
import com.beltatix.thirdparty123pan.domain.repository.AuthRepository
import com.beltatix.thirdparty123pan.domain.repository.FileRepository
import com.beltatix.thirdparty123pan.domain.repository.TransferRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoMap
import dagger.multibindings.StringKey

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {
    @Binds
    abstract fun bindAuthRepository(impl: AuthRepositoryImpl): AuthRepository

    @Binds
    abstract fun bindFileRepository(impl: FileRepositoryImpl): FileRepository

    @Binds
    abstract fun bindTransferRepository(impl: TransferManager): TransferRepository

    /**
     * Lets CloudApp's HiltWorkerFactory build TransferResumeWorker, keyed by its class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.beltatix.thirdparty123pan.data.transfer.TransferResumeWorker")
    abstract fun bindTransferResumeWorker(
        factory: TransferResumeWorker.Factory,
    ): WorkerAssistedFactory<out ListenableWorker>
}
