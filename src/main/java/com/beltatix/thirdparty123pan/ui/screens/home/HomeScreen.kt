/*
 * Main file browser driven by HomeViewModel state: path bar, sort chips, general actions,
 * selection actions, one inline panel at a time and the file list. An action button sets the
 * dialog string, and the when block shows the matching panel, whose dismiss clears it. Search
 * swaps in SearchScreen with its own view model, and opening a folder there goes back through
 * HomeViewModel.openFolder.
 */
package com.beltatix.thirdparty123pan.ui.screens.home

import android.text.format.Formatter
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.domain.repository.FileOrderBy
import com.beltatix.thirdparty123pan.domain.repository.FileOrderDirection
import com.beltatix.thirdparty123pan.ui.components.BackBar

/**
 * mapOf keeps insertion order, so this order is the order of the chips on screen.
 */
private val orderLabels = mapOf(
    FileOrderBy.NAME to "名称", FileOrderBy.SIZE to "大小", FileOrderBy.UPDATE_TIME to "时间", FileOrderBy.FILE_ID to "ID",
)

@Composable
fun HomeScreen(downloadDir: String, viewModel: HomeViewModel = viewModel()) {
    LaunchedEffect(Unit) { viewModel.refresh() }
    // Held with plain remember, so a configuration change leaves search mode.
    var searching by remember { mutableStateOf(false) }
    if (searching) {
        SearchScreen(onBack = { searching = false }, onOpenFolder = { viewModel.openFolder(it); searching = false })
        // Returning early drops the rest of the screen from composition, including the dialog
        // state below, so an open panel is gone after a search.
        return
    }
    var dialog by remember { mutableStateOf<String?>(null) }
    // Back goes up a folder only below the root; at the root the system back is left alone.
    BackHandler(enabled = viewModel.path.size > 1) { viewModel.goUp() }
    Column(Modifier.fillMaxSize().padding(horizontal = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (viewModel.path.size > 1) TextButton(onClick = { viewModel.goUp() }) { Text("上一级") }
            Text(viewModel.path.joinToString(" / ") { it.fileName }, Modifier.weight(1f))
        }
        Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            orderLabels.forEach { (by, label) ->
                FilterChip(selected = viewModel.orderBy == by, onClick = { viewModel.sort(by, viewModel.direction) }, label = { Text(label) })
            }
            val desc = viewModel.direction == FileOrderDirection.DESC
            TextButton(onClick = { viewModel.sort(viewModel.orderBy, if (desc) FileOrderDirection.ASC else FileOrderDirection.DESC) }) {
                Text(if (desc) "降序" else "升序")
            }
        }
        Row(Modifier.horizontalScroll(rememberScrollState())) {
            TextButton(onClick = { searching = true }) { Text("搜索") }
            TextButton(onClick = { dialog = "offline" }) { Text("离线下载") }
            TextButton(onClick = { dialog = "upload" }) { Text("上传") }
            TextButton(onClick = { viewModel.refresh() }) { Text("刷新") }
        }
        val chosen = viewModel.selectedFiles
        if (chosen.isNotEmpty()) {
            Row(Modifier.horizontalScroll(rememberScrollState())) {
                // Rename and share need exactly one file; move, copy, delete and download act on
                // the whole selection.
                if (chosen.size == 1) TextButton(onClick = { dialog = "rename" }) { Text("重命名") }
                TextButton(onClick = { dialog = "move" }) { Text("移动") }
                TextButton(onClick = { dialog = "copy" }) { Text("复制") }
                TextButton(onClick = { viewModel.trashSelected() }) { Text("删除") }
                TextButton(onClick = { viewModel.download(chosen, downloadDir) }) { Text("下载") }
                if (chosen.size == 1) TextButton(onClick = { viewModel.share(chosen.first()) }) { Text("分享") }
            }
        }
        when (dialog) {
            "rename" -> viewModel.selectedFiles.singleOrNull()?.let { file ->
                TextDialog("重命名", file.fileName, onDismiss = { dialog = null }) { viewModel.rename(file, it) }
            }
            "move", "copy" -> FolderPicker(viewModel, onDismiss = { dialog = null }) { target ->
                if (dialog == "move") viewModel.moveSelected(target) else viewModel.copySelected(target)
            }
            "upload" -> TextDialog("上传本地文件的路径", "", onDismiss = { dialog = null }) { viewModel.upload(it) }
            "offline" -> OfflineDialog(viewModel, onDismiss = { dialog = null; viewModel.dismissOffline() })
        }
        viewModel.message?.let { Text(it) }
        FileList(viewModel.files, viewModel.selected, onOpen = viewModel::openFolder, onToggle = viewModel::toggleSelected)
    }
}

@Composable
private fun FileList(files: List<FileItem>, selected: Set<Long>, onOpen: (FileItem) -> Unit, onToggle: (FileItem) -> Unit) {
    val context = LocalContext.current
    // The empty text sits above the list, which is still composed with no rows.
    if (files.isEmpty()) Text("空文件夹")
    LazyColumn {
        items(files, key = { it.fileId }) { file ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = file.fileId in selected, onCheckedChange = { onToggle(file) })
                Text(
                    if (file.isFolder) "${file.fileName}/" else file.fileName,
                    Modifier.weight(1f).clickable { if (file.isFolder) onOpen(file) else onToggle(file) }.padding(8.dp),
                )
                // Size is shown for files only, formatted by the platform Formatter for this
                // context.
                if (!file.isFolder) Text(Formatter.formatFileSize(context, file.size))
            }
        }
    }
}

/**
 * An inline card in the column, not a separate window. confirm is the caller's button, and a
 * cancel button always follows it.
 */
@Composable
private fun Panel(title: String, onDismiss: () -> Unit, confirm: @Composable () -> Unit, content: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Column(Modifier.padding(12.dp)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            content()
            Row {
                confirm()
                TextButton(onClick = onDismiss) { Text("取消") }
            }
        }
    }
}

/** The folders a move or copy can go to: the parent and the folders listed, less the chosen ones. */
@Composable
private fun FolderPicker(viewModel: HomeViewModel, onDismiss: () -> Unit, onPick: (Long) -> Unit) {
    // The second-to-last path entry is the current folder's parent: path root, A, B gives A. At
    // the root it is null, and no parent target is offered.
    val parent = viewModel.path.getOrNull(viewModel.path.size - 2)
    // The parent keeps its fileId; only its shown name gets a prefix.
    val targets = listOfNotNull(parent?.copy(fileName = "上一级：${parent.fileName}")) +
        viewModel.files.filter { it.isFolder && it.fileId !in viewModel.selected }
    // There is no confirm button, because tapping a folder is the choice.
    Panel("选择目标文件夹", onDismiss, confirm = {}) {
        if (targets.isEmpty()) Text("没有可选的文件夹")
        targets.forEach { folder ->
            TextButton(onClick = { onPick(folder.fileId); onDismiss() }) { Text(folder.fileName) }
        }
    }
}

@Composable
private fun TextDialog(title: String, initial: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // remember has no key, so initial is read only when the panel first appears.
    var text by remember { mutableStateOf(initial) }
    Panel(title, onDismiss, confirm = {
        TextButton(onClick = { onConfirm(text); onDismiss() }, enabled = text.isNotBlank()) { Text("确定") }
    }) {
        OutlinedTextField(text, { text = it }, singleLine = true, modifier = Modifier.fillMaxWidth())
    }
}

/** A link is resolved first; the resources it holds are then chosen and submitted. */
@Composable
private fun OfflineDialog(viewModel: HomeViewModel, onDismiss: () -> Unit) {
    var url by remember { mutableStateOf("") }
    val resources = viewModel.offlineResources
    // Keyed on resources, so each new resolve result resets the choice to all of its resources;
    // null gives an empty set.
    var chosen by remember(resources) { mutableStateOf(resources.orEmpty().toSet()) }
    Panel("离线下载", onDismiss, confirm = {
        if (resources == null) {
            TextButton(onClick = { viewModel.resolveOffline(url) }, enabled = url.isNotBlank()) { Text("解析") }
        } else {
            TextButton(onClick = { viewModel.submitOffline(chosen.toList()); onDismiss() }, enabled = chosen.isNotEmpty()) { Text("提交") }
        }
    }) {
        OutlinedTextField(url, { url = it }, label = { Text("链接") }, singleLine = true, modifier = Modifier.fillMaxWidth())
        resources?.forEach { res ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // chosen is a set, so a resource counts once however often it is toggled.
                Checkbox(checked = res in chosen, onCheckedChange = { chosen = if (it) chosen + res else chosen - res })
                Text("${res.name} (${res.size} B)")
            }
        }
    }
}

@Composable
fun SearchScreen(onBack: () -> Unit, onOpenFolder: (FileItem) -> Unit, viewModel: SearchViewModel = viewModel()) {
    // rememberSaveable keeps the typed keyword across configuration changes.
    var keyword by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        BackBar("搜索", onBack)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(keyword, { keyword = it }, label = { Text("文件名") }, singleLine = true, modifier = Modifier.weight(1f))
            TextButton(onClick = { viewModel.search(keyword) }) { Text("查找") }
        }
        viewModel.message?.let { Text(it) }
        // results is null before the first search, so the not-found text shows only after a search
        // returned nothing.
        viewModel.results?.let { if (it.isEmpty()) Text("没有找到文件") }
        LazyColumn {
            items(viewModel.results.orEmpty(), key = { it.fileId }) { file ->
                Text(
                    if (file.isFolder) "${file.fileName}/" else file.fileName,
                    Modifier.clickable(enabled = file.isFolder) { onOpenFolder(file) }.padding(8.dp),
                )
            }
        }
    }
}
