/*
 * Picture list screen that loads once on entry and offers a download into downloadDir on each row.
 */
package com.beltatix.thirdparty123pan.ui.screens.album

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun AlbumScreen(downloadDir: String, viewModel: AlbumViewModel = viewModel()) {
    // Keyed on Unit, so load runs when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) { viewModel.load() }
    Column(Modifier.fillMaxSize().padding(12.dp)) {
        Text("相册", style = MaterialTheme.typography.titleLarge)
        viewModel.message?.let { Text(it) }
        // The empty text also shows while the first load is still running.
        if (viewModel.pictures.isEmpty()) Text("没有图片")
        LazyColumn {
            // Rows are keyed by fileId, so row state follows its item when the list changes.
            items(viewModel.pictures, key = { it.fileId }) { picture ->
                ListItem(
                    headlineContent = { Text(picture.fileName) },
                    trailingContent = { TextButton(onClick = { viewModel.download(picture, downloadDir) }) { Text("下载") } },
                )
            }
        }
    }
}
