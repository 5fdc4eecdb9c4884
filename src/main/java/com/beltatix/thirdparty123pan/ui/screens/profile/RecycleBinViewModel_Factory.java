/*
 * Builds RecycleBinViewModel instances from a file repository. get() asks the provider for a
 * repository on each call and passes it to newInstance, which runs the constructor. Because the
 * constructor is private, create is the only way to make a factory.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

import com.beltatix.thirdparty123pan.domain.repository.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RecycleBinViewModel_Factory implements Factory<RecycleBinViewModel> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private RecycleBinViewModel_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public RecycleBinViewModel get() {
    // A new view model is constructed on every call; nothing is cached here.
    return newInstance(fileRepositoryProvider.get());
  }

  public static RecycleBinViewModel_Factory create(
      Provider<FileRepository> fileRepositoryProvider) {
    return new RecycleBinViewModel_Factory(fileRepositoryProvider);
  }

  public static RecycleBinViewModel newInstance(FileRepository fileRepository) {
    return new RecycleBinViewModel(fileRepository);
  }
}
