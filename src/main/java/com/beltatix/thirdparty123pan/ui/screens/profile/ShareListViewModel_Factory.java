/*
 * Builds ShareListViewModel instances from a file repository. get() pulls a repository from the
 * provider on each call and passes it to newInstance, which runs the constructor. create wraps the
 * provider because the constructor is private.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

import com.beltatix.thirdparty123pan.domain.repository.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShareListViewModel_Factory implements Factory<ShareListViewModel> {
  private final Provider<FileRepository> fileRepositoryProvider;

  private ShareListViewModel_Factory(Provider<FileRepository> fileRepositoryProvider) {
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public ShareListViewModel get() {
    // Every call constructs a fresh view model from whatever the provider returns at that moment.
    return newInstance(fileRepositoryProvider.get());
  }

  public static ShareListViewModel_Factory create(Provider<FileRepository> fileRepositoryProvider) {
    return new ShareListViewModel_Factory(fileRepositoryProvider);
  }

  public static ShareListViewModel newInstance(FileRepository fileRepository) {
    return new ShareListViewModel(fileRepository);
  }
}
