/*
 * Holds the sign-in result; either field may be absent and stays null.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SignInData(
    val token: String? = null,
    val authorization: String? = null
)
