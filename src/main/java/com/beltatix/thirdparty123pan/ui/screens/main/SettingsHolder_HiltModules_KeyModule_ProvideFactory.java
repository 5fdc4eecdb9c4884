/*
 * Supplies the key-set entry for SettingsHolder as a Factory of Boolean. get() boxes the result of
 * provide(), which forwards to KeyModule.provide and so is always true.
 */
package com.beltatix.thirdparty123pan.ui.screens.main;

import dagger.internal.Factory;

public final class SettingsHolder_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SettingsHolder_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SettingsHolder_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder is initialized on first use, so the single shared instance is only created
   * when create first runs.
   */
  private static final class InstanceHolder {
    static final SettingsHolder_HiltModules_KeyModule_ProvideFactory INSTANCE = new SettingsHolder_HiltModules_KeyModule_ProvideFactory();
  }
}
