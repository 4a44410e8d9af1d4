/*
 * Supplies a component instance of the requested class to jobs that need one.
 */
package com.fensanix.agentapp.app.util.jobqueue;

public interface InjectionProvider {
    <T> T getComponent(Class<T> clazz);
}
