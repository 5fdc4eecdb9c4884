/*
 * Any Exception from block becomes a string for onError, and the coroutine then ends normally.
 */
package com.beltatix.thirdparty123pan.ui.components

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches block and hands the message of any failure (an ApiException's is the server's) to
 * onError, so a screen can show it.
 */
fun CoroutineScope.launchCatching(onError: (String) -> Unit, block: suspend CoroutineScope.() -> Unit): Job =
    launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            onError(e.message ?: e.toString())
        }
    }
