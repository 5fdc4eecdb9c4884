/*
 * Lets the settings section get the injected SettingsStore through viewModel() as a Hilt view
 * model.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile

import androidx.lifecycle.ViewModel
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsStoreHolder @Inject constructor(val settingsStore: SettingsStore) : ViewModel()
