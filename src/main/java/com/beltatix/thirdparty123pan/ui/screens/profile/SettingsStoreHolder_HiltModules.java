/*
 * Registers SettingsStoreHolder in Hilt's view model map. BindsModule binds SettingsStoreHolder's
 * class key to the ViewModel, and KeyModule puts that same key into the key set.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsStoreHolder_HiltModules {
  private SettingsStoreHolder_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingsStoreHolder.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SettingsStoreHolder vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true only signals that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SettingsStoreHolder.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
