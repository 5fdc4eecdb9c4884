/*
 * Supplies RecycleBinViewModel's key-set entry as a Factory of Boolean. get() boxes the result of
 * provide(), which forwards to KeyModule.provide and therefore always yields true.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

import dagger.internal.Factory;

public final class RecycleBinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecycleBinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecycleBinViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Class initialization of this holder creates the one shared instance lazily when create is
   * first called.
   */
  private static final class InstanceHolder {
    static final RecycleBinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecycleBinViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
