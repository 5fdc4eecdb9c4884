/*
 * Builds TransferViewModel instances for Dagger. create() wraps a TransferRepository provider, and
 * each get() asks that provider for a repository and passes it to newInstance(), which calls the
 * constructor. The provider decides whether repositories are shared or new per call.
 */
package com.beltatix.thirdparty123pan.ui.screens.transfer;

import com.beltatix.thirdparty123pan.domain.repository.TransferRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransferViewModel_Factory implements Factory<TransferViewModel> {
  private final Provider<TransferRepository> transferRepositoryProvider;

  /**
   * Private, so instances come only through create().
   */
  private TransferViewModel_Factory(Provider<TransferRepository> transferRepositoryProvider) {
    this.transferRepositoryProvider = transferRepositoryProvider;
  }

  @Override
  public TransferViewModel get() {
    // The repository is resolved at call time, not at construction, so each get() yields a new
    // view model.
    return newInstance(transferRepositoryProvider.get());
  }

  public static TransferViewModel_Factory create(
      Provider<TransferRepository> transferRepositoryProvider) {
    return new TransferViewModel_Factory(transferRepositoryProvider);
  }

  public static TransferViewModel newInstance(TransferRepository transferRepository) {
    return new TransferViewModel(transferRepository);
  }
}
