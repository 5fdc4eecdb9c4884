/*
 * Serializable holder of a file ID, a new file name, and a driveId that defaults to zero.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

@Serializable
data class RenameRequest(
    val driveId: Int = 0,
    val fileId: Long,
    val fileName: String
)
