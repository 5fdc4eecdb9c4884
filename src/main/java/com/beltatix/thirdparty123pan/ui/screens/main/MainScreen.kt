/*
 * Builds the main screen after sign-in: a bottom bar with four tabs and the chosen tab's content
 * below it. The tab index is saved with rememberSaveable. The download folder is collected from
 * the settings store reached through SettingsHolder and passed to the files and album tabs. The
 * profile tab receives onSignedOut so that signing out can leave this screen.
 */
package com.beltatix.thirdparty123pan.ui.screens.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.ui.components.BottomNavItem
import com.beltatix.thirdparty123pan.ui.screens.album.AlbumScreen
import com.beltatix.thirdparty123pan.ui.screens.home.HomeScreen
import com.beltatix.thirdparty123pan.ui.screens.profile.ProfileScreen
import com.beltatix.thirdparty123pan.ui.screens.transfer.TransferScreen

/**
 * The order must match the when below: 0 files, 1 album, 2 transfers, 3 profile. Each item has an
 * outline icon and a filled icon for when it is selected.
 */
private val navItems = listOf(
    BottomNavItem("文件", Icons.Outlined.Home, Icons.Filled.Home),
    BottomNavItem("相册", Icons.Outlined.Star, Icons.Filled.Star),
    BottomNavItem("传输", Icons.Outlined.Refresh, Icons.Filled.Refresh),
    BottomNavItem("我的", Icons.Outlined.Person, Icons.Filled.Person),
)

@Composable
fun MainScreen(onSignedOut: () -> Unit, settings: SettingsHolder = viewModel()) {
    // Collected as state, so a changed download folder recomposes the tabs with the new value.
    val downloadDir by settings.settingsStore.downloadDir.collectAsState()
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Scaffold(
        bottomBar = {
            NavigationBar {
                navItems.forEachIndexed { i, item ->
                    NavigationBarItem(
                        selected = tab == i,
                        onClick = { tab = i },
                        icon = { Icon(if (tab == i) item.selectedIcon else item.icon, contentDescription = null) },
                        label = { Text(item.label) },
                    )
                }
            }
        },
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Only the chosen tab's content is composed; picking another tab removes the previous
            // content from the composition.
            when (tab) {
                0 -> HomeScreen(downloadDir)
                1 -> AlbumScreen(downloadDir)
                2 -> TransferScreen()
                else -> ProfileScreen(onSignedOut)
            }
        }
    }
}
