/*
 * Gives SettingsStoreHolder's qualified name as a string, matching the provide method's lazy class
 * key.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

public final class SettingsStoreHolder_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsStoreHolder keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.profile.SettingsStoreHolder";
}
