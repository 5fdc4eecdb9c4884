package com.beltatix.thirdparty123pan.ui.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.ui.components.BackBar

@Composable
fun RecycleBinScreen(onBack: () -> Unit, viewModel: RecycleBinViewModel = viewModel()) {
    LaunchedEffect(Unit) { viewModel.load() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        BackBar("回收站", onBack)
        viewModel.message?.let { Text(it) }
        if (viewModel.files.isEmpty()) Text("回收站是空的")
        LazyColumn {
            items(viewModel.files, key = { it.fileId }) { file ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(file.fileName, Modifier.weight(1f))
                    TextButton(onClick = { viewModel.restore(file) }) { Text("恢复") }
                }
            }
        }
    }
}
