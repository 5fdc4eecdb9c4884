/*
 * Hands screens SettingsStore's own themeMode flow as it is and writes a chosen mode straight back
 * to the store, which a fresh SettingsStore reads back after a restart.
 */
package com.beltatix.thirdparty123pan.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore
import com.beltatix.thirdparty123pan.data.prefs.ThemeMode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class ThemeViewModel @Inject constructor(private val settingsStore: SettingsStore) : ViewModel() {
    val themeMode: StateFlow<ThemeMode> = settingsStore.themeMode

    fun setThemeMode(mode: ThemeMode) = settingsStore.setThemeMode(mode)
}
