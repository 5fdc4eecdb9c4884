/*
 * Builds SettingsHolder instances from a settings store. get() reads the store provider on each
 * call and passes the value to newInstance, which calls the constructor, so every get() yields a
 * new SettingsHolder. create is the public entry point because the constructor is private.
 */
package com.beltatix.thirdparty123pan.ui.screens.main;

import com.beltatix.thirdparty123pan.data.prefs.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SettingsHolder_Factory implements Factory<SettingsHolder> {
  private final Provider<SettingsStore> settingsStoreProvider;

  private SettingsHolder_Factory(Provider<SettingsStore> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public SettingsHolder get() {
    return newInstance(settingsStoreProvider.get());
  }

  public static SettingsHolder_Factory create(Provider<SettingsStore> settingsStoreProvider) {
    return new SettingsHolder_Factory(settingsStoreProvider);
  }

  public static SettingsHolder newInstance(SettingsStore settingsStore) {
    return new SettingsHolder(settingsStore);
  }
}
