/*
 * Creates ThemeViewModel objects for Dagger from a SettingsStore provider. create() stores the
 * provider, and get() pulls a SettingsStore from it and hands it to newInstance(), the one place
 * that calls the constructor.
 */
package com.beltatix.thirdparty123pan.ui.viewmodel;

import com.beltatix.thirdparty123pan.data.prefs.SettingsStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ThemeViewModel_Factory implements Factory<ThemeViewModel> {
  private final Provider<SettingsStore> settingsStoreProvider;

  private ThemeViewModel_Factory(Provider<SettingsStore> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public ThemeViewModel get() {
    // A new ThemeViewModel is built per get() call, and how SettingsStore instances are reused is
    // up to the provider.
    return newInstance(settingsStoreProvider.get());
  }

  public static ThemeViewModel_Factory create(Provider<SettingsStore> settingsStoreProvider) {
    return new ThemeViewModel_Factory(settingsStoreProvider);
  }

  /**
   * Static, so callers holding a SettingsStore can build the view model without a provider.
   */
  public static ThemeViewModel newInstance(SettingsStore settingsStore) {
    return new ThemeViewModel(settingsStore);
  }
}
