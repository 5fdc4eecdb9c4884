package com.beltatix.thirdparty123pan.ui.screens.transfer;

public final class TransferViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This typed field ties the key string below to the actual class.
   */
  static TransferViewModel keepFieldType;

  /**
   * The fully qualified class name that will provide the LazyClassKey.
   */
  public static String lazyClassKeyName = "com.beltatix.thirdparty123pan.ui.screens.transfer.TransferViewModel";
}
