/*
 * Implements the worker's assisted factory by passing the context and parameters to
 * TransferResumeWorker_Factory.get. createFactoryProvider wraps one instance in an
 * InstanceFactory, so every lookup through that provider yields the same factory object.
 */
package com.beltatix.thirdparty123pan.data.transfer;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TransferResumeWorker_Factory_Impl implements TransferResumeWorker.Factory {
  private final TransferResumeWorker_Factory delegateFactory;

  TransferResumeWorker_Factory_Impl(TransferResumeWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TransferResumeWorker create(Context appContext, WorkerParameters params) {
    return delegateFactory.get(appContext, params);
  }

  public static Provider<TransferResumeWorker.Factory> createFactoryProvider(
      TransferResumeWorker_Factory delegateFactory) {
    return InstanceFactory.create(new TransferResumeWorker_Factory_Impl(delegateFactory));
  }
}
