/*
 * Exposes the current call as CallViewModel.ICallView LiveData. init builds a GetCallStateUseCase
 * from the injector and runs it synchronously; on success it attaches the returned call-state
 * LiveData as a source of the mediator. Each emitted state becomes a SimpleCallView, or the
 * NO_CALL constant when the state is null. Until init succeeds, getCallViewState returns LiveData
 * that never emits.
 */
package com.fensanix.agentapp.app.main;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.telephony.call.CallViewModel;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.IAvatarResolver;

public class CallViewModelNew extends ViewModel {
    /**
     * MediatorLiveData observes its sources only while it has active observers, so call states are
     * converted only while the view is observing.
     */
    MediatorLiveData<CallViewModel.ICallView> callStateLiveData = new MediatorLiveData<>();
    GetCallStateUseCase callStateUseCase;

    public void init(FakeInjector injector) {
        // The null guard means a repeated init on the same ViewModel, for example after a
        // configuration change, neither builds a second use case nor adds a duplicate source.
        if (callStateUseCase == null) {
            callStateUseCase = new GetCallStateUseCase(
                    injector.getComponent(IPoolManager.class),
                    injector.getComponent(ITelephonyProvider.class)
            );
            callStateUseCase.performSync(null).either(new Either.EitherFunc<Failure, LiveData<ICallState>>() {
                @Override
                public void onRight(LiveData<ICallState> callStateData) {
                    callStateLiveData.addSource(
                            callStateData,
                            (callState) -> onCallStateChanged(callState)
                    );
                }

                @Override
                public void onLeft(Failure leftOrLoading) {
                    //ignore
                }
            });
        }
    }

    private void onCallStateChanged(ICallState callState) {
        // postValue hands the value to the main thread; if several states arrive before it runs,
        // only the last is delivered.
        callStateLiveData.postValue(
                callState == null
                        ? SimpleCallView.NO_CALL
                        : new SimpleCallView(
                        callState.getStatus(),
                        callState.getStartTime(),
                        callState.getEndTime(),
                        callState.getChatId()
                )
        );
    }

    public LiveData<CallViewModel.ICallView> getCallViewState() {
        return callStateLiveData;
    }

    /**
     * Carries only status, start and end times and chat id. Every other ICallView getter returns
     * null or false, and setReason ignores its argument. clientId is never assigned, so
     * getClientId returns 0.
     */
    public static class SimpleCallView implements CallViewModel.ICallView {
        /**
         * Shared placeholder for the absence of a call: null status, zero times and chat id 0.
         */
        public static SimpleCallView NO_CALL = new SimpleCallView(null, 0L, 0L, 0);
        private final String status;
        private final long startTime;
        private final long endTime;
        private final int chatId;
        private int clientId;

        public SimpleCallView(String status, long startTime, long endTime, int chatId) {
            this.status = status;
            this.startTime = startTime;
            this.endTime = endTime;
            this.chatId = chatId;
        }

        @Override
        public boolean isAccepted() {
            return false;
        }

        @Override
        public IAvatarResolver getAvatarResolver() {
            return null;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public ICallState getCallState() {
            return null;
        }

        @Override
        public void setReason(String reason) {

        }

        @Override
        public boolean isTransferEnabled() {
            return false;
        }

        @Override
        public String getChannelType() {
            return null;
        }

        @Override
        public String getChannelName() {
            return null;
        }

        @Override
        public String getPhone() {
            return null;
        }

        @Override
        public String getReason() {
            return null;
        }

        @Override
        public String getType() {
            return null;
        }

        @Override
        public String getCallId() {
            return null;
        }

        @Override
        public String getCountryCode() {
            return null;
        }

        @Override
        public String getCity() {
            return null;
        }

        @Override
        public long getEndTime() {
            return endTime;
        }

        @Override
        public int getClientId() {
            return clientId;
        }

        @Override
        public long getStartTime() {
            return startTime;
        }

        @Override
        public int getChatId() {
            return chatId;
        }

        @Override
        public String getStatus() {
            return status;
        }
    }
}
