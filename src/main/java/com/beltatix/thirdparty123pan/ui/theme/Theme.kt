/*
 * Wraps content in a Material theme chosen from the saved ThemeMode: SYSTEM follows the device
 * setting, while LIGHT and DARK force it. The same dark flag picks the colour scheme, which
 * overrides only primary, and sets the status bar's icon style.
 */
package com.beltatix.thirdparty123pan.ui.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import com.beltatix.thirdparty123pan.data.prefs.ThemeMode

private val Blue = Color(0xFF1E6FE8)

@Composable
fun CloudTheme(mode: ThemeMode, content: @Composable () -> Unit) {
    val dark = when (mode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    // The status bar's icons follow the theme too, light on dark.
    val view = LocalView.current
    // SideEffect runs after every committed composition, so the window flag tracks a change of
    // mode at once; SettingsTest reads this flag to tell dark from light.
    SideEffect {
        WindowCompat.getInsetsController((view.context as Activity).window, view).isAppearanceLightStatusBars = !dark
    }
    MaterialTheme(
        colorScheme = if (dark) darkColorScheme(primary = Color(0xFF8AB4F8)) else lightColorScheme(primary = Blue),
        content = content,
    )
}
