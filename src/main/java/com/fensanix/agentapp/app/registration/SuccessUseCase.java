/*
 * Counts down totalTime seconds as LiveData. execute posts the starting state and fixes a
 * deadline. A tick run through the pool manager every 500 ms then posts the whole seconds left,
 * and once none remain it posts a state whose first value is 1 and stops rescheduling.
 */
package com.fensanix.agentapp.app.registration;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.util.FakeInjector;

import java.util.concurrent.TimeUnit;

class SuccessUseCase extends LiveData<SuccessState> {
    int totalTime = 5;

    IPoolManager manager;

    public SuccessUseCase(FakeInjector component) {
        manager = component.getComponent(IPoolManager.class);
    }

    public void execute() {
        final long initTime = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(totalTime);
        postValue(new SuccessState(0, totalTime));
        scheduleTime(initTime);
    }

    private void scheduleTime(long initTime) {
        manager.schedule(() -> {
            // Truncates toward zero, so 700 ms left gives 0 and ends the countdown.
            long leftTimeSeconds = TimeUnit.MILLISECONDS.toSeconds(initTime - System.currentTimeMillis());
            if (leftTimeSeconds > 0) {
                postValue(new SuccessState(0, (int) leftTimeSeconds));
                scheduleTime(initTime);
            } else {
                postValue(new SuccessState(1, (int) leftTimeSeconds));
            }
        }, 500, TimeUnit.MILLISECONDS);
    }
}
