/*
 * Ascending or descending sort order, each carrying its lowercase string value.
 */
package com.beltatix.thirdparty123pan.domain.repository

enum class FileOrderDirection(val value: String) {
    ASC("asc"),
    DESC("desc"),
}
