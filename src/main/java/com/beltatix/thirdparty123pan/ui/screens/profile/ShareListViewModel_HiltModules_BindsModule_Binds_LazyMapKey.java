/*
 * Holds ShareListViewModel's qualified name as a string, matching the binds method's lazy class
 * key exactly.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

public final class ShareListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ShareListViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.profile.ShareListViewModel";
}
