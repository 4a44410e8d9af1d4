/*
 * Abstracts where work runs: a general pool, a network pool, delayed scheduling, new single-thread
 * executors and the main thread; PoolManager below implements it.
 */
package com.fensanix.agentapp.app.provider;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public interface IPoolManager {
    /**
     * A task with no result and no checked exception, accepted wherever a Callable is.
     */
    interface PoolAction {
        void execute();
    }

    void execute(PoolAction action);
    void execute(Callable callable);
    void executeNetwork(Callable callable);
    void schedule(Callable callable, int time, TimeUnit timeUnit);
    void schedule(PoolAction action, int time, TimeUnit timeUnit);
    void executeNetwork(PoolAction action);
    Executor getExecutor();
    ExecutorService getMainExecutors();
    Executor createSingleExecutor();
    void executeMainThread(PoolAction poolAction);
}
