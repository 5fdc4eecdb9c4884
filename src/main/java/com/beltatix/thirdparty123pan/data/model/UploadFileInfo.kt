package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 文件上传信息
 */
@Serializable
data class UploadFileInfo(
    @SerialName("FileId")   val fileId: Long = 0L,
    @SerialName("S3KeyFlag") val s3KeyFlag: String? = null,
)

/**
 * The upload-complete answer carries the same file info as the upload steps.
 */
typealias UploadFileInfoV2 = UploadFileInfo
