/*
 * Validates an outgoing phone call against the number, telephony state, configured phones, session
 * permissions and the chosen line, and only then hands the call to the telephony provider.
 * DialerViewModel.onPhone runs it synchronously and posts either the failure or a new screen
 * state.
 */
package com.fensanix.agentapp.app.telephony;

import androidx.lifecycle.LiveData;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.interfaces.model.client.WebCallDistEnum;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.telephony.shared.entity.IPhoneData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyData;
import com.fensanix.agentapp.app.telephony.shared.entity.ITelephonyState;
import com.fensanix.agentapp.app.telephony.shared.entity.TelephonyStateEnum;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.agentapp.app.util.JivoStringUtils;

class OutgoingCallRequestUseCase extends UseCase<OutgoingCallRequestUseCase.OutgoingParam, Boolean> {
    private final ISessionProvider sessionProvider;
    private final ITelephonyProvider telephonyProvider;


    public OutgoingCallRequestUseCase(ISessionProvider sessionProvider, ITelephonyProvider telephonyProvider, IPoolManager poolManager) {
        super(poolManager);
        this.sessionProvider = sessionProvider;
        this.telephonyProvider = telephonyProvider;
    }

    public OutgoingCallRequestUseCase(FakeInjector di) {
        this(di.getComponent(ISessionProvider.class), di.getComponent(ITelephonyProvider.class), di.getComponent(IPoolManager.class));
    }

    /**
     * Checks run in a fixed order and the first one that fails decides the result; for example, an
     * empty number with telephony DISABLED reports EmptyPhoneFailure. A null telephony state, or
     * absent telephony data, skips the matching check. Right(true) only means the request was
     * passed to the provider, not that the call connected.
     */
    @Override
    protected Either<Failure, Boolean> run(OutgoingParam outgoingParam) {

        //Список номеров на исходящие. Если список номеров пуст, то не выполняем

        if (JivoStringUtils.isEmpty(outgoingParam.phone)) {
            return new Left<>(new EmptyPhoneFailure());
        }

        ITelephonyState iTelephonyState = telephonyProvider.getTelephonyState().getValue();



        if (iTelephonyState != null && iTelephonyState.getState() == TelephonyStateEnum.DISABLED) {
            return new Left<>(new TelephonyNotInstalled());
        }


        LiveData<ITelephonyData> telephonyData = telephonyProvider.getTelephonyData();
        // Reads the provider's unfiltered list, while the selected phone the caller passes comes
        // from the filtered one.
        if (telephonyData != null && telephonyData.getValue() != null && telephonyData.getValue().getPhoneList().isEmpty()) {
            return new Left<>(new TelephonyNotInstalled());
        }


        // дальше идет сравнение с правами сеанса
        final WebCallDistEnum webCallDist = sessionProvider.getSessionData().getSessionUser().getCallDist();
        if (webCallDist == WebCallDistEnum.NONE) {
            return new Left<>(new NoCallDistFailure());
        }


        if (outgoingParam.selected == null) {
            return new Left<>(new TelephonyNotInstalled());
        }

        //если все окей. То говорим телефонии.

        telephonyProvider.call(null, outgoingParam.phone, outgoingParam.selected);


        return new Right<>(true);
    }

    /**
     * rawPhone is kept as the number to dial; selected may be null, which run reports as
     * TelephonyNotInstalled.
     */
    public static class OutgoingParam {
        String phone;
        IPhoneData selected;

        public OutgoingParam(String rawPhone, IPhoneData selected) {
            this.phone = rawPhone;
            this.selected = selected;
        }
    }
}
