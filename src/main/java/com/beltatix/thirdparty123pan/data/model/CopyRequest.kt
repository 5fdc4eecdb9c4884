package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 复制文件请求数据模型
 * 用于批量复制文件到指定目录
 */
@Serializable
data class CopyRequest(
    /**
     * 要复制的文件列表
     */
    val fileList: List<CopyFileItem>,
    
    /**
     * 目标文件夹ID
     */
    val targetFileId: Long,
)
