/*
 * Holds status, platform, token and login_type values; each has a default, so missing JSON keys
 * decode to 0 or null.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QrResultData(
    val loginStatus: Int = 0,
    val scanPlatform: Int = 0,
    val token: String? = null,
    @SerialName("login_type") val loginType: Int? = null
)
