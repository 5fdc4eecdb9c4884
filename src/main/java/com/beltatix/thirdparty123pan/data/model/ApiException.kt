package com.beltatix.thirdparty123pan.data.model

/**
 * A call the server refused: code is the server's non-zero code, message its text.
 */
class ApiException(val code: Int, message: String) : Exception(message)
