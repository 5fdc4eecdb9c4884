/*
 * Pairs a file id with its name to describe a copy source.
 */
package com.beltatix.thirdparty123pan.domain.repository

data class CopySource(
    val fileId: Long,
    val fileName: String,
)
