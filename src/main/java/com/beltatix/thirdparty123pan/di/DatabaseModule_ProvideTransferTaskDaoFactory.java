/*
 * Provides the TransferTaskDao to Dagger by resolving the AppDatabase provider on each get() and
 * asking the DatabaseModule singleton for the DAO it returns for that database.
 */
package com.beltatix.thirdparty123pan.di;

import com.beltatix.thirdparty123pan.data.db.AppDatabase;
import com.beltatix.thirdparty123pan.data.db.dao.TransferTaskDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DatabaseModule_ProvideTransferTaskDaoFactory implements Factory<TransferTaskDao> {
  private final Provider<AppDatabase> dbProvider;

  private DatabaseModule_ProvideTransferTaskDaoFactory(Provider<AppDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TransferTaskDao get() {
    return provideTransferTaskDao(dbProvider.get());
  }

  public static DatabaseModule_ProvideTransferTaskDaoFactory create(
      Provider<AppDatabase> dbProvider) {
    return new DatabaseModule_ProvideTransferTaskDaoFactory(dbProvider);
  }

  public static TransferTaskDao provideTransferTaskDao(AppDatabase db) {
    // checkNotNullFromProvides throws if the module method returns null, so a null DAO fails here
    // rather than later inside a consumer.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideTransferTaskDao(db));
  }
}
