package com.beltatix.thirdparty123pan.ui.screens.splash;

public final class SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This typed field ties the key string below to the actual class.
   */
  static SplashViewModel keepFieldType;

  /**
   * The fully qualified class name that will provide the LazyClassKey.
   */
  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.splash.SplashViewModel";
}
