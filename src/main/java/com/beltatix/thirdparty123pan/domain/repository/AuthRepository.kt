/*
 * Authentication contract: password or QR-token login, token import, user lookup and logout, with
 * the signed-in user exposed as a flow.
 */
package com.beltatix.thirdparty123pan.domain.repository

import com.beltatix.thirdparty123pan.data.model.ApiException
import com.beltatix.thirdparty123pan.domain.model.User
import kotlinx.coroutines.flow.Flow

interface AuthRepository {
    val currentUser: Flow<User?>
    /**
     * Declares ApiException for callers; the result is still nullable.
     */
    @Throws(ApiException::class)
    suspend fun login(passport: String, password: String): User?
    suspend fun loginWithQrToken(token: String): User?
    fun importToken(token: String)
    @Throws(ApiException::class)
    suspend fun getUserInfo(): User
    suspend fun logout()
}
