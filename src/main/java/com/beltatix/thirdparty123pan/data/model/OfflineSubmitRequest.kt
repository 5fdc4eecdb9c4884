/*
 * Serializable request body whose resource list is written under the JSON key resource_list.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfflineSubmitRequest(
    @SerialName("resource_list") val resourceList: List<OfflineResource>
)
