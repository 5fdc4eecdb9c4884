/*
 * Registers ShareListViewModel in Hilt's view model map. BindsModule binds its class key to the
 * ViewModel, and KeyModule contributes the same key to the key set, so the two entries stay
 * paired.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ShareListViewModel_HiltModules {
  private ShareListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ShareListViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ShareListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; only the key's presence in the set matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ShareListViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
