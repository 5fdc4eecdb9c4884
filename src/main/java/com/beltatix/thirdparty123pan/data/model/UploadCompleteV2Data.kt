/*
 * Serializable holder for an optional file_info object and duration, each null when absent.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fileInfo property is read and written under the snake_case key file_info.
 */
@Serializable
data class UploadCompleteV2Data(
    @SerialName("file_info")
    val fileInfo: UploadFileInfoV2? = null,
    val duration: Int? = null,
)
