/*
 * Serializable drive entry whose defaulted fields may be absent from the JSON. isFolder tests type
 * alone, and nothing here reads category.
 */
package com.beltatix.thirdparty123pan.domain.model

import kotlinx.serialization.Serializable

/**
 * A file or folder of the drive, as the file calls list it. type 1 is a folder; category 3 marks
 * a picture.
 */
@Serializable
data class FileItem(
    val fileId: Long,
    val fileName: String,
    val type: Int = 0,
    val size: Long = 0,
    val parentFileId: Long = 0,
    val category: Int = 0,
    val updateAt: String? = null,
) {
    val isFolder: Boolean get() = type == 1
}
