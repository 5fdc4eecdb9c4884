/*
 * Builds HomeViewModel instances from a file repository and a transfer repository. The factory
 * holds one provider per dependency. Its get() pulls a value from each provider and passes both to
 * newInstance, which calls the view model's constructor. Callers obtain a factory through create
 * because the constructor is private.
 */
package com.beltatix.thirdparty123pan.ui.screens.home;

import com.beltatix.thirdparty123pan.domain.repository.FileRepository;
import com.beltatix.thirdparty123pan.domain.repository.TransferRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<TransferRepository> transferRepositoryProvider;

  private HomeViewModel_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.transferRepositoryProvider = transferRepositoryProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are read on every call, and newInstance always uses new, so each get()
    // returns a fresh HomeViewModel.
    return newInstance(fileRepositoryProvider.get(), transferRepositoryProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<FileRepository> fileRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider) {
    return new HomeViewModel_Factory(fileRepositoryProvider, transferRepositoryProvider);
  }

  public static HomeViewModel newInstance(FileRepository fileRepository,
      TransferRepository transferRepository) {
    return new HomeViewModel(fileRepository, transferRepository);
  }
}
