package com.beltatix.thirdparty123pan.data.model

import kotlinx.serialization.Serializable

/**
 * 复制任务数据
 */
@Serializable
data class CopyTaskData(
    /**
     * 任务 ID
     */
    val taskId: String? = null
)
