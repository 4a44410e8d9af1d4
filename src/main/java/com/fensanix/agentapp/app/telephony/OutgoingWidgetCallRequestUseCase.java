/*
 * Requests a widget call for a client after checking only that the session user's getCallDist() is
 * not NONE. DialerViewModel.init runs it synchronously when the session needs a widget call, and
 * shows state 4 on success or the failure otherwise.
 */
package com.fensanix.agentapp.app.telephony;

import com.fensanix.agentapp.app._arch.Either;
import com.fensanix.agentapp.app._arch.Failure;
import com.fensanix.agentapp.app._arch.Left;
import com.fensanix.agentapp.app._arch.Right;
import com.fensanix.agentapp.app._arch.UseCase;
import com.fensanix.agentapp.app.interfaces.model.client.WebCallDistEnum;
import com.fensanix.agentapp.app.provider.IPoolManager;
import com.fensanix.agentapp.app.provider.ISessionProvider;
import com.fensanix.agentapp.app.telephony.shared.domain.ITelephonyProvider;
import com.fensanix.agentapp.app.util.FakeInjector;
import com.fensanix.mobile.support.log.Logs;

class OutgoingWidgetCallRequestUseCase extends UseCase<OutgoingWidgetCallRequestUseCase.OutgoingParam, Boolean> {
    private final ISessionProvider sessionProvider;
    private final ITelephonyProvider telephonyProvider;


    public OutgoingWidgetCallRequestUseCase(ISessionProvider sessionProvider, ITelephonyProvider telephonyProvider, IPoolManager poolManager) {
        super(poolManager);
        this.sessionProvider = sessionProvider;
        this.telephonyProvider = telephonyProvider;
    }

    public OutgoingWidgetCallRequestUseCase(FakeInjector di) {
        this(di.getComponent(ISessionProvider.class), di.getComponent(ITelephonyProvider.class), di.getComponent(IPoolManager.class));
    }

    /**
     * Unlike the phone use case, it checks neither telephony state nor phones. Right(true) is
     * returned as soon as callToWidget has been invoked, whatever the provider does afterwards.
     */
    @Override
    protected Either<Failure, Boolean> run(OutgoingParam outgoingParam) {

        final WebCallDistEnum webCallDist = sessionProvider.getSessionData().getSessionUser().getCallDist();
        if (webCallDist == WebCallDistEnum.NONE) {
            return new Left<>(new NoCallDistFailure());
        }

        Logs.getTel().d("OutgoingWidgetCallUseCase: perform call");

        // дальше пошлем в телефонию запрос. А уж она нам покажет результат работы
        Logs.getDebug().e("Perform request for widget call");
        telephonyProvider.callToWidget(outgoingParam.clientId, outgoingParam.widgetId, outgoingParam.isVideo);

        return new Right<>(true);
    }

    /**
     * DialerViewModel.init fills it from the session's user info id, widget id and video flag.
     */
    public static class OutgoingParam {
        int clientId;
        int widgetId;
        boolean isVideo;

        public OutgoingParam(int clientId, int widgetId, boolean isVideo) {
            this.clientId = clientId;
            this.widgetId = widgetId;
            this.isVideo = isVideo;
        }
    }
}
