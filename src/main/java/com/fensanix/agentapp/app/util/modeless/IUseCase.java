/*
 * A unit of work set up once through an injector, then run with a model, which delivers its result
 * to an observer.
 */
package com.fensanix.agentapp.app.util.modeless;

import androidx.lifecycle.Observer;

import com.fensanix.agentapp.app.util.FakeInjector;

public interface IUseCase<Model, Response> {

    void init(FakeInjector injector);

    void execute(Model model, Observer<Response> resultReceiver);
}
