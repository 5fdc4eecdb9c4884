package com.beltatix.thirdparty123pan.ui.screens.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.ui.components.BackBar

/** Search by name; a folder in the results opens in the file list. */
@Composable
fun SearchScreen(onBack: () -> Unit, onOpenFolder: (FileItem) -> Unit, viewModel: SearchViewModel = viewModel()) {
    var keyword by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        BackBar("搜索", onBack)
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(keyword, { keyword = it }, label = { Text("文件名") }, singleLine = true, modifier = Modifier.weight(1f))
            TextButton(onClick = { viewModel.search(keyword) }) { Text("查找") }
        }
        viewModel.message?.let { Text(it) }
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
