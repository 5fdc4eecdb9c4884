package com.beltatix.thirdparty123pan.ui.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.ui.components.BackBar

@Composable
fun ShareListScreen(onBack: () -> Unit, viewModel: ShareListViewModel = viewModel()) {
    LaunchedEffect(Unit) { viewModel.load() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        BackBar("我的分享", onBack)
        viewModel.message?.let { Text(it) }
        LazyColumn {
            items(viewModel.shares, key = { it.shareId }) { share ->
                ListItem(
                    headlineContent = { Text(share.shareName ?: "分享 ${share.shareId}") },
                    supportingContent = { Text("提取码：${share.shareKey ?: "-"}") },
                )
            }
            if (viewModel.next != null) {
                item { Button(onClick = { viewModel.loadMore() }) { Text("加载更多") } }
            }
        }
    }
}
