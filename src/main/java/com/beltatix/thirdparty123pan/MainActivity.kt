/*
 * Hosts the whole Compose UI in one activity. The theme mode flows from ThemeViewModel into
 * CloudTheme, which wraps every screen. AppRoot picks the splash, sign-in or main screen from one
 * saved string, and each screen's callback sets the next one.
 */
package com.beltatix.thirdparty123pan

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.ui.screens.login.LoginScreen
import com.beltatix.thirdparty123pan.ui.screens.main.MainScreen
import com.beltatix.thirdparty123pan.ui.screens.splash.SplashScreen
import com.beltatix.thirdparty123pan.ui.theme.CloudTheme
import com.beltatix.thirdparty123pan.ui.viewmodel.ThemeViewModel

class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Scoped to the activity, so the same ViewModel is kept across recompositions and
            // configuration changes; collectAsState recomposes the tree when the mode changes.
            val themeViewModel: ThemeViewModel = viewModel()
            val mode by themeViewModel.themeMode.collectAsState()
            CloudTheme(mode) {
                Surface(Modifier.fillMaxSize()) { AppRoot() }
            }
        }
    }
}

@Composable
private fun AppRoot() {
    // rememberSaveable keeps the current screen across rotation and recreation, so a restored
    // "main" skips the splash. Any value other than "splash" or "login" shows the main screen.
    var screen by rememberSaveable { mutableStateOf("splash") }
    // Signing out drops the screens' ViewModels, so the next sign-in starts afresh.
    val viewModels = checkNotNull(LocalViewModelStoreOwner.current).viewModelStore
    when (screen) {
        "splash" -> SplashScreen(onDone = { signedIn -> screen = if (signedIn) "main" else "login" })
        "login" -> LoginScreen(onSignedIn = { screen = "main" })
        else -> MainScreen(onSignedOut = { viewModels.clear(); screen = "login" })
    }
}
