/*
 * Hilt module for networking. It provides one Retrofit ApiService, whose OkHttp client adds the
 * stored token to each request, and a separate plain client for moving file bytes. Both are
 * singletons, and the JSON settings below apply to every API call.
 */
package com.beltatix.thirdparty123pan.di

import com.beltatix.thirdparty123pan.data.api.ApiService
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    /**
     * The API's base address: the system property api.base.url, else the server on this machine.
     */
    val baseUrl: String get() = System.getProperty("api.base.url") ?: "http://localhost:8080/"

    private val json = Json {
        // Unknown response fields are ignored, null properties are left out of requests, and
        // default values are still sent.
        ignoreUnknownKeys = true; explicitNulls = false; encodeDefaults = true
    }

    @Provides
    @Singleton
    fun provideApiService(settingsStore: SettingsStore): ApiService {
        val client = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = settingsStore.token
                val request = chain.request().newBuilder()
                if (token != null) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(ApiService::class.java)
    }

    /**
     * Moves file bytes; links it fetches carry their own signature, so it adds no token.
     */
    @Provides
    @Singleton
    fun provideTransferClient(): OkHttpClient = OkHttpClient.Builder()
        .readTimeout(60, TimeUnit.SECONDS)
        .build()
}
