/*
 * Decodes every answer; callers read data only through unwrap.
 */
package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * The envelope of every API answer; code 0 means success.
 */
@Serializable
data class ApiResponse<T>(
    val code: Int = 0,
    val message: String? = null,
    val data: T? = null,
) {
    /**
     * A missing code decodes as 0 and passes. Null data comes back as null, so callers choose
     * orEmpty or an error.
     */
    fun unwrap(): T? {
        if (code != 0) throw ApiException(code, message ?: "请求失败 ($code)")
        return data
    }
}
