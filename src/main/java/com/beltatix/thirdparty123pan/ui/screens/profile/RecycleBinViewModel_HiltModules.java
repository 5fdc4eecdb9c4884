/*
 * Registers RecycleBinViewModel in Hilt's view model map. BindsModule binds its class key to the
 * ViewModel, and KeyModule adds the same key to the key set, so both entries share one key.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RecycleBinViewModel_HiltModules {
  private RecycleBinViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RecycleBinViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RecycleBinViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the entry serves only to list the key.
     */
    @Provides
    @IntoMap
    @LazyClassKey(RecycleBinViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
