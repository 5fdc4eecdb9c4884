/*
 * Supplies UploadEngine objects to Dagger. Providers for the API service, the transfer
 * OkHttpClient and the task DAO are stored by create(), and get() resolves all three on every call
 * and passes them in that order to newInstance, which calls the UploadEngine constructor.
 */
package com.beltatix.thirdparty123pan.data.transfer;

import com.beltatix.thirdparty123pan.data.api.ApiService;
import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class UploadEngine_Factory implements Factory<UploadEngine> {
  private final Provider<ApiService> apiProvider;

  private final Provider<OkHttpClient> transferClientProvider;

  private final Provider<TransferTaskDao> daoProvider;

  private UploadEngine_Factory(Provider<ApiService> apiProvider,
      Provider<OkHttpClient> transferClientProvider, Provider<TransferTaskDao> daoProvider) {
    this.apiProvider = apiProvider;
    this.transferClientProvider = transferClientProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public UploadEngine get() {
    // No caching: two get() calls give two engines, though they may share one client or DAO if
    // those providers return the same instance.
    return newInstance(apiProvider.get(), transferClientProvider.get(), daoProvider.get());
  }

  public static UploadEngine_Factory create(Provider<ApiService> apiProvider,
      Provider<OkHttpClient> transferClientProvider, Provider<TransferTaskDao> daoProvider) {
    return new UploadEngine_Factory(apiProvider, transferClientProvider, daoProvider);
  }

  public static UploadEngine newInstance(ApiService api, OkHttpClient transferClient,
      TransferTaskDao dao) {
    return new UploadEngine(api, transferClient, dao);
  }
}
