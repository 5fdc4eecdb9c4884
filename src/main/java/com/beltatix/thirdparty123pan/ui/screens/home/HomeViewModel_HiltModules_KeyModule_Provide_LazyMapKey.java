/*
 * Holds HomeViewModel's qualified name as a string, matching the class key on the provide method.
 */
package com.beltatix.thirdparty123pan.ui.screens.home;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static HomeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.home.HomeViewModel";
}
