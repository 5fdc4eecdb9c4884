package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 文件ID包装，用于移动与回收站请求
 */
@Serializable
data class FileIdWrapper(
    val fileId: Long,
)
