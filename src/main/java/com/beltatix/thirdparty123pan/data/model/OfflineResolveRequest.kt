package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 离线解析请求
 * @param urls 链接地址
 */
@Serializable
data class OfflineResolveRequest(
    val urls: String
)
