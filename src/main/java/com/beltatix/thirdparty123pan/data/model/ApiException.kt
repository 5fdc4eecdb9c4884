/*
 * Carries the nonzero API code and message from ApiResponse.unwrap.
 */
package com.beltatix.thirdparty123pan.data.model

class ApiException(val code: Int, message: String) : Exception(message)
