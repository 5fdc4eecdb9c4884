/*
 * Holds the AlbumViewModel class name used as the KeyModule map key.
 */
package com.beltatix.thirdparty123pan.ui.screens.album;

public final class AlbumViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AlbumViewModel keepFieldType;

  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.album.AlbumViewModel";
}
