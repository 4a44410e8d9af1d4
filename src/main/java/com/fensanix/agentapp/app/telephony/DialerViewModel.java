/*
 * Drives the dialer and call screens by wiring a telephony provider into LiveData streams, turning
 * filtered phone data into a PhoneDataView, starting outgoing phone or widget calls through use
 * cases, and deciding when the call screen closes. inject must run first, because it sets the
 * provider, the three use cases and the pool manager that the other methods dereference. init then
 * picks the starting CallingViewState from the call session. Screen changes leave through
 * callingViewStateMutableLiveData as numbered CallingViewState values, and use-case failures leave
 * through failureMutableLiveData. After a call ends, onCallEnd checks the provider's active call
 * on the pool manager after a delay, posting the terminating state once no call counts as active.
 */
package com.fensanix.agentapp.app.telephony;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app.provider.IDeviceProvider;
import com.fensanix.agentapp.app.provider.IFeaturesProvider;
import com.fensanix.agentapp.app.provider.INetworkProvider;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.IRestNetwork;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.push.NotificationController;
import com.fensanix.agentapp.app.telephony.dialer.IPhoneDataView;
import com.fensanix.agentapp.app.telephony.dialer.PhoneDataView;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.domain.IVoxDataSource;
import com.fensanix.agentapp.app.telephony.shared.domain.RoomPhoneDataSource;
import com.fensanix.agentapp.app.telephony.shared.domain.TelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.CallSessionData;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallSession;
import com.fensanix.agentapp.app.telephony.shared.entity.ICallState;
import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyState;
import com.fensanix.agentapp.app.telephony.shared.entity.ToChatPayload;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.IActivityMonitor;
import com.fensanix.agentapp.app.util.JivoDateUtils;
import com.fensanix.agentapp.app.util.JivoStringUtils;
import com.fensanix.agentapp.app.util.SingleLiveEvent;
import com.fensanix.mobile.model.repository.LicencesState;
import com.fensanix.mobile.support.log.Logs;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds one provider reference for its lifetime; every public method except the LiveData getters
 * assumes inject has already run.
 */
public class DialerViewModel extends ViewModel {
    GetTelephonyPhoneDataUseCase watchPhoneDataUseCase;
    OutgoingCallRequestUseCase outgoingCallRequestUseCase;
    OutgoingWidgetCallRequestUseCase outgoingWidgetCallRequestUseCase;

    /**
     * The source added in inject is only observed while this mediator has active observers, so
     * phone data is converted only while something watches getPhoneData.
     */
    MediatorLiveData<IPhoneDataView> phoneDataViewMediatorLiveData = new MediatorLiveData<>();

    /**
     * Re-publishes the provider's telephony state through postValue so the screen can observe it
     * via getTelephonyStateLiveData.
     */
    MediatorLiveData<ITelephonyState> telephonyStateMediatorLiveData = new MediatorLiveData<>(); //нужен тут для Subscribe
    /**
     * Null until the first inject and replaced on every inject call, even when the provider was
     * already set.
     */
    private LiveData<IFeaturesProvider.Features> miscLiveData;

    /**
     * Its only writers are init, onPhone, onChat and terminateScreen.
     */
    MutableLiveData<CallingViewState> callingViewStateMutableLiveData = new MutableLiveData<>();

    /**
     * Receives the Left value of a failed outgoing use case from init or onPhone.
     */
    MutableLiveData<Failure> failureMutableLiveData = new SingleLiveEvent<>();

    /**
     * Fetched only on the first inject; onCallEnd(int) needs it to schedule the delayed check.
     */
    private IPoolManager poolManager;


    /**
     * Null until inject; once set, later inject calls skip all setup except refreshing
     * miscLiveData.
     */
    private ITelephonyProvider telephonyProvider;

    /**
     * Created lazily on the first converted data and reused, so observers get the same mutated
     * instance each time; setSelectedPhone requires it to be non-null.
     */
    PhoneDataView phoneDataView;
    /**
     * Set by init and replaced by a successful onPhone; onCallEnd() dereferences it, so one of
     * these must run first.
     */
    private ICallSession callSessionData;

    public LiveData<ITelephonyState> getTelephonyStateLiveData() {
        return telephonyStateMediatorLiveData;
    }

    /**
     * Uses the injector's provider if it has one; only when it has none does it build a
     * TelephonyProvider, store it in the application's providers map and subscribe the data
     * provider and profile repository to it, before the use cases are created.
     */
    public void inject(FakeInjector di) {

        if (telephonyProvider == null) {

            telephonyProvider = di.getComponent(ITelephonyProvider.class);

            if (telephonyProvider == null) {
                telephonyProvider = new TelephonyProvider(
                        di.getComponent(INetworkProvider.class),
                        JivoApplication.get().getPoolManager(),
                        di.getComponent(ISessionProvider.class),
                        di.getComponent(IFeaturesProvider.class),
                        di.getComponent(IRestNetwork.class),
                        di.getComponent(IActivityMonitor.class),
                        di.getComponent(NotificationController.class),
                        new IVoxDataSource.VoxDataSource(),
                        di.getComponent(RoomPhoneDataSource.class),
                        di.getComponent(IDeviceProvider.class)
                );

                JivoApplication.get().providers.put(ITelephonyProvider.class, telephonyProvider);
                JivoApplication.get().getDataProvider().subscribeToList(telephonyProvider);
                JivoApplication.get().mProfileRepository.subscribeToTelephony();
            }

            watchPhoneDataUseCase = new GetTelephonyPhoneDataUseCase(di);
            outgoingCallRequestUseCase = new OutgoingCallRequestUseCase(di);
            outgoingWidgetCallRequestUseCase = new OutgoingWidgetCallRequestUseCase(di);

            // A Left result, which the use case returns for null data, is dropped, and the
            // previously posted view stays as it was.
            phoneDataViewMediatorLiveData.addSource(telephonyProvider.getTelephonyData(), aVoid -> {
                //перегоняем в правильное представление)
                Either<Failure, ITelephonyData> va = watchPhoneDataUseCase.performSync(aVoid);
                if (va.isRight()) {
                    convertToPhoneData(va.getRightValue());
                }

            });

            //пока он нам живет здесь, не очень то он нам и нужен
            telephonyStateMediatorLiveData.addSource(telephonyProvider.getTelephonyState(), new Observer<ITelephonyState>() {
                @Override
                public void onChanged(ITelephonyState iTelephonyState) {
                    // postValue lets this run on any thread; the value reaches observers later on
                    // the main thread.
                    telephonyStateMediatorLiveData.postValue(iTelephonyState);
                }
            });

            // Fetched only inside the first-time setup, together with the provider.
            poolManager = di.getComponent(IPoolManager.class);
        }

        // Runs on every inject call, outside the null check.
        miscLiveData = di.getComponent(IFeaturesProvider.class).getMiscLiveData();

    }

    public LiveData<IFeaturesProvider.Features> getMiscData() {
        return miscLiveData;
    }

    /**
     * Copies the filtered list into the shared view and derives the selection fields. Example:
     * with three phones and the use case choosing the second, the selected phone is that entry,
     * the index is 1 and showPhoneSelection is true; a single phone gives index 0 and false. With
     * an empty list, only the list is replaced and the previous selected phone and index stay.
     */
    private void convertToPhoneData(@NonNull ITelephonyData va) {
        if (phoneDataView == null) {
            phoneDataView = new PhoneDataView();
        }

        phoneDataView.setPhoneList(va.getPhoneList());

        if (va.getPhoneList() != null && va.getPhoneList().size() > 0) {

            IPhoneData lastSelected = va.getLastSelected();

            phoneDataView.setSelectedPhone(lastSelected);
            // indexOf finds the entry because GetTelephonyPhoneDataUseCase returns the selected
            // object taken from this same filtered list.
            phoneDataView.setSelectedPhoneListIndex(va.getPhoneList().indexOf(lastSelected));
        }

        phoneDataView.setShowPhoneSelection(va.getPhoneList() != null && va.getPhoneList().size() > 1);

        phoneDataViewMediatorLiveData.postValue(phoneDataView);
    }


    /**
     * An empty webhook URL without auto-detect is handled as an outgoing case: it posts 4 after an
     * accepted widget-call request, the failure after a rejected one, and otherwise 0. Any other
     * session gets 4 for widget calls and 1 for the rest.
     */
    public void init(ICallSession callSessionData) {
        this.callSessionData = callSessionData;

        if (JivoStringUtils.isEmpty(callSessionData.getWebhookUrl()) && !callSessionData.isAutoDetect()) {
            // значит это исходящий звонок. Можно дальше воспользоваться Диалер вью

            if (callSessionData.needToStartWidgetCall()) {
                OutgoingWidgetCallRequestUseCase.OutgoingParam param =
                        new OutgoingWidgetCallRequestUseCase.OutgoingParam(callSessionData.getUserInfo().getId(),
                                callSessionData.getWidgetId(), callSessionData.isVideo());

                // The Either comes straight from the use case; on Left no screen state is posted,
                // only the failure.
                Either<Failure, Boolean> result = outgoingWidgetCallRequestUseCase.performSync(param);

                // Дальше просто мониторим состояние телефонии
                // и если она нам ответит что попробуем позвонить клиенту,
                // то перейдем на экран ожидания ответа

                if (result.isRight()) {
                    callingViewStateMutableLiveData.postValue(new CallingViewState(4));
                } else {
                    failureMutableLiveData.postValue(result.getLeftValue());
                }

            } else {
                // setValue delivers the state at once and, as LiveData requires, must be called on
                // the main thread, which makes init main-thread only.
                callingViewStateMutableLiveData.setValue(new CallingViewState(0));

            }


        } else {
            if (callSessionData.isWidgetCall()) {
                callingViewStateMutableLiveData.setValue(new CallingViewState(4));
            } else {
                callingViewStateMutableLiveData.setValue(new CallingViewState(1));
            }
        }
    }


    public LiveData<CallingViewState> getCallViewState() {
        return callingViewStateMutableLiveData;
    }

    public ICallSession getCallSessionData() {
        return callSessionData;
    }

    /**
     * Before any phone data has arrived, phoneDataView is null, so the selected phone is null and
     * the use case fails with TelephonyNotInstalled unless an earlier check fails first.
     */
    public void onPhone(String presentationPhone, String rawPhone) {
        OutgoingCallRequestUseCase.OutgoingParam param
                = new OutgoingCallRequestUseCase.OutgoingParam(rawPhone, phoneDataView == null ? null : phoneDataView.getSelectedPhone());

        Either<Failure, Boolean> result = outgoingCallRequestUseCase.performSync(param);

        if (result.isRight()) {
            // The session is replaced only after the request is accepted, so a failed attempt
            // keeps the previous session.
            callSessionData = CallSessionData.Factory.fromPhone(rawPhone);
            callingViewStateMutableLiveData.postValue(new CallingViewState(1));
        } else {
            failureMutableLiveData.postValue(result.getLeftValue());
        }

    }

    /**
     * Stops the provider, which inject may have registered application-wide.
     */
    public void onStop() {
        telephonyProvider.stop();
    }

    /**
     * Close-fast sessions post the terminating state at once; all others get their first
     * active-call check three seconds later.
     */
    public void onCallEnd() {
        if (callSessionData.isCloseFast()) {
            Logs.getDebug().i("closeFast");
            terminateScreen();
        } else {
            onCallEnd(3);
        }
    }

    /**
     * Runs on the pool manager after secondToWait seconds. With no active call it terminates the
     * screen. With a call that has ended but still counts as active, it reschedules itself after
     * max(seconds since end, 3): for example, a call that ended 1200 ms ago gives 1, so the next
     * check comes in 3 s. An endTime of 0 or a null value schedules nothing, leaving the screen
     * open until another onCallEnd.
     */
    private void onCallEnd(int secondToWait) {
        poolManager.schedule(() -> {
            Logs.getDebug().i("on call end");

            if (!isHasActiveCall()) {
                terminateScreen();
            } else {
                /*
                имеем cброс дилога от клиента. отдаем жесткое подтверждение и переходим в состояние ожидания УБИЙСТВО!!!
                но так проблема - он приходит чуть раньше, чем клиент возьмет трубку. А напомню - мы не закрываем диалог нагло.
                Значит надо тут, через секнду другую все таки проверить.
                 */

                ICallState currentValue = telephonyProvider.getActiveCall().getValue();

                if (currentValue != null && currentValue.getEndTime() > 0){
                    // endTime is treated as a SystemClock.elapsedRealtime value in milliseconds
                    // and truncated to whole seconds.
                    long endTime = currentValue.getEndTime();
                    // значит он не нулевой
                    long expired = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - endTime);

                    Logs.getDebug().i("has active call,reschedule terminate for %s", expired);
                    onCallEnd((int) Math.max(expired, 3)); // не раньше чем через три секунды

                } else {
                    // активный звонок не завершен или нулл
                    Logs.getDebug().i("has active call, but null or not in end status");
                }

            }
        }, secondToWait, TimeUnit.SECONDS);
    }

    /**
     * Uses postValue, so it works both from the scheduled task and from the caller's thread.
     */
    private void terminateScreen() {
        Logs.getDebug().i("no active call, posting screen terminate");
        callingViewStateMutableLiveData.postValue(new CallingViewState(2));
    }

    /**
     * Reads the active-call LiveData's current value without observing it, so the answer reflects
     * only the latest value already set.
     */
    public boolean isHasActiveCall() {
        final ICallState value = telephonyProvider.getActiveCall().getValue();
        Logs.getDebug().i("isHasActiveCall: %s", value);

        if (value != null){
            // если нет завершения разговора, то истина
            // если есть завершение разговора, но с него еще не прошло три секунды, то тоже истина


            if (value.getEndTime() == 0){
                return true;
            }

            if (JivoDateUtils.isExpiredElapsed(value.getEndTime(), 3, TimeUnit.SECONDS)){
                //истекли, быть тому самоМУ
                return false;
            } else {
                //еще сушествуем
                return true;
            }



        } else {
            return false;
        }
    }

    /**
     * Only a widget call whose endTime is 0 counts; an ended call that isHasActiveCall still
     * reports as active returns false here.
     */
    public boolean isWidgetCall() {
        final ICallState value = telephonyProvider.getActiveCall().getValue();
        return value != null && value.getEndTime() == 0 && value.isWidgetCall();
    }

    /**
     * ToChatPayload takes dialogId first and accId second, the reverse of this method's parameter
     * order.
     */
    public void onChat(int accId, int dialogId) {
        CallingViewState callingViewState = new CallingViewState(3);
        callingViewState.payload = new ToChatPayload(dialogId, accId);
        callingViewStateMutableLiveData.postValue(callingViewState);
    }


    public LiveData<IPhoneDataView> getPhoneData() {
        return phoneDataViewMediatorLiveData;
    }

    /**
     * Ignores out-of-range indexes, for example index 2 with two phones. Phone data must already
     * have arrived, because phoneDataView and its list are dereferenced unchecked. The choice goes
     * to the provider through selectPhone before the view is reposted.
     */
    public void setSelectedPhone(int index) {
        List<IPhoneData> va = phoneDataView.getPhoneList();
        if (index < 0 || va.size() <= index) {
            return;
        }
        phoneDataView.setSelectedPhoneListIndex(index);
        phoneDataView.setSelectedPhone(va.get(index));
        telephonyProvider.selectPhone(va.get(index));
        phoneDataViewMediatorLiveData.postValue(phoneDataView);
    }

    public LiveData<Failure> getFailureLiveData() {
        return failureMutableLiveData;
    }

    /**
     * Reads the licences' current value without observing them; a missing value yields false.
     */
    public Boolean isVideoCallAvailable() {
        LiveData<LicencesState> licences = JivoApplication.get().getSettingsRepository().getLicences();
        LicencesState value = licences.getValue();
        return value != null && value.getVideoCalls();
    }
}
