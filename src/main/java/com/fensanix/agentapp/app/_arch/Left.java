package com.fensanix.agentapp.app._arch;

import androidx.annotation.Nullable;

/**
 * The right value is always null here.
 */
public class Left<L, R> extends Either<L, R> {

  public Left(@Nullable L leftValue) {
    super(leftValue, null);
  }
}
