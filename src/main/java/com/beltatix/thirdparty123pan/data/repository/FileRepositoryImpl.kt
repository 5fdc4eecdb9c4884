/*
 * Turns FileRepository calls into ApiService requests and unwraps each answer, so an API error
 * surfaces as ApiException and a missing list as an empty one. Only getDownloadUrl goes outside
 * the API, making one raw HTTP request on the shared transfer client.
 */
package com.beltatix.thirdparty123pan.data.repository

import com.beltatix.thirdparty123pan.data.api.ApiService
import com.beltatix.thirdparty123pan.data.model.CopyFileItem
import com.beltatix.thirdparty123pan.data.model.CopyRequest
import com.beltatix.thirdparty123pan.data.model.FileIdWrapper
import com.beltatix.thirdparty123pan.data.model.MoveRequest
import com.beltatix.thirdparty123pan.data.model.OfflineResolveRequest
import com.beltatix.thirdparty123pan.data.model.OfflineResource
import com.beltatix.thirdparty123pan.data.model.OfflineSubmitRequest
import com.beltatix.thirdparty123pan.data.model.RenameRequest
import com.beltatix.thirdparty123pan.data.model.ShareListItem
import com.beltatix.thirdparty123pan.data.model.TrashRequest
import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.domain.repository.CopySource
import com.beltatix.thirdparty123pan.domain.repository.FileOrderBy
import com.beltatix.thirdparty123pan.domain.repository.FileOrderDirection
import com.beltatix.thirdparty123pan.domain.repository.FileRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class FileRepositoryImpl @Inject constructor(
    private val api: ApiService,
    private val transferClient: OkHttpClient,
) : FileRepository {
    override suspend fun listFiles(parentId: Long, orderBy: FileOrderBy, direction: FileOrderDirection) =
        api.listFiles(parentId, orderBy.value, direction.value).unwrap().orEmpty()

    override suspend fun search(keyword: String) = api.searchFiles(keyword).unwrap().orEmpty()

    override suspend fun listPictures() = api.listPictures().unwrap().orEmpty()

    override suspend fun rename(fileId: Long, name: String) {
        api.rename(RenameRequest(fileId = fileId, fileName = name)).unwrap()
    }

    override suspend fun move(fileIds: List<Long>, targetId: Long) {
        // Each id is wrapped as FileIdWrapper, so [3, 5] becomes two objects with fileId 3 and
        // fileId 5.
        api.move(MoveRequest(fileIds.map(::FileIdWrapper), targetId)).unwrap()
    }

    /**
     * Returns the copy's taskId, or null when the answer has no data.
     */
    override suspend fun copy(sources: List<CopySource>, targetId: Long): String? =
        api.copy(CopyRequest(sources.map { CopyFileItem(it.fileId, it.fileName) }, targetId)).unwrap()?.taskId

    override suspend fun trash(fileIds: List<Long>) {
        api.trash(TrashRequest(fileTrashInfoList = fileIds.map(::FileIdWrapper), operation = true)).unwrap()
    }

    /**
     * Sends the same request as trash, but with operation false.
     */
    override suspend fun restore(fileIds: List<Long>) {
        api.trash(TrashRequest(fileTrashInfoList = fileIds.map(::FileIdWrapper), operation = false)).unwrap()
    }

    override suspend fun listTrash() = api.listTrash().unwrap().orEmpty()

    /**
     * The API's link redirects to where the bytes are stored; it is followed once here, so a
     * resumed download asks the storage address straight away.
     */
    override suspend fun getDownloadUrl(fileId: Long): String {
        val link = api.getDownloadInfo(fileId).unwrap() ?: error("no download link")
        // The HEAD request runs on the IO dispatcher because execute blocks the thread.
        return withContext(Dispatchers.IO) {
            val request = Request.Builder().url(link).head().build()
            // A copy of the client with redirects off, so the 3xx answer and its Location header
            // come back instead of being followed; with no Location, the link itself is returned.
            transferClient.newBuilder().followRedirects(false).build().newCall(request).execute()
                .use { it.header("Location") ?: link }
        }
    }

    override suspend fun resolveOffline(url: String) =
        api.resolveOffline(OfflineResolveRequest(url)).unwrap().orEmpty()

    override suspend fun submitOffline(resources: List<OfflineResource>, parentId: Long) {
        // Every resource is copied with uploadDir set to parentId, so any uploadDir that
        // resolveOffline filled in is replaced.
        api.submitOffline(OfflineSubmitRequest(resources.map { it.copy(uploadDir = parentId) })).unwrap()
    }

    /**
     * Null data or a null shareId throws IllegalStateException rather than ApiException.
     */
    override suspend fun share(fileId: Long): Long =
        api.createShare(fileId).unwrap()?.shareId ?: error("no share id")

    override suspend fun listShares(next: String?): Pair<List<ShareListItem>, String?> {
        // Pairs the page's items with the cursor for the next page; null data gives an empty list
        // and a null cursor.
        val data = api.listShares(next).unwrap()
        return data?.infoList.orEmpty() to data?.next
    }
}
