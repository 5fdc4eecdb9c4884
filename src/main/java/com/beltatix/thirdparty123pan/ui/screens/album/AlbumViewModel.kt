/*
 * Holds the album screen's state as Compose state, so the screen recomposes on each change. The
 * single message line is shared by load errors and download notices.
 */
package com.beltatix.thirdparty123pan.ui.screens.album

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.domain.repository.FileRepository
import com.beltatix.thirdparty123pan.domain.repository.TransferRepository
import com.beltatix.thirdparty123pan.ui.components.launchCatching
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AlbumViewModel @Inject constructor(
    private val fileRepository: FileRepository,
    private val transferRepository: TransferRepository,
) : ViewModel() {
    var pictures by mutableStateOf(emptyList<FileItem>())
        private set
    var message by mutableStateOf<String?>(null)
        private set

    fun load() {
        viewModelScope.launchCatching({ message = it }) { pictures = fileRepository.listPictures() }
    }

    fun download(picture: FileItem, destination: String) {
        // This only queues the task. TransferManager inserts the row later on its own scope, so
        // the message appears before the row exists.
        transferRepository.addDownload(picture, destination)
        message = "已加入下载：${picture.fileName}"
    }
}
