/*
 * Offers three sign-in paths that feed one shared state. login and importToken go through signIn,
 * which sets loading, clears message and sets signedIn once its block finishes. QR login runs its
 * own polling job instead. Every path passes failures to message through launchCatching.
 * startQrLogin and stopQrLogin work as a pair, because only the job kept in polling can be
 * cancelled.
 */
package com.beltatix.thirdparty123pan.ui.screens.login

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltatix.thirdparty123pan.data.api.ApiService
import com.beltatix.thirdparty123pan.data.model.WxCodeRequest
import com.beltatix.thirdparty123pan.domain.repository.AuthRepository
import com.beltatix.thirdparty123pan.ui.components.launchCatching
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Signs in by password, by QR code or with a pasted token; signedIn turns true once the token is
 * kept and the user's info came back.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authRepository: AuthRepository,
    private val api: ApiService,
) : ViewModel() {
    var loading by mutableStateOf(false)
        private set
    var message by mutableStateOf<String?>(null)
        private set
    var signedIn by mutableStateOf(false)
        private set

    var qrCode by mutableStateOf<String?>(null)
        private set
    var qrStatus by mutableStateOf(QR_WAITING)
        private set
    /**
     * The running QR poll, replaced on each startQrLogin call after the previous one is cancelled.
     */
    private var polling: Job? = null

    fun login(passport: String, password: String) {
        // Stops here with a prompt when either field is blank, so nothing is sent. The password is
        // passed without trimming and only the account is trimmed.
        if (passport.isBlank() || password.isBlank()) {
            message = "请输入账号和密码"
            return
        }
        signIn { authRepository.login(passport.trim(), password) }
    }

    fun importToken(token: String) {
        if (token.isBlank()) {
            message = "请输入 token"
            return
        }
        signIn {
            authRepository.importToken(token.trim())
            // If the token fails the user-info check, logout drops it and the error is rethrown,
            // so the failure reaches message and signedIn stays false.
            try {
                authRepository.getUserInfo()
            } catch (e: Exception) {
                authRepository.logout()
                throw e
            }
        }
    }

    private fun signIn(block: suspend () -> Unit) {
        loading = true
        message = null
        // The error lambda also resets loading; otherwise the buttons would stay disabled after a
        // failed attempt.
        viewModelScope.launchCatching({ message = it; loading = false }) {
            block()
            loading = false
            signedIn = true
        }
    }

    /**
     * Asks for a new code, then polls its state until it is confirmed (and signs in) or expires.
     */
    fun startQrLogin() {
        polling?.cancel()
        message = null
        polling = viewModelScope.launchCatching({ message = it }) {
            // If no code comes back, error() ends the job and its text goes to message.
            val uniId = api.generateQrCode().unwrap() ?: error("未取到二维码")
            qrCode = uniId
            qrStatus = QR_WAITING
            while (true) {
                // Waits POLL_INTERVAL_MS (1000 ms) before each request, including the first one.
                delay(POLL_INTERVAL_MS)
                // A null result skips this round and the loop polls again.
                val result = api.getQrResult(uniId).unwrap() ?: continue
                qrStatus = result.loginStatus
                // An expired code ends the loop, and only a new startQrLogin call produces a fresh
                // code.
                if (result.loginStatus == QR_EXPIRED) {
                    message = "二维码已过期"
                    return@launchCatching
                }
                if (result.loginStatus == QR_CONFIRMED) {
                    // A code confirmed from WeChat carries no token: exchange the code for one.
                    val token = result.token
                        ?: api.exchangeWxCode(WxCodeRequest(uniId)).unwrap()?.let { it.token ?: it.authorization }
                        ?: error("未取到 token")
                    // Sets signedIn only after the repository has taken the token; loading is
                    // never touched on this path.
                    authRepository.loginWithQrToken(token)
                    signedIn = true
                    return@launchCatching
                }
            }
        }
    }

    fun stopQrLogin() {
        polling?.cancel()
    }

    /**
     * Values compared against loginStatus: 0 waiting, 1 scanned, 2 confirmed and 3 expired.
     */
    companion object {
        const val QR_WAITING = 0
        const val QR_SCANNED = 1
        const val QR_CONFIRMED = 2
        const val QR_EXPIRED = 3
        const val POLL_INTERVAL_MS = 1000L
    }
}
