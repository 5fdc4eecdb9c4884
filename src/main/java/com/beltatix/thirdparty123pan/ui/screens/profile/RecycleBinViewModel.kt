/*
 * Lists trashed files and restores them one at a time. After each restore the trash is listed
 * again, so the restored item drops out of the list. Every failure is shown in message.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.domain.repository.FileRepository
import com.beltatix.thirdparty123pan.ui.components.launchCatching
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RecycleBinViewModel @Inject constructor(private val fileRepository: FileRepository) : ViewModel() {
    var files by mutableStateOf(emptyList<FileItem>())
        private set
    var message by mutableStateOf<String?>(null)
        private set

    fun load() {
        viewModelScope.launchCatching({ message = it }) { files = fileRepository.listTrash() }
    }

    fun restore(file: FileItem) {
        viewModelScope.launchCatching({ message = it }) {
            // restore takes a list of ids; here it always gets a single one.
            fileRepository.restore(listOf(file.fileId))
            message = "已恢复：${file.fileName}"
            // Reloads instead of removing the item locally, so the list matches the server after
            // the restore.
            files = fileRepository.listTrash()
        }
    }
}
