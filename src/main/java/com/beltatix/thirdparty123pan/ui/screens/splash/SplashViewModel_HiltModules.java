/*
 * Registers SplashViewModel with Hilt's ViewModel maps through two Dagger modules. BindsModule
 * puts the injected instance into the @HiltViewModelMap map, and KeyModule adds a true entry to
 * the key set. Both entries are keyed by the class via @LazyClassKey.
 */
package com.beltatix.thirdparty123pan.ui.screens.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SplashViewModel_HiltModules {
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The entry's value is fixed at true, and its map key marks the class as present.
      return true;
    }
  }
}
