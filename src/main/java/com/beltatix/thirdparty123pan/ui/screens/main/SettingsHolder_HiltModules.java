/*
 * Registers SettingsHolder in Hilt's view model map. BindsModule binds SettingsHolder's class key
 * to its ViewModel, and KeyModule puts the same key into the key set.
 */
package com.beltatix.thirdparty123pan.ui.screens.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SettingsHolder_HiltModules {
  private SettingsHolder_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingsHolder.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SettingsHolder vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; the entry exists only to list the key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SettingsHolder.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
