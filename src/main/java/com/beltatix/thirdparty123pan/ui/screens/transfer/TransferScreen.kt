/*
 * Draws the transfer list: it collects the tasks flow from TransferViewModel and shows one row per
 * task with its kind, name, progress, status, speed and error. Each row's buttons depend on the
 * task's status and call the matching view model action. The header button clears finished tasks
 * in bulk.
 */
package com.beltatix.thirdparty123pan.ui.screens.transfer

import android.text.format.Formatter
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.domain.model.TransferTask

/**
 * Display text per status; a status missing from this map prints as null in the row text.
 */
private val statusLabels = mapOf(
    TransferTask.STATUS_WAITING to "等待中",
    TransferTask.STATUS_RUNNING to "传输中",
    TransferTask.STATUS_PAUSED to "已暂停",
    TransferTask.STATUS_DONE to "已完成",
    TransferTask.STATUS_FAILED to "失败",
    TransferTask.STATUS_CANCELLED to "已取消",
)

@Composable
fun TransferScreen(viewModel: TransferViewModel = viewModel()) {
    // Collected as state, so every new list emitted recomposes the rows.
    val tasks by viewModel.tasks.collectAsState()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("传输列表", style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f))
            TextButton(onClick = viewModel::clearFinished) { Text("清除已完成") }
        }
        if (tasks.isEmpty()) Text("没有传输任务")
        LazyColumn {
            // Keyed on task id so a row keeps its place while its progress updates.
            items(tasks, key = { it.id }) { task ->
                Column(Modifier.padding(vertical = 6.dp)) {
                    val kind = if (task.type == TransferTask.TYPE_UPLOAD) "上传" else "下载"
                    Text("$kind ${task.name}")
                    // progress is used as a fraction; the text multiplies it by 100 and truncates,
                    // so 0.257 shows 25%.
                    LinearProgressIndicator(progress = { task.progress }, modifier = Modifier.fillMaxWidth())
                    Text(
                        "${statusLabels[task.status]} ${(task.progress * 100).toInt()}%" +
                            (if (task.speed > 0) " ${Formatter.formatFileSize(context, task.speed)}/s" else "") +
                            (task.error?.let { " $it" } ?: "")
                    )
                    Row {
                        // Waiting and running tasks can be paused, paused ones resumed, and failed
                        // or cancelled ones retried; any other status gets no button here.
                        when (task.status) {
                            TransferTask.STATUS_WAITING, TransferTask.STATUS_RUNNING ->
                                TextButton(onClick = { viewModel.pause(task) }) { Text("暂停") }
                            TransferTask.STATUS_PAUSED -> TextButton(onClick = { viewModel.resume(task) }) { Text("继续") }
                            TransferTask.STATUS_FAILED, TransferTask.STATUS_CANCELLED ->
                                TextButton(onClick = { viewModel.retry(task) }) { Text("重试") }
                        }
                        // Cancel shows for any status whose value is at most STATUS_PAUSED, so it
                        // depends on how the status constants are numbered.
                        if (task.status <= TransferTask.STATUS_PAUSED) {
                            TextButton(onClick = { viewModel.cancel(task) }) { Text("取消") }
                        }
                        // Delete is offered for every task, whatever its status.
                        TextButton(onClick = { viewModel.remove(task) }) { Text("删除") }
                    }
                }
            }
        }
    }
}
