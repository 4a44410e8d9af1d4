/*
 * Looks up components and lazily provided use cases by class from the application singleton, so
 * callers can request both through one object.
 */
package com.fensanix.agentapp.app.util;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.util.modeless.IUseCase;

public class FakeInjector {

    public <T> T getComponent(Class<T> tClass) {
        return JivoApplication.get().getProvider(tClass);
    }

    public <T extends IUseCase> T getUseCase(Class<T> tClass) {
        return JivoApplication.get().getLazyUseCase(tClass);
    }

}
