/*
 * A unit of work whose provider and completion listener are set before execute; isCompleted lets
 * callers skip work that is already done.
 */
package com.fensanix.agentapp.app.util.jobqueue;

public interface Job {
    void execute();

    void setCompleteListener(JobCompleteListener listener);

    void setInjectionProvider(InjectionProvider injectionProvider);

    Job construct(InjectionProvider injectionProvider);

    void terminate();

    boolean isCompleted();
}
