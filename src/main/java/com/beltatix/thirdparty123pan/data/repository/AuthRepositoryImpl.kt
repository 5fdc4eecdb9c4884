/*
 * Signs in by password or token, keeps the token in SettingsStore and holds the signed-in user in
 * a StateFlow exposed as currentUser. Every sign-in path ends in getUserInfo, which both tests the
 * token and fills currentUser; logout clears both.
 */
package com.beltatix.thirdparty123pan.data.repository

import com.beltatix.thirdparty123pan.data.api.ApiService
import com.beltatix.thirdparty123pan.data.model.ApiException
import com.beltatix.thirdparty123pan.data.model.SignInRequest
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore
import com.beltatix.thirdparty123pan.domain.model.User
import com.beltatix.thirdparty123pan.domain.repository.AuthRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class AuthRepositoryImpl @Inject constructor(
    private val api: ApiService,
    private val settingsStore: SettingsStore,
) : AuthRepository {
    private val user = MutableStateFlow<User?>(null)
    override val currentUser: Flow<User?> = user

    override suspend fun login(passport: String, password: String): User? {
        val data = api.signIn(SignInRequest(passport = passport, password = password)).unwrap()
        // token wins over authorization when both come back; if neither does, this throws before
        // anything is stored.
        val token = data?.token ?: data?.authorization ?: throw ApiException(-1, "登录失败：未返回 token")
        return loginWithQrToken(token)
    }

    override suspend fun loginWithQrToken(token: String): User? {
        importToken(token)
        return getUserInfo()
    }

    override fun importToken(token: String) {
        // Accepts a raw token or a header value, so "Bearer abc " is stored as "abc". It must be
        // stored before getUserInfo so that call carries it.
        settingsStore.token = token.removePrefix("Bearer ").trim()
    }

    override suspend fun getUserInfo(): User {
        val info = api.getUserInfo().unwrap() ?: throw ApiException(-1, "未取到用户信息")
        // A missing uid becomes 0 and a missing nickname becomes empty.
        return User(
            uid = info.uid ?: 0L,
            nickname = info.nickname.orEmpty(),
            usedSpace = info.useSpace,
            totalSpace = info.space,
            vipName = info.vip?.name,
        ).also { user.value = it }
    }

    override suspend fun logout() {
        settingsStore.token = null
        user.value = null
    }
}
