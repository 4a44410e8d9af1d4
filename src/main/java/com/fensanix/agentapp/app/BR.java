/*
 * Constant integer ids for binding variables, numbered from zero.
 */
package com.fensanix.agentapp.app;

public class BR {
  public static final int _all = 0;

  public static final int fragment = 1;

  public static final int view = 2;

  public static final int viewModel = 3;
}
