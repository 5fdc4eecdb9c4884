/*
 * Supplies ShareListViewModel's key-set flag through Dagger's Factory interface. Every call is
 * passed on to KeyModule.provide(). The factory holds no state, so create() hands out one shared
 * instance.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

import dagger.internal.Factory;

public final class ShareListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive from provide() into the Boolean that Factory<Boolean> requires.
    return provide();
  }

  public static ShareListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is only initialized on first access, so the single instance is built then,
    // under the JVM's class-initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ShareListViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ShareListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ShareListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
