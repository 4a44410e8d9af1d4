/*
 * Runs tasks on three fixed executors and the main thread: a network pool, a general pool and a
 * single-thread scheduler for delays. Every submitted task is wrapped so an exception is logged
 * and swallowed and the result is null; the returned futures are discarded. executeMainThread runs
 * inline on the main thread and posts through a Handler from any other.
 */
package com.fensanix.agentapp.app.provider;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PoolManager implements IPoolManager {
    /**
     * Fixed sizes: at most 3 network and 10 general tasks run at once, and extra ones wait in each
     * pool's unbounded queue.
     */
    private final ExecutorService networkPool = Executors.newFixedThreadPool(3);
    private final ExecutorService mainPool = Executors.newFixedThreadPool(10);
    /**
     * One thread runs every delayed task, so a slow one holds back the others that are due.
     */
    private final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    @Override
    public void executeNetwork(PoolAction action) {
        // The Future from submit is dropped, so the wrapper's logging is the only trace of a
        // failure.
        networkPool.submit(new PoolActionWrapper(action));
    }

    @Override
    public void executeNetwork(Callable callable) {
        networkPool.submit(new CallableWrapper(callable));
    }

    @Override
    public void execute(PoolAction action) {
        mainPool.submit(new PoolActionWrapper(action));
    }

    @Override
    public void execute(Callable callable) {
        mainPool.submit(new CallableWrapper(callable));
    }

    @Override
    public void schedule(Callable callable, int time, TimeUnit timeUnit) {
        scheduledExecutorService.schedule(new CallableWrapper(callable), time, timeUnit);
    }

    @Override
    public void schedule(PoolAction action, int time, TimeUnit timeUnit) {
        scheduledExecutorService.schedule(new PoolActionWrapper(action), time, timeUnit);
    }

    /**
     * Same pool as getMainExecutors, exposed through the narrower Executor type.
     */
    @Override
    public Executor getExecutor() {
        return mainPool;
    }

    @Override
    public ExecutorService getMainExecutors() {
        return mainPool;
    }

    @Override
    public Executor createSingleExecutor() {
        // Each call creates a new executor this class does not keep; its shutdown is left to the
        // caller.
        return Executors.newSingleThreadExecutor();
    }

    @Override
    public void executeMainThread(PoolAction poolAction) {
        // Inline on the main thread, so the action finishes before this returns; from a worker,
        // such as the scheduler thread, it is queued and runs later.
        if(Looper.getMainLooper().getThread() == Thread.currentThread()) {
            poolAction.execute();
        } else {
            mainThread.post(poolAction::execute);
        }
    }


    /**
     * Only Exception is caught; an Error ends up in the discarded Future.
     */
    private static class PoolActionWrapper implements Callable {
        private PoolAction action;
        public PoolActionWrapper(PoolAction action) {
            this.action = action;
        }

        @Override
        public Object call() throws Exception {
            try {
                action.execute();
            } catch (Exception e) {
                Timber.e(e, "error calling pool action");
            }
            return null;
        }

    }
    private static class CallableWrapper implements Callable {
        private Callable callable;
        public CallableWrapper(Callable callable) {
            this.callable = callable;
        }

        @Override
        public Object call() throws Exception {
            try {
                callable.call();
            } catch (Exception e) {
                Timber.e(e, "error calling callable");
            }
            return null;
        }


    }
}
