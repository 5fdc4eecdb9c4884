/*
 * Holds one decoded page of shares; absent InfoList or Next keys become an empty list and null.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShareListData(
    @SerialName("InfoList")
    val infoList: List<ShareListItem> = emptyList(),
    @SerialName("Next")
    val next: String? = null
)
