package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 移动请求
 * @param fileIdList 文件ID列表
 * @param parentFileId 目标父目录ID
 */
@Serializable
data class MoveRequest(
    val fileIdList: List<FileIdWrapper>,
    val parentFileId: Long
)
