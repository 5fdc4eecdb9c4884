/*
 * Holds the state of the file browser and turns user actions into repository calls, then reloads
 * the list. path is a stack of opened folders, and its last entry gives currentFolderId. refresh
 * lists that folder in the current sort order and prunes the selection to ids that are still
 * listed. Actions that change files on the server run through act, which launches them on
 * viewModelScope and routes failures into message. They clear the selection before calling
 * refresh. Downloads and uploads are only queued on transferRepository, so they don't reload the
 * list.
 */
package com.beltatix.thirdparty123pan.ui.screens.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltatix.thirdparty123pan.data.model.OfflineResource
import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.domain.repository.CopySource
import com.beltatix.thirdparty123pan.domain.repository.FileOrderBy
import com.beltatix.thirdparty123pan.domain.repository.FileOrderDirection
import com.beltatix.thirdparty123pan.domain.repository.FileRepository
import com.beltatix.thirdparty123pan.domain.repository.TransferRepository
import com.beltatix.thirdparty123pan.ui.components.launchCatching
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import java.io.File
import javax.inject.Inject

/**
 * The file list: the folders opened from the root (path), their sorted content, the chosen
 * files and the actions on them.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val fileRepository: FileRepository,
    private val transferRepository: TransferRepository,
) : ViewModel() {
    /**
     * Starts with one root entry of id 0, so path is never empty and path.last() always has an
     * item; goUp never pops this entry.
     */
    var path by mutableStateOf(listOf(FileItem(fileId = 0, fileName = "全部文件", type = 1)))
        private set
    var files by mutableStateOf(emptyList<FileItem>())
        private set
    var orderBy by mutableStateOf(FileOrderBy.NAME)
        private set
    var direction by mutableStateOf(FileOrderDirection.ASC)
        private set
    /**
     * Holds file ids, not items; selectedFiles maps them back to the items currently in files.
     */
    var selected by mutableStateOf(emptySet<Long>())
        private set
    var message by mutableStateOf<String?>(null)
        private set

    var offlineResources by mutableStateOf<List<OfflineResource>?>(null)
        private set

    val currentFolderId: Long get() = path.last().fileId
    val selectedFiles: List<FileItem> get() = files.filter { it.fileId in selected }

    /**
     * The job launched by the latest refresh, kept so that a newer refresh can cancel it before an
     * older, slower result overwrites the list.
     */
    private var listing: Job? = null

    fun refresh() {
        listing?.cancel()
        listing = act {
            files = fileRepository.listFiles(currentFolderId, orderBy, direction)
            // Drops ids that are missing from the new listing. For example, a selection of {3, 7}
            // against a listing of 3 and 5 leaves {3}.
            selected = selected.filterTo(mutableSetOf()) { id -> files.any { it.fileId == id } }
        }
    }

    fun openFolder(folder: FileItem) {
        // Pushes the folder and clears the selection, since ids chosen in the parent won't be in
        // the new listing.
        path = path + folder
        selected = emptySet()
        refresh()
    }

    fun goUp(): Boolean {
        // Returns false at the root so the caller can handle back itself, and true when a level
        // was popped.
        if (path.size <= 1) return false
        path = path.dropLast(1)
        selected = emptySet()
        refresh()
        return true
    }

    fun sort(by: FileOrderBy, dir: FileOrderDirection) {
        orderBy = by
        direction = dir
        refresh()
    }

    fun toggleSelected(file: FileItem) {
        // Assigns a new set on each toggle, adding the id when absent and removing it when
        // present.
        selected = if (file.fileId in selected) selected - file.fileId else selected + file.fileId
    }

    fun rename(file: FileItem, name: String) = act {
        // Only the new name is trimmed before it is sent, and the selection is cleared along with
        // the reload.
        fileRepository.rename(file.fileId, name.trim())
        selected = emptySet()
        refresh()
    }

    fun moveSelected(targetId: Long) = act {
        fileRepository.move(selected.toList(), targetId)
        selected = emptySet()
        refresh()
    }

    fun copySelected(targetId: Long) = act {
        // Copy needs names as well as ids, so it works from selectedFiles, which holds only the
        // selected ids present in files. The repository returns a task id, which is shown in
        // message.
        val taskId = fileRepository.copy(selectedFiles.map { CopySource(it.fileId, it.fileName) }, targetId)
        message = "已复制（任务 $taskId）"
        selected = emptySet()
        refresh()
    }

    fun trashSelected() = act {
        fileRepository.trash(selected.toList())
        message = "已移入回收站"
        selected = emptySet()
        refresh()
    }

    /**
     * The share id returned by the repository goes into message; unlike the other server actions,
     * this one doesn't call refresh.
     */
    fun share(file: FileItem) = act {
        message = "已分享 ${file.fileName}，分享 ID ${fileRepository.share(file.fileId)}"
        selected = emptySet()
    }

    fun download(items: List<FileItem>, destination: String) {
        // Skips folders, so only plain files are queued, all to the same destination. No coroutine
        // is launched, so each addDownload call runs directly in this method.
        items.filterNot { it.isFolder }.forEach { transferRepository.addDownload(it, destination) }
        message = "已加入下载：$destination"
        selected = emptySet()
    }

    fun upload(localPath: String) {
        // Trims the path; the upload goes to currentFolderId as it is at the time of the call and
        // keeps the local file name.
        val file = File(localPath.trim())
        transferRepository.addUpload(file.path, currentFolderId, file.name)
        message = "已加入上传：${file.name}"
    }

    fun resolveOffline(url: String) = act {
        // A non-null value is the resolved list offered for choosing; submitOffline and
        // dismissOffline set it back to null.
        offlineResources = fileRepository.resolveOffline(url.trim())
    }

    fun submitOffline(chosen: List<OfflineResource>) = act {
        // Submits the chosen resources into the current folder, then clears the choice and reloads
        // the list.
        fileRepository.submitOffline(chosen, currentFolderId)
        offlineResources = null
        message = "离线下载已完成"
        refresh()
    }

    fun dismissOffline() {
        offlineResources = null
    }

    /**
     * Runs block on viewModelScope through launchCatching, whose first lambda stores the received
     * text in message. The Job is returned so that refresh can keep it in listing.
     */
    private fun act(block: suspend () -> Unit): Job =
        viewModelScope.launchCatching({ message = it }) { block() }
}
