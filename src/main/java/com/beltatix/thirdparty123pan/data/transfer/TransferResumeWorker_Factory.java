/*
 * Builds TransferResumeWorker objects for androidx.work. The TransferManager comes from a stored
 * provider, while the Context and WorkerParameters are supplied by the caller at each get().
 * Because get() needs those two runtime arguments, this class does not implement Factory.
 */
package com.beltatix.thirdparty123pan.data.transfer;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.Provider;

public final class TransferResumeWorker_Factory {
  private final Provider<TransferManager> transferManagerProvider;

  private TransferResumeWorker_Factory(Provider<TransferManager> transferManagerProvider) {
    this.transferManagerProvider = transferManagerProvider;
  }

  /**
   * Only the manager is resolved here; the two caller values pass straight through.
   */
  public TransferResumeWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, transferManagerProvider.get());
  }

  public static TransferResumeWorker_Factory create(
      Provider<TransferManager> transferManagerProvider) {
    return new TransferResumeWorker_Factory(transferManagerProvider);
  }

  public static TransferResumeWorker newInstance(Context appContext, WorkerParameters params,
      TransferManager transferManager) {
    return new TransferResumeWorker(appContext, params, transferManager);
  }
}
