/*
 * Fixed integer ids for the binding names _all, fragment, view and viewModel.
 */
package com.fensanix.mobile.sdk.firebase;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int view = 2;

  public static final int viewModel = 3;
}
