/*
 * Draws the sign-in screen, with three tabs that share one LoginViewModel: password, QR code and
 * token. Each tab's form calls into the view model. The screen watches signedIn and calls
 * onSignedIn once it turns true. Errors from any tab show in a single message line below the
 * forms.
 */
package com.beltatix.thirdparty123pan.ui.screens.login

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.ui.components.QrCodeImage

/**
 * Tab titles by index: 0 is the password form, 1 is QR login and any other index is the token
 * form, matching the when in LoginScreen.
 */
private val tabs = listOf("密码登录", "扫码登录", "导入 Token")

@Composable
fun LoginScreen(onSignedIn: () -> Unit, viewModel: LoginViewModel = viewModel()) {
    // Keyed on signedIn, so the effect reruns whenever it changes and calls onSignedIn only once
    // it has become true.
    LaunchedEffect(viewModel.signedIn) { if (viewModel.signedIn) onSignedIn() }
    // Saved with rememberSaveable, so the open tab survives configuration changes.
    var tab by rememberSaveable { mutableIntStateOf(0) }
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("登录", style = MaterialTheme.typography.headlineMedium)
        TabRow(selectedTabIndex = tab) {
            tabs.forEachIndexed { i, title -> Tab(selected = tab == i, onClick = { tab = i }, text = { Text(title) }) }
        }
        when (tab) {
            0 -> PasswordForm(viewModel)
            1 -> QrLogin(viewModel)
            else -> TokenForm(viewModel)
        }
        viewModel.message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}

@Composable
private fun PasswordForm(viewModel: LoginViewModel) {
    // Both fields keep their typed text across configuration changes; the view model trims the
    // account before sending it.
    var passport by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(passport, { passport = it }, label = { Text("账号") }, singleLine = true, modifier = Modifier.fillMaxWidth())
    OutlinedTextField(
        password, { password = it }, label = { Text("密码") }, singleLine = true,
        visualTransformation = PasswordVisualTransformation(), modifier = Modifier.fillMaxWidth(),
    )
    // Disabled while a sign-in runs, so a second tap can't start a parallel login.
    Button(onClick = { viewModel.login(passport, password) }, enabled = !viewModel.loading, modifier = Modifier.fillMaxWidth()) {
        Text(if (viewModel.loading) "登录中…" else "登录")
    }
}

@Composable
private fun QrLogin(viewModel: LoginViewModel) {
    // Polling starts when the QR tab enters the composition and stops when it leaves, for example
    // on a tab switch, so no poll outlives the tab.
    DisposableEffect(Unit) {
        viewModel.startQrLogin()
        onDispose { viewModel.stopQrLogin() }
    }
    // Nothing is drawn until the first code arrives; the id from generateQrCode is passed to
    // QrCodeImage.
    viewModel.qrCode?.let { QrCodeImage(it) }
    Text(
        when (viewModel.qrStatus) {
            LoginViewModel.QR_SCANNED -> "已扫码，请在手机上确认"
            LoginViewModel.QR_CONFIRMED -> "已确认，正在登录"
            LoginViewModel.QR_EXPIRED -> "二维码已过期"
            else -> "请用手机 App 扫描二维码"
        }
    )
    // startQrLogin cancels the running poll before asking for a new code, so a tap here restarts
    // the whole flow.
    Button(onClick = { viewModel.startQrLogin() }) { Text("刷新二维码") }
}

@Composable
private fun TokenForm(viewModel: LoginViewModel) {
    var token by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(token, { token = it }, label = { Text("Token") }, modifier = Modifier.fillMaxWidth())
    // importToken rejects a blank entry and trims the rest, so the field itself needs no checks.
    Button(onClick = { viewModel.importToken(token) }, enabled = !viewModel.loading, modifier = Modifier.fillMaxWidth()) {
        Text("导入")
    }
}
