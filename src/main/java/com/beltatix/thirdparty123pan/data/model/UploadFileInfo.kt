package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 文件上传信息
 */
@Serializable
data class UploadFileInfo(
    @SerialName("FileId")   val fileId: Long = 0L
)
