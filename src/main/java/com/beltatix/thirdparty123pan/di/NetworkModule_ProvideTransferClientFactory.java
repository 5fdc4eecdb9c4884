/*
 * Provides the transfer OkHttpClient from the NetworkModule singleton. The factory needs no
 * inputs, so create() hands out one shared factory, while each get() calls the module method
 * again.
 */
package com.beltatix.thirdparty123pan.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideTransferClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return provideTransferClient();
  }

  public static NetworkModule_ProvideTransferClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient provideTransferClient() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTransferClient());
  }

  /**
   * The holder class defers building the shared factory until create() first reads it.
   */
  private static final class InstanceHolder {
    static final NetworkModule_ProvideTransferClientFactory INSTANCE = new NetworkModule_ProvideTransferClientFactory();
  }
}
