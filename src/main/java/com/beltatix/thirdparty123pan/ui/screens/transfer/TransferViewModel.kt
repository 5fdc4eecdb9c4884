/*
 * Exposes TransferRepository's tasks as a StateFlow for the transfer screen and passes each
 * per-task action on to the repository using only the task's id.
 */
package com.beltatix.thirdparty123pan.ui.screens.transfer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltatix.thirdparty123pan.domain.model.TransferTask
import com.beltatix.thirdparty123pan.domain.repository.TransferRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class TransferViewModel @Inject constructor(private val transferRepository: TransferRepository) : ViewModel() {
    val tasks: StateFlow<List<TransferTask>> =
        transferRepository.tasks.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun pause(task: TransferTask) = transferRepository.pause(task.id)
    fun resume(task: TransferTask) = transferRepository.resume(task.id)
    fun cancel(task: TransferTask) = transferRepository.cancel(task.id)
    fun retry(task: TransferTask) = transferRepository.retry(task.id)
    fun remove(task: TransferTask) = transferRepository.remove(task.id)
    fun clearFinished() = transferRepository.clearFinished()
}
