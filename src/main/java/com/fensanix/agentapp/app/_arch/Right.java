/*
 * Either that holds only a right value; its left value is always null.
 */
package com.fensanix.agentapp.app._arch;

import androidx.annotation.Nullable;

public class Right<T, R> extends Either<T, R> {

  public Right(@Nullable R rightValue) {
    super(null, rightValue);
  }
}
