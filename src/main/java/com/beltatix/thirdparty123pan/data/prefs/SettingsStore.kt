/*
 * Keeps settings in SharedPreferences and mirrors the observed ones into StateFlows. Each setter
 * writes with apply, which returns before the disk write, then publishes the value, so observers
 * see it at once. The token has no flow and is read from preferences on every access.
 */
package com.beltatix.thirdparty123pan.data.prefs

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The app's kept settings: the sign-in token, the theme and what transfers read. Each value is
 * written through to SharedPreferences, so it lasts after a restart.
 */
@Singleton
class SettingsStore @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

    /**
     * An unset or unknown stored name makes !! or valueOf throw, and runCatching turns that into
     * SYSTEM.
     */
    private val _themeMode = MutableStateFlow(
        runCatching { ThemeMode.valueOf(prefs.getString(KEY_THEME, null)!!) }.getOrDefault(ThemeMode.SYSTEM)
    )
    val themeMode: StateFlow<ThemeMode> = _themeMode.asStateFlow()

    /**
     * With no saved path, the default is a Download folder in app-specific external storage, or in
     * internal files when getExternalFilesDir returns null.
     */
    private val _downloadDir = MutableStateFlow(
        prefs.getString(KEY_DOWNLOAD_DIR, null)
            ?: File(context.getExternalFilesDir(null) ?: context.filesDir, "Download").path
    )
    val downloadDir: StateFlow<String> = _downloadDir.asStateFlow()

    private val _maxConcurrent = MutableStateFlow(prefs.getInt(KEY_MAX_CONCURRENT, 2))
    val maxConcurrent: StateFlow<Int> = _maxConcurrent.asStateFlow()

    fun setThemeMode(mode: ThemeMode) {
        prefs.edit().putString(KEY_THEME, mode.name).apply()
        _themeMode.value = mode
    }

    fun setDownloadDir(path: String) {
        prefs.edit().putString(KEY_DOWNLOAD_DIR, path).apply()
        _downloadDir.value = path
    }

    fun setMaxConcurrent(count: Int) {
        // The count is clamped to 1..5, so 0 is stored as 1 and 9 as 5; before any set, the value
        // is 2.
        val value = count.coerceIn(1, 5)
        prefs.edit().putInt(KEY_MAX_CONCURRENT, value).apply()
        _maxConcurrent.value = value
    }

    private companion object {
        const val KEY_TOKEN = "token"
        const val KEY_THEME = "theme_mode"
        const val KEY_DOWNLOAD_DIR = "download_dir"
        const val KEY_MAX_CONCURRENT = "max_concurrent"
    }
}
