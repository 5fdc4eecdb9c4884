/*
 * Holds the AlbumViewModel class name used as the BindsModule map key.
 */
package com.beltatix.thirdparty123pan.ui.screens.album;

public final class AlbumViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AlbumViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.album.AlbumViewModel";
}
