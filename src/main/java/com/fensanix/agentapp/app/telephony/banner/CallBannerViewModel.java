/*
 * Keeps the current step of the call banner flow in one LiveData that the activity observes.
 * inject seeds the initial step only when no state exists yet, and the step methods post new
 * states to move forward, go back or terminate.
 */
package com.fensanix.agentapp.app.telephony.banner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.util.FakeInjector;

public class CallBannerViewModel extends ViewModel {

    MutableLiveData<ViewState> windowState = new MutableLiveData<>();

    public void inject(FakeInjector injector) {
        if (windowState.getValue() == null)
            windowState.setValue(new ViewState(ViewState.VIEW_INITIAL));
    }

    public void onShowInitialStep() {
        // postValue delivers on the main thread later, so observers do not see the change during
        // this call.
        windowState.postValue(new ViewState(ViewState.VIEW_INITIAL));
    }

    public void onShowEndStep() {
        windowState.postValue(new ViewState(ViewState.VIEW_END));
    }

    public void onClose() {
        windowState.postValue(new ViewState(ViewState.VIEW_TERMINATE));
    }

    public MutableLiveData<ViewState> getViewState() {
        return windowState;
    }

    public static class ViewState {
        public static final int VIEW_INITIAL = 0;
        public static final int VIEW_END = 1;
        public static final int VIEW_TERMINATE = 2;
        private int state;

        public ViewState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
