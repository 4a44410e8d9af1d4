/*
 * LiveData observer that unpacks an Either result. A Left goes to onFailure, and any other Either
 * goes to onResult.
 */
package com.fensanix.agentapp.app._arch;

import androidx.lifecycle.Observer;

public abstract class EitherObserver<R> implements Observer<Either<Failure, R>> {

  @Override
  public void onChanged(Either<Failure, R> data) {
    // Null updates are ignored, so neither callback runs.
    if (data == null) {
      return;
    }
    data.either(new Either.EitherFunc<Failure, R>() {

      @Override
      public void onLeft(Failure failure) {
        EitherObserver.this.onFailure(failure);
      }

      @Override
      public void onRight(R result) {
        EitherObserver.this.onResult(result);
      }
    });
  }

  public abstract void onFailure(Failure failure);

  public abstract void onResult(R result);
}
