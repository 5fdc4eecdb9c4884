/*
 * Carries ProfileViewModel's qualified name as a string, mirroring the binds method's class key.
 */
package com.beltatix.thirdparty123pan.ui.screens.profile;

public final class ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ProfileViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.profile.ProfileViewModel";
}
