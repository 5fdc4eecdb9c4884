package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 用户信息数据
 */
@Serializable
data class UserInfoData(
    val uid: Long? = null,
    val space: Long = 0,           // 总空间
    val useSpace: Long = 0,        // 已用空间
    val vip: VipInfo? = null,      // VIP 信息
    val nickname: String? = null,  // 昵称
    val avatar: String? = null     // 头像
)
