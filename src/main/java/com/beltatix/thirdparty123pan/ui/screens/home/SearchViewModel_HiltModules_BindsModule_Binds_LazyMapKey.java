/*
 * Stores SearchViewModel's qualified name as text, the string form of the binds method's class
 * key.
 */
package com.beltatix.thirdparty123pan.ui.screens.home;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.home.SearchViewModel";
}
