package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 离线下载资源：解析链接得到名称与大小，提交时 uploadDir 为保存目录
 */
@Serializable
data class OfflineResource(
    val url: String,
    val name: String = "",
    val size: Long = 0,
    val uploadDir: Long = 0,
)
