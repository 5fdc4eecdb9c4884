/*
 * Pages through the user's shares. load fetches the first page with a null key and replaces the
 * list. loadMore appends the page for the stored key. next serves both as the key for the
 * following page and as the sign that more pages exist.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltatix.thirdparty123pan.data.model.ShareListItem
import com.beltatix.thirdparty123pan.domain.repository.FileRepository
import com.beltatix.thirdparty123pan.ui.components.launchCatching
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ShareListViewModel @Inject constructor(private val fileRepository: FileRepository) : ViewModel() {
    var shares by mutableStateOf(emptyList<ShareListItem>())
        private set

    var next by mutableStateOf<String?>(null)
        private set
    var message by mutableStateOf<String?>(null)
        private set

    fun load() {
        viewModelScope.launchCatching({ message = it }) {
            val (items, nextKey) = fileRepository.listShares(null)
            shares = items
            next = nextKey
        }
    }

    fun loadMore() {
        val key = next ?: return
        // Cleared before the fetch so a second call returns early. On failure, the error lambda
        // puts the key back so the user can try again.
        next = null
        viewModelScope.launchCatching({ message = it; next = key }) {
            val (items, nextKey) = fileRepository.listShares(key)
            shares = shares + items
            next = nextKey
        }
    }
}
