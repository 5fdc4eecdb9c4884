/*
 * Builds SettingsStoreHolder instances from a settings store. get() reads the store provider each
 * time and hands the value to newInstance, which calls the constructor, so every call returns a
 * new holder. Because the constructor is private, callers use create.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

import com.beltatix.thirdparty123pan.data.prefs.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsStoreHolder_Factory implements Factory<SettingsStoreHolder> {
  private final Provider<SettingsStore> settingsStoreProvider;

  private SettingsStoreHolder_Factory(Provider<SettingsStore> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public SettingsStoreHolder get() {
    return newInstance(settingsStoreProvider.get());
  }

  public static SettingsStoreHolder_Factory create(Provider<SettingsStore> settingsStoreProvider) {
    return new SettingsStoreHolder_Factory(settingsStoreProvider);
  }

  public static SettingsStoreHolder newInstance(SettingsStore settingsStore) {
    return new SettingsStoreHolder(settingsStore);
  }
}
