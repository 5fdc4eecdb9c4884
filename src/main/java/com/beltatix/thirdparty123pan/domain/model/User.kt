/*
 * Plain holder of an account's id, nickname, space figures and optional VIP name.
 */
package com.beltatix.thirdparty123pan.domain.model

data class User(
    val uid: Long,
    val nickname: String,
    val usedSpace: Long,
    val totalSpace: Long,
    val vipName: String?,
)
