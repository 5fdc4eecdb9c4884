/*
 * Loads the signed-in user and their login devices for the profile page, and signs out. load
 * fetches the user and then the devices in one coroutine. If the user fetch fails, the device
 * fetch is skipped and message gets the error.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltatix.thirdparty123pan.data.api.ApiService
import com.beltatix.thirdparty123pan.data.model.DeviceInfo
import com.beltatix.thirdparty123pan.domain.model.User
import com.beltatix.thirdparty123pan.domain.repository.AuthRepository
import com.beltatix.thirdparty123pan.ui.components.launchCatching
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val api: ApiService,
) : ViewModel() {
    var user by mutableStateOf<User?>(null)
        private set
    var devices by mutableStateOf(emptyList<DeviceInfo>())
        private set
    var message by mutableStateOf<String?>(null)
        private set

    fun load() {
        viewModelScope.launchCatching({ message = it }) {
            user = authRepository.getUserInfo()
            // A null device list becomes an empty list.
            devices = api.getDevices().unwrap().orEmpty()
        }
    }

    fun logout(onDone: () -> Unit) {
        // Launched without launchCatching, so no error text is set here; onDone runs after logout
        // returns and user has been cleared.
        viewModelScope.launch {
            authRepository.logout()
            user = null
            onDone()
        }
    }
}
