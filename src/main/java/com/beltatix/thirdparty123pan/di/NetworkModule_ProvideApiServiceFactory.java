/*
 * Dagger factory for ApiService. get takes the SettingsStore from its provider and calls
 * NetworkModule.provideApiService through the module object. checkNotNullFromProvides throws on a
 * null result. Nothing is cached here, so each get builds a new OkHttp client and Retrofit
 * service.
 */
package com.beltatix.thirdparty123pan.di;

import com.beltatix.thirdparty123pan.data.api.ApiService;
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiService> {
  private final Provider<SettingsStore> settingsStoreProvider;

  private NetworkModule_ProvideApiServiceFactory(Provider<SettingsStore> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(settingsStoreProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider<SettingsStore> settingsStoreProvider) {
    return new NetworkModule_ProvideApiServiceFactory(settingsStoreProvider);
  }

  public static ApiService provideApiService(SettingsStore settingsStore) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(settingsStore));
  }
}
