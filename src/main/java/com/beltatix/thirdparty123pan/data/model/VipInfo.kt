package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * VIP 信息
 */
@Serializable
data class VipInfo(
    val level: Int = 0,     // VIP 等级
    val name: String? = null // 会员名称
)
