/*
 * A job that also accepts one value of type T before it runs.
 */
package com.fensanix.agentapp.app.util.jobqueue;

public interface InjectJob<T> extends Job {
    void inject(T t);
}
