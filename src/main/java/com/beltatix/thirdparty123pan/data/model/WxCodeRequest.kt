/*
 * Holds one uniId string, encoded by kotlinx.serialization under the name uniID instead of the
 * property name.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WxCodeRequest(
    @SerialName("uniID") val uniId: String
)
