/*
 * Lets MainScreen get the injected SettingsStore through viewModel() as a Hilt view model.
 */
package com.beltatix.thirdparty123pan.ui.screens.main

import androidx.lifecycle.ViewModel
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsHolder @Inject constructor(val settingsStore: SettingsStore) : ViewModel()
