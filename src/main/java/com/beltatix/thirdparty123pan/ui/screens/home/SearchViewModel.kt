/*
 * Runs a keyword search through the file repository and exposes the results, where null means no
 * search has completed yet; failures land in message.
 */
package com.beltatix.thirdparty123pan.ui.screens.home

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltatix.thirdparty123pan.domain.model.FileItem
import com.beltatix.thirdparty123pan.domain.repository.FileRepository
import com.beltatix.thirdparty123pan.ui.components.launchCatching
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SearchViewModel @Inject constructor(private val fileRepository: FileRepository) : ViewModel() {
    var results by mutableStateOf<List<FileItem>?>(null)
        private set
    var message by mutableStateOf<String?>(null)
        private set

    fun search(keyword: String) {
        // Ignores blank keywords, leaving results and message untouched; otherwise it clears the
        // old message and searches the trimmed keyword.
        if (keyword.isBlank()) return
        message = null
        viewModelScope.launchCatching({ message = it }) { results = fileRepository.search(keyword.trim()) }
    }
}
