/*
 * Carries sign-in credentials; type is 1 unless the caller sets another value.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SignInRequest(
    val type: Int = 1,
    val passport: String,
    val password: String
)
