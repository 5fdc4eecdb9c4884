/*
 * Shows the app name centred for 600 ms, then calls onDone with whether a token is stored, as
 * reported by SplashViewModel.
 */
package com.beltatix.thirdparty123pan.ui.screens.splash

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.beltatix.thirdparty123pan.R
import kotlinx.coroutines.delay

@Composable
fun SplashScreen(onDone: (signedIn: Boolean) -> Unit, viewModel: SplashViewModel = viewModel()) {
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the wait runs once per entry into the composition; signedIn is read
        // only after the delay.
        delay(600)
        onDone(viewModel.signedIn)
    }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineLarge)
    }
}
