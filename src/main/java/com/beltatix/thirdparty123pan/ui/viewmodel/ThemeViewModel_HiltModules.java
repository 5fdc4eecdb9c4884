/*
 * Declares two Dagger modules that register ThemeViewModel with Hilt. The abstract BindsModule
 * maps the class key to the injected instance as a ViewModel, and KeyModule maps the same class
 * key to true in the key set.
 */
package com.beltatix.thirdparty123pan.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ThemeViewModel_HiltModules {
  private ThemeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger aliases the ThemeViewModel binding to ViewModel inside the map instead of calling a
     * method body.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ThemeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ThemeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ThemeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is constant, since the map entry exists to mark ThemeViewModel's class key.
      return true;
    }
  }
}
