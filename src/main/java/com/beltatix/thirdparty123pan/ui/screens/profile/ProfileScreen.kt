/*
 * Draws the profile tab: the user, their login devices, links to the recycle bin and share list,
 * settings and sign-out. page is a saved string that swaps the whole screen for RecycleBinScreen
 * or ShareListScreen, each with a back action. On the profile page it loads user data and draws
 * the column. Settings read SettingsStore flows through SettingsStoreHolder and write to the store
 * directly, while the theme goes through ThemeViewModel.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile

import android.text.format.Formatter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import com.beltatix.thirdparty123pan.data.prefs.ThemeMode
import com.beltatix.thirdparty123pan.ui.components.BackBar
import com.beltatix.thirdparty123pan.ui.viewmodel.ThemeViewModel

@Composable
fun ProfileScreen(onSignedOut: () -> Unit, viewModel: ProfileViewModel = viewModel()) {
    // Survives recreation; only "bin" and "shares" switch pages, and any other value shows the
    // profile.
    var page by rememberSaveable { mutableStateOf("profile") }
    // The early return skips everything below, so the load effect leaves the composition while a
    // sub page shows. Coming back adds it again and calls load once more.
    when (page) {
        "bin" -> return RecycleBinScreen(onBack = { page = "profile" })
        "shares" -> return ShareListScreen(onBack = { page = "profile" })
    }
    // Runs on each entry to the profile page, fetching the user and devices again.
    LaunchedEffect(Unit) { viewModel.load() }
    val context = LocalContext.current
    Column(
        Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        viewModel.user?.let { user ->
            Text(user.nickname, style = MaterialTheme.typography.headlineSmall)
            // Shows byte counts as sizes formatted by the platform for the current locale.
            Text(
                "已用 ${Formatter.formatFileSize(context, user.usedSpace)} / 共 ${Formatter.formatFileSize(context, user.totalSpace)}"
            )
            // Users with no vip name get a default label.
            Text("会员：${user.vipName ?: "普通用户"}")
        }
        viewModel.message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Text("登录设备", style = MaterialTheme.typography.titleMedium)
        // Falls back to deviceId when a device has no name, and to empty text when the login time
        // is missing.
        viewModel.devices.forEach { Text("${it.deviceName ?: it.deviceId} · ${it.lastLoginTime.orEmpty()}") }
        HorizontalDivider()
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = { page = "bin" }) { Text("回收站") }
            OutlinedButton(onClick = { page = "shares" }) { Text("我的分享") }
        }
        HorizontalDivider()
        SettingsSection()
        HorizontalDivider()
        // Passes onSignedOut to logout, which calls it after the repository logout returns.
        Button(onClick = { viewModel.logout(onSignedOut) }) { Text("退出登录") }
    }
}

@Composable
private fun SettingsSection(
    themeViewModel: ThemeViewModel = viewModel(),
    holder: SettingsStoreHolder = viewModel(),
) {
    // The store is read here and written directly by the controls below.
    val store = holder.settingsStore
    val mode by themeViewModel.themeMode.collectAsState()
    val downloadDir by store.downloadDir.collectAsState()
    val maxConcurrent by store.maxConcurrent.collectAsState()
    // Keyed on downloadDir, so the field resets to the stored value whenever the store emits a new
    // one, for example after a save.
    var dirInput by remember(downloadDir) { mutableStateOf(downloadDir) }
    Text("设置", style = MaterialTheme.typography.titleMedium)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        listOf(ThemeMode.SYSTEM to "跟随系统", ThemeMode.LIGHT to "浅色", ThemeMode.DARK to "深色").forEach { (m, label) ->
            FilterChip(selected = mode == m, onClick = { themeViewModel.setThemeMode(m) }, label = { Text(label) })
        }
    }
    OutlinedTextField(dirInput, { dirInput = it }, label = { Text("下载目录") })
    // Stores the trimmed text only on tap; typing alone changes nothing in the store.
    TextButton(onClick = { store.setDownloadDir(dirInput.trim()) }) { Text("保存下载目录") }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text("同时传输：$maxConcurrent")
        // No limit is checked here; the buttons pass the current value minus or plus one to the
        // store.
        TextButton(onClick = { store.setMaxConcurrent(maxConcurrent - 1) }) { Text("－") }
        TextButton(onClick = { store.setMaxConcurrent(maxConcurrent + 1) }) { Text("＋") }
    }
}

@Composable
fun RecycleBinScreen(onBack: () -> Unit, viewModel: RecycleBinViewModel = viewModel()) {
    // Loads the trash each time the screen enters the composition.
    LaunchedEffect(Unit) { viewModel.load() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        BackBar("回收站", onBack)
        viewModel.message?.let { Text(it) }
        // The empty notice appears above the empty list rather than replacing it.
        if (viewModel.files.isEmpty()) Text("回收站是空的")
        LazyColumn {
            // Keyed on fileId so rows keep their identity when a restore reloads the list.
            items(viewModel.files, key = { it.fileId }) { file ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(file.fileName, Modifier.weight(1f))
                    TextButton(onClick = { viewModel.restore(file) }) { Text("恢复") }
                }
            }
        }
    }
}

@Composable
fun ShareListScreen(onBack: () -> Unit, viewModel: ShareListViewModel = viewModel()) {
    LaunchedEffect(Unit) { viewModel.load() }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        BackBar("我的分享", onBack)
        viewModel.message?.let { Text(it) }
        LazyColumn {
            // Keyed on shareId; a share without a name is labelled with its id, and a missing key
            // with a dash.
            items(viewModel.shares, key = { it.shareId }) { share ->
                ListItem(
                    headlineContent = { Text(share.shareName ?: "分享 ${share.shareId}") },
                    supportingContent = { Text("提取码：${share.shareKey ?: "-"}") },
                )
            }
            // The load-more button shows only while a next key exists. loadMore clears next during
            // the fetch, which hides the button and blocks a double fetch.
            if (viewModel.next != null) {
                item { Button(onClick = { viewModel.loadMore() }) { Text("加载更多") } }
            }
        }
    }
}
