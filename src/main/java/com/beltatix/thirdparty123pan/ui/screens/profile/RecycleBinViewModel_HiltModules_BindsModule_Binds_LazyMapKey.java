/*
 * Holds RecycleBinViewModel's qualified name as a string, matching the binds method's lazy class
 * key.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

public final class RecycleBinViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static RecycleBinViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.profile.RecycleBinViewModel";
}
