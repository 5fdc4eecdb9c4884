/*
 * Reads SettingsStore each time signedIn is accessed, so the answer reflects the token at the
 * moment the splash decides.
 */
package com.beltatix.thirdparty123pan.ui.screens.splash

import androidx.lifecycle.ViewModel
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SplashViewModel @Inject constructor(private val settingsStore: SettingsStore) : ViewModel() {
    /** True when a token is stored, so the splash opens the main screen rather than sign-in. */
    val signedIn: Boolean get() = settingsStore.token != null
}
