/*
 * Builds AlbumViewModel objects from a file repository and a transfer repository. Both providers
 * are kept from create() and read only when get() runs, so each get() yields a new view model
 * holding whatever repositories the providers return at that moment. newInstance is the direct
 * constructor call, usable without providers.
 */
package com.beltatix.thirdparty123pan.ui.screens.album;

import com.beltatix.thirdparty123pan.domain.repository.FileRepository;
import com.beltatix.thirdparty123pan.domain.repository.TransferRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlbumViewModel_Factory implements Factory<AlbumViewModel> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private final Provider<TransferRepository> transferRepositoryProvider;

  private AlbumViewModel_Factory(Provider<FileRepository> fileRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
    this.transferRepositoryProvider = transferRepositoryProvider;
  }

  @Override
  public AlbumViewModel get() {
    return newInstance(fileRepositoryProvider.get(), transferRepositoryProvider.get());
  }

  public static AlbumViewModel_Factory create(Provider<FileRepository> fileRepositoryProvider,
      Provider<TransferRepository> transferRepositoryProvider) {
    return new AlbumViewModel_Factory(fileRepositoryProvider, transferRepositoryProvider);
  }

  /**
   * Argument order matches the AlbumViewModel constructor: file repository first, then transfer
   * repository.
   */
  public static AlbumViewModel newInstance(FileRepository fileRepository,
      TransferRepository transferRepository) {
    return new AlbumViewModel(fileRepository, transferRepository);
  }
}
