package com.beltatix.thirdparty123pan.ui.viewmodel;

public final class ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This typed field ties the key string below to the actual class.
   */
  static ThemeViewModel keepFieldType;

  /**
   * The fully qualified class name that will provide the LazyClassKey.
   */
  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.viewmodel.ThemeViewModel";
}
