/*
 * Records SettingsHolder's qualified name as a string for the provide method's lazy class key.
 */
package com.beltatix.thirdparty123pan.ui.screens.main;

public final class SettingsHolder_HiltModules_KeyModule_Provide_LazyMapKey {
  static SettingsHolder keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.main.SettingsHolder";
}
