/*
 * Sort fields for file lists, each carrying a lowercase snake_case string value.
 */
package com.beltatix.thirdparty123pan.domain.repository

enum class FileOrderBy(val value: String) {
    FILE_ID("file_id"),
    NAME("file_name"),
    SIZE("size"),
    UPDATE_TIME("update_time"),
}
