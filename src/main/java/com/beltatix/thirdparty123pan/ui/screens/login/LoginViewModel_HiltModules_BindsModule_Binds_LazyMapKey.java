/*
 * Keeps LoginViewModel's qualified name as a string for the binds method's lazy class key.
 */
package com.beltatix.thirdparty123pan.ui.screens.login;

public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.login.LoginViewModel";
}
