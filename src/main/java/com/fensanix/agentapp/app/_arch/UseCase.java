/*
 * Base for units of work whose run returns a Failure or a result wrapped in an Either. performSync
 * calls run on the caller's thread. performAsync attaches the observer forever to a new LiveData,
 * then runs the work through the pool manager and posts the outcome. In both paths, an exception
 * from run becomes a Left holding an ExceptionFailure.
 */
package com.fensanix.agentapp.app._arch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.provider.IPoolManager;

public abstract class UseCase<P, R> {

  private IPoolManager manager;

  public UseCase(@NonNull IPoolManager manager) {
    this.manager = manager;
  }

  /**
   * Override this to implement your desired business logic
   */
  protected abstract Either<Failure, R> run(P params);

  private void invoke(P params, MutableLiveData<Either<Failure, R>> data,
      Observer<Either<Failure, R>> observer) {
    manager.execute(() -> {
      Either<Failure, R> result;
      try {
        result = run(params);
      } catch (Exception e) {
        result = new Left<>(new ExceptionFailure(e));
      }
      data.postValue(result);
      // observeForever keeps the observer until it is removed, so the observer is detached on the
      // main thread once the single result has been posted.
      manager.executeMainThread(() -> data.removeObserver(observer));
    });
  }

  public LiveData<Either<Failure, R>> performAsync(@Nullable P params,
      @NonNull Observer<Either<Failure, R>> observer) {
    MutableLiveData<Either<Failure, R>> liveData = new MutableLiveData<>();
    liveData.observeForever(observer);
    invoke(params, liveData, observer);
    return liveData;
  }

  public Either<Failure, R> performSync(@Nullable P params) {
    Either<Failure, R> result;
    try {
      result = run(params);
    } catch (Exception e) {
      result = new Left<>(new ExceptionFailure(e));
    }
    return result;
  }
}
