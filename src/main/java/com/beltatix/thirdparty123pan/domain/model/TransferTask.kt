/*
 * TransferManager writes the type and status constants into the task rows and reads them back, so
 * renumbering one would misread rows already saved.
 */
package com.beltatix.thirdparty123pan.domain.model

/**
 * A download or upload as the transfer list shows it; progress runs from 0 to 1, speed is in
 * bytes per second.
 */
data class TransferTask(
    val id: Long,
    val type: Int,
    val name: String,
    val size: Long,
    val progress: Float,
    val speed: Long,
    val status: Int,
    val localPath: String?,
    val error: String?,
) {
    companion object {
        const val TYPE_DOWNLOAD = 0
        const val TYPE_UPLOAD = 1

        const val STATUS_WAITING = 0
        const val STATUS_RUNNING = 1
        const val STATUS_PAUSED = 2
        const val STATUS_DONE = 3
        const val STATUS_FAILED = 4
        const val STATUS_CANCELLED = 5
    }
}
