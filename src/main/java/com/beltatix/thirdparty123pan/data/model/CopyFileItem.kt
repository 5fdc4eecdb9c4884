package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 复制请求中的单个文件
 */
@Serializable
data class CopyFileItem(
    val fileId: Long,
    val fileName: String,
)
