package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 上传完成请求体。
 */
@Serializable
data class UploadCompleteRequest(
    val fileId: Long,
)
