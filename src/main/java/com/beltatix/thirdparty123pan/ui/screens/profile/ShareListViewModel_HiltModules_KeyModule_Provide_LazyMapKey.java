package com.beltatix.thirdparty123pan.ui.screens.profile;

public final class ShareListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This typed field ties the key string below to the actual class.
   */
  static ShareListViewModel keepFieldType;

  /**
   * The fully qualified class name that will provide the LazyClassKey.
   */
  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.profile.ShareListViewModel";
}
