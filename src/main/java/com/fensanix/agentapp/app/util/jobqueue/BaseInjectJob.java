/*
 * Base for a single job that takes one injected value. It keeps the listener, the provider and the
 * injected value in protected fields for subclasses, and it leaves execution, the completion check
 * and construction to them.
 */
package com.fensanix.agentapp.app.util.jobqueue;

public abstract class BaseInjectJob<T> implements InjectJob<T> {

    protected T inject;
    protected InjectionProvider injectionProvider;
    protected JobCompleteListener listener;

    @Override
    public void setCompleteListener(JobCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void setInjectionProvider(InjectionProvider injectionProvider) {
        this.injectionProvider = injectionProvider;
    }

    @Override
    public void inject(T inject) {
        this.inject = inject;
    }

    @Override
    public abstract void execute();

    @Override
    public abstract boolean isCompleted();

    @Override
    public abstract Job construct(InjectionProvider injectionProvider);
}
