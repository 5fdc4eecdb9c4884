/*
 * Suspend operations on the drive's files, trash, downloads, offline fetches and shares, which
 * RepositoryModule binds to FileRepositoryImpl. Callers such as AlbumViewModel run them inside
 * launchCatching, so a thrown failure becomes a message on screen.
 */
package com.beltatix.thirdparty123pan.domain.repository

import com.beltatix.thirdparty123pan.data.model.OfflineResource
import com.beltatix.thirdparty123pan.data.model.ShareListItem
import com.beltatix.thirdparty123pan.domain.model.FileItem

interface FileRepository {
    suspend fun listFiles(parentId: Long, orderBy: FileOrderBy, direction: FileOrderDirection): List<FileItem>
    suspend fun search(keyword: String): List<FileItem>
    suspend fun listPictures(): List<FileItem>
    suspend fun rename(fileId: Long, name: String)
    suspend fun move(fileIds: List<Long>, targetId: Long)
    suspend fun copy(sources: List<CopySource>, targetId: Long): String?
    suspend fun trash(fileIds: List<Long>)
    suspend fun restore(fileIds: List<Long>)
    suspend fun listTrash(): List<FileItem>
    suspend fun getDownloadUrl(fileId: Long): String
    suspend fun resolveOffline(url: String): List<OfflineResource>
    suspend fun submitOffline(resources: List<OfflineResource>, parentId: Long)
    suspend fun share(fileId: Long): Long
    /** One page of shares and the key of the next page, null on the last. */
    suspend fun listShares(next: String?): Pair<List<ShareListItem>, String?>
}
