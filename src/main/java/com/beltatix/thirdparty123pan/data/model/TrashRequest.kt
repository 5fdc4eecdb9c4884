package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 回收站操作请求体。
 */
@Serializable
data class TrashRequest(
    val driveId: Int = 0,
    val fileTrashInfoList: List<FileIdWrapper>,
    val operation: Boolean,
)
