/*
 * Carries one share id as a Long, serialized under JSON key "shareId".
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareIdWrapper(
    @SerialName("shareId")
    val shareId: Long
)
