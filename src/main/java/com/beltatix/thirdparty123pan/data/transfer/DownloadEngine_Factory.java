/*
 * Supplies DownloadEngine objects to Dagger. The three providers kept by create() are read only
 * when get() runs, in constructor order: transfer client, task DAO, file repository. newInstance
 * is the plain constructor call that get() delegates to, and it can also be called directly with
 * ready objects.
 */
package com.beltatix.thirdparty123pan.data.transfer;

import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao;
import com.beltatix.thirdparty123pan.domain.repository.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class DownloadEngine_Factory implements Factory<DownloadEngine> {
  private final Provider<OkHttpClient> transferClientProvider;

  private final Provider<TransferTaskDao> daoProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  private DownloadEngine_Factory(Provider<OkHttpClient> transferClientProvider,
      Provider<TransferTaskDao> daoProvider, Provider<FileRepository> fileRepositoryProvider) {
    this.transferClientProvider = transferClientProvider;
    this.daoProvider = daoProvider;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public DownloadEngine get() {
    // Each call resolves all three providers afresh and builds a new engine, though the engine may
    // share a client, DAO or repository with others if those providers hand out one instance.
    return newInstance(transferClientProvider.get(), daoProvider.get(), fileRepositoryProvider.get());
  }

  public static DownloadEngine_Factory create(Provider<OkHttpClient> transferClientProvider,
      Provider<TransferTaskDao> daoProvider, Provider<FileRepository> fileRepositoryProvider) {
    return new DownloadEngine_Factory(transferClientProvider, daoProvider, fileRepositoryProvider);
  }

  public static DownloadEngine newInstance(OkHttpClient transferClient, TransferTaskDao dao,
      FileRepository fileRepository) {
    return new DownloadEngine(transferClient, dao, fileRepository);
  }
}
