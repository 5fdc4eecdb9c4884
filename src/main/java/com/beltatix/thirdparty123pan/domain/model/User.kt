package com.beltatix.thirdparty123pan.domain.model

/**
 * The signed-in account as the profile shows it; spaces are in bytes.
 */
data class User(
    val uid: Long,
    val nickname: String,
    val usedSpace: Long,
    val totalSpace: Long,
    val vipName: String?,
)
