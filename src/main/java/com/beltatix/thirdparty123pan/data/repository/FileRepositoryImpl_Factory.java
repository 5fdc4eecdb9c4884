/*
 * Builds FileRepositoryImpl objects for Dagger. The factory stores one provider for the API
 * service and one for the transfer OkHttpClient, and get() resolves both and hands them to
 * newInstance, which calls the constructor.
 */
package com.beltatix.thirdparty123pan.data.repository;

import com.beltatix.thirdparty123pan.data.api.ApiService;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class FileRepositoryImpl_Factory implements Factory<FileRepositoryImpl> {
  private final Provider<ApiService> apiProvider;

  private final Provider<OkHttpClient> transferClientProvider;

  private FileRepositoryImpl_Factory(Provider<ApiService> apiProvider,
      Provider<OkHttpClient> transferClientProvider) {
    this.apiProvider = apiProvider;
    this.transferClientProvider = transferClientProvider;
  }

  @Override
  public FileRepositoryImpl get() {
    // Nothing is cached here, so every call constructs a new repository even if the providers
    // return shared objects.
    return newInstance(apiProvider.get(), transferClientProvider.get());
  }

  public static FileRepositoryImpl_Factory create(Provider<ApiService> apiProvider,
      Provider<OkHttpClient> transferClientProvider) {
    return new FileRepositoryImpl_Factory(apiProvider, transferClientProvider);
  }

  public static FileRepositoryImpl newInstance(ApiService api, OkHttpClient transferClient) {
    return new FileRepositoryImpl(api, transferClient);
  }
}
