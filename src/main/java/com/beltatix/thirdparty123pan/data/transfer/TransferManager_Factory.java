/*
 * Supplies TransferManager objects to Dagger from five dependencies: the task DAO, both transfer
 * engines, the settings store and an Android Context. One provider is kept per dependency, and
 * get() resolves all five at call time and passes them in that order to newInstance, which calls
 * the TransferManager constructor. The constructor is private, so create() is the only way to
 * build the factory.
 */
package com.beltatix.thirdparty123pan.data.transfer;

import android.content.Context;

import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao;
import com.beltatix.thirdparty123pan.data.prefs.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransferManager_Factory implements Factory<TransferManager> {
  private final Provider<TransferTaskDao> daoProvider;

  private final Provider<DownloadEngine> downloadEngineProvider;

  private final Provider<UploadEngine> uploadEngineProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  /**
   * The Context arrives through a provider like the other inputs, so which Context is passed
   * depends on the binding outside this class.
   */
  private final Provider<Context> contextProvider;

  private TransferManager_Factory(Provider<TransferTaskDao> daoProvider,
      Provider<DownloadEngine> downloadEngineProvider, Provider<UploadEngine> uploadEngineProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<Context> contextProvider) {
    this.daoProvider = daoProvider;
    this.downloadEngineProvider = downloadEngineProvider;
    this.uploadEngineProvider = uploadEngineProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransferManager get() {
    // The engine providers are resolved before the manager is constructed, so both engines exist
    // by the time TransferManager receives them.
    return newInstance(daoProvider.get(), downloadEngineProvider.get(), uploadEngineProvider.get(), settingsStoreProvider.get(), contextProvider.get());
  }

  public static TransferManager_Factory create(Provider<TransferTaskDao> daoProvider,
      Provider<DownloadEngine> downloadEngineProvider, Provider<UploadEngine> uploadEngineProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<Context> contextProvider) {
    return new TransferManager_Factory(daoProvider, downloadEngineProvider, uploadEngineProvider, settingsStoreProvider, contextProvider);
  }

  public static TransferManager newInstance(TransferTaskDao dao, DownloadEngine downloadEngine,
      UploadEngine uploadEngine, SettingsStore settingsStore, Context context) {
    return new TransferManager(dao, downloadEngine, uploadEngine, settingsStore, context);
  }
}
