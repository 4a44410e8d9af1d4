package com.fensanix.agentapp.app._arch;

import androidx.annotation.Nullable;

public class Either<L, R> {

  public interface EitherFunc<L, R> {

    void onLeft(L l);

    void onRight(R r);
  }

  L leftValue;

  R rightValue;

  /**
   * Package-private, so only subclasses in this package create instances.
   */
  Either(@Nullable L leftValue, @Nullable R rightValue) {
    this.leftValue = leftValue;
    this.rightValue = rightValue;
  }

  public L getLeftValue() {
    return leftValue;
  }

  public R getRightValue() {
    return rightValue;
  }

  /**
   * Checks the runtime subclass, not whether leftValue is null.
   */
  public boolean isLeft() {
    return Left.class.isInstance(this);
  }

  public boolean isRight() {
    return Right.class.isInstance(this);
  }

  /**
   * Passes the left value to {@code onLeft} if this is a Left,
   * otherwise passes the right value to {@code onRight}.
   * The values are unchanged.
   *
   * @param eitherFunc callbacks for the left and the right value
   */
  public void either(EitherFunc<L, R> eitherFunc) {
    // Anything that is not a Left, including a bare Either, goes to onRight.
    if (isLeft()) {
      eitherFunc.onLeft(leftValue);
    } else {
      eitherFunc.onRight(rightValue);
    }
  }
}
